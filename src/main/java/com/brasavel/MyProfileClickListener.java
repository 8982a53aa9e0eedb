package com.brasavel;

import android.content.Intent;
import android.view.View;

/**
 * Opens EditProfile from My Profile. My Profile finishes, so coming back from EditProfile builds
 * it again with the updated details.
 */
class MyProfileClickListener implements View.OnClickListener {
    final MyProfile activity;

    MyProfileClickListener(MyProfile myProfile) {
        this.activity = myProfile;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, EditProfile.class));
        this.activity.finish();
    }
}
