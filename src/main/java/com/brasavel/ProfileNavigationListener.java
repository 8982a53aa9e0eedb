/*
 * Handles a dialog button after a profile update: it finishes the activity held by the callback's
 * owner and then starts MyProfile with the pull-in and push-out animations.
 */
package com.brasavel;

import android.content.DialogInterface;
import android.content.Intent;

class ProfileNavigationListener implements DialogInterface.OnClickListener {
    final ProfileUpdateCallback holder;

    ProfileNavigationListener(ProfileUpdateCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.owner.activity.finish();
        Intent intent = new Intent(holder.owner.activity, MyProfile.class);
        holder.owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        holder.owner.activity.startActivity(intent);
    }
}
