/*
 * Runs once after the splash delay. It opens the builder's target activity from the host activity,
 * adding the builder's extras when present, then finishes the host so it leaves the back stack.
 */
package app.splash;

import android.content.Intent;

class SplashLauncher implements Runnable {
    final SplashBuilder builder;

    SplashLauncher(SplashBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        final Intent targetIntent = new Intent(builder.activity, builder.targetActivity);
        if (builder.extras != null) {
            targetIntent.putExtras(builder.extras);
        }
        builder.activity.startActivity(targetIntent);
        builder.activity.finish();
    }
}
