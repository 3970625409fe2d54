/*
 * Turns activity lifecycle events into state on a BaseActivityListener: which BaseActivity is in
 * front, whether navigation is hidden, and whether the splash is showing. Created, started,
 * resumed and paused events all run one classification routine; the other events are only logged.
 * Each dispatch overwrites the listener's flags, so the activity dispatched most recently decides
 * their values.
 */
package velvitro.reader.base.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.base.BaseActivity;

import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity;
import velvitro.reader_kotlin.ui.recoverPassword.view.RecoverPasswordActivity;
import velvitro.reader_kotlin.ui.splash.views.SplashActivity;

import timber.log.Timber;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Receives every dispatched state change; it is supplied once through the constructor and
     * never replaced.
     */
    private final BaseActivityListener baseActivityListener;

    public ActivityLifecycleTracker(BaseActivityListener baseActivityListener) {
        this.baseActivityListener = baseActivityListener;
    }

    /**
     * Check order matters: authentication, password recovery and splash are tested before the
     * BaseActivity case, so those activities never become the listener's current activity even if
     * they extend BaseActivity. Only the BaseActivity branch clears both flags. The first branch
     * leaves splashShown as it was, and the splash branch leaves navigation untouched. An activity
     * that matches no branch is only logged as a warning.
     */
    private void dispatchBaseActivity(Activity activity) {
        if (activity instanceof AuthenticationActivity || activity instanceof RecoverPasswordActivity) {
            baseActivityListener.setNavigationHidden(true);
        } else if (activity instanceof SplashActivity) {
            baseActivityListener.setSplashShown(true);
        } else if (activity instanceof BaseActivity) {
            baseActivityListener.setBaseActivity((BaseActivity) activity);
            baseActivityListener.setNavigationHidden(false);
            baseActivityListener.setSplashShown(false);
        } else {
            final Timber.Tree tree = Timber.tag(getClass().getName());
            tree.w("setBaseActivity %s", activity.getLocalClassName());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Creation is filtered to BaseActivity instances, so other activities reach dispatch only
        // when they start, resume or pause.
        if (activity instanceof BaseActivity) {
            Timber.tag(activity.getLocalClassName()).d("onActivityCreated adadad%s", activity.getLocalClassName());
            dispatchBaseActivity(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        final Timber.Tree tree = Timber.tag(getClass().getName());
        tree.d("onActivityDestroyed %s", activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        dispatchBaseActivity(activity);
        final Timber.Tree tree = Timber.tag(getClass().getName());
        tree.d("onActivityPaused %s", activity.getLocalClassName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        dispatchBaseActivity(activity);
        final Timber.Tree tree = Timber.tag(getClass().getName());
        tree.d("onActivityResumed %s", activity.getLocalClassName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        final Timber.Tree tree = Timber.tag(getClass().getName());
        tree.d("onActivitySaveInstanceState %s", activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        dispatchBaseActivity(activity);
        final Timber.Tree tree = Timber.tag(getClass().getName());
        tree.d("onActivityStarted %s", activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        final Timber.Tree tree = Timber.tag(getClass().getName());
        tree.d("onActivityStopped %s", activity.getLocalClassName());
    }
}
