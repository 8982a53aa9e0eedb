/*
 * Builds a splash screen from one inflated layout: each setter finds a child view by id, fills it,
 * and returns the builder so calls can be chained. The constructor inflates the layout and keeps
 * its root. The content setters write into that root at once, so their order among themselves does
 * not matter. getView is the final step: it returns the root and, when a target activity was set,
 * posts a SplashLauncher to run after the delay. That launcher starts the target and finishes the
 * host activity.
 */
package app.splash;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SplashBuilder {
    TextView headerView;
    TextView footerView;
    TextView beforeLogoView;
    TextView afterLogoView;
    ImageView logoView;
    RelativeLayout wrapper;

    String headerText = null;
    String footerText = null;
    String beforeLogoText = null;
    String afterLogoText = null;
    /**
     * No setter in this class assigns extras. SplashLauncher adds them to the launch intent only
     * when they are not null.
     */
    Bundle extras = null;
    private int flags = 0;
    private int backgroundRes = 0;
    private int logoRes = 0;
    Class<?> targetActivity = null;
    private int delayMillis = 2000;

    LayoutInflater inflater;

    Activity activity;

    private View rootView;

    public SplashBuilder(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // Inflated without a parent, so the root only gets layout params once the caller attaches
        // it somewhere.
        rootView = inflater.inflate(LayoutRes.splash, null);
        wrapper = (RelativeLayout) rootView.findViewById(ResourceIds.splash_wrapper_rl);
    }
    private void scheduleLaunch() {
        if (targetActivity != null) {
            // new Handler() binds to the calling thread's Looper, so getView must run on a thread
            // that has one, normally the main thread. With the default delay, the launch runs
            // about 2000 ms later. Without a target nothing is posted, and the splash view simply
            // stays.
            new Handler().postDelayed(new SplashLauncher(this), delayMillis);
        }
    }
    /**
     * targetActivity and delayMillis are read at this point, so set both before calling. Each call
     * posts its own launch.
     */
    public View getView() {
        scheduleLaunch();
        return rootView;
    }
    public SplashBuilder setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        wrapper.setBackgroundResource(this.backgroundRes);
        return  this;
    }
    public SplashBuilder setTargetActivity(Class<?> targetActivity) {
        this.targetActivity = targetActivity;
        return this;
    }
    public SplashBuilder setAfterLogoText(String afterLogoText) {
        this.afterLogoText = afterLogoText;
        afterLogoView = (TextView) rootView.findViewById(ResourceIds.after_logo_tv);
        afterLogoView.setText(afterLogoText);
        return this;
    }
    /**
     * Returns null until setAfterLogoText has run, since only that setter looks the view up.
     */
    public TextView getAfterLogoView() {
        return afterLogoView;
    }
    public SplashBuilder setLogo(int logoRes) {
        this.logoRes = logoRes;
        logoView = (ImageView) rootView.findViewById(ResourceIds.logo);
        logoView.setImageResource(this.logoRes);
        return this;
    }
    public SplashBuilder setBeforeLogoText(String beforeLogoText) {
        this.beforeLogoText = beforeLogoText;
        beforeLogoView = (TextView) rootView.findViewById(ResourceIds.before_logo_tv);
        beforeLogoView.setText(beforeLogoText);
        return this;
    }
    /**
     * Returns null until setHeaderText has run, since only that setter looks the view up.
     */
    public TextView getHeaderView() {
        return headerView;
    }
    /**
     * Only read when getView schedules the launch, so calling this afterwards has no effect on a
     * launch already posted. The value goes to postDelayed in milliseconds.
     */
    public SplashBuilder setDelay(int delayMillis) {
        this.delayMillis = delayMillis;
        return this;
    }
    public SplashBuilder setFooterText(String footerText) {
        this.footerText = footerText;
        footerView = (TextView) rootView.findViewById(ResourceIds.footer_tv);
        footerView.setText(footerText);
        return this;
    }
    public SplashBuilder setFullScreen() {
        // Acts on the host activity's window, not on the returned view, and takes effect
        // immediately.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return this;
    }
    public SplashBuilder setHeaderText(String headerText) {
        this.headerText = headerText;
        headerView = (TextView) rootView.findViewById(ResourceIds.header_tv);
        headerView.setText(headerText);
        return this;
    }
}
