package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;

/**
 * Reports a network failure of the pattern request, tagged "301", and closes any progress dialog.
 */
class PatternErrorListener implements b.a.a.s.a_2 {
    final PatternFetcher owner;
    
PatternErrorListener(PatternFetcher owner){
    this.owner=owner;}

    @Override
    public void a(b.a.a.x error) {
        b.a.a.y.a("301", "Error: " + error.getMessage());
        b.d.a.a_2.a(error);
        BasePage.dismissProgress();
        BasePage.showErrorDialog(owner.context,owner.page.buildErrorMessage(owner.context,"301",error), DrawableIds.error);
    }
}
