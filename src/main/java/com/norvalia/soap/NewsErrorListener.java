package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;

/**
 * Error listener for the news request, tagged "321".
 */
class NewsErrorListener implements b.a.a.s.a_2 {
   final News owner;

   NewsErrorListener(News news) {
      this.owner = news;
   }

   @Override
   public void a(b.a.a.x error) {
      b.a.a.y.a("321", "Error: " + error.getMessage());
      b.d.a.a_2.a(error);
      BasePage.dismissProgress();
      // buildErrorMessage turns the network error into text for the dialog.
      String message = this.owner.page.buildErrorMessage(this.owner.context, "321", error);
      BasePage.showErrorDialog(this.owner.context, message, DrawableIds.error);
   }
}
