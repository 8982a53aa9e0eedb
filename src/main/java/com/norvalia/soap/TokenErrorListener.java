package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;

/**
 * Reports a token request failure tagged "701" and closes progress.
 */
class TokenErrorListener implements b.a.a.s.a_2 {
    final TokenFetcher owner;
    
  TokenErrorListener(TokenFetcher owner){
      this.owner=owner;}

    @Override
    public void a(b.a.a.x error) {
        b.a.a.y.a("701", "Error: " + error.getMessage());
        BasePage.dismissProgress();
        BasePage.showErrorDialog(owner.context,owner.page.buildErrorMessage(owner.context,"701",error), DrawableIds.error);
   }
}
