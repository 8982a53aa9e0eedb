package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;

/**
 * Reports a task request failure tagged "821" and closes progress.
 */
class TaskCmnErrorListener implements b.a.a.s.a_2 {
    final TaskRequest owner;
    
TaskCmnErrorListener(TaskRequest owner){
    this.owner=owner;}

    @Override
    public void a(b.a.a.x error) {
        b.a.a.y.a("821", "Error: " + error.getMessage());
        b.d.a.a_2.a(error);
        BasePage.dismissProgress();
        BasePage.showErrorDialog(owner.context,owner.page.buildErrorMessage(owner.context,"821",error), DrawableIds.error);
    }

}
