package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;

/**
 * Reports a scheme request failure tagged "731" after closing progress.
 */
class SchemeErrorListener implements b.a.a.s.a_2 {
    final SchemeFetcher owner;

     SchemeErrorListener(SchemeFetcher owner){
        this.owner=owner;}

        @Override
        public void a(b.a.a.x error) {
            b.a.a.y.a("731", "Error: " + error.getMessage());
            b.d.a.a_2.a(error);
            BasePage.dismissProgress();
            String errorStr = owner.page.buildErrorMessage(owner.context,"731",error);
            BasePage.showErrorDialog(owner.context,errorStr, DrawableIds.error);

        }
}
