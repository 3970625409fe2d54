/*
 * Receives the front BaseActivity and the navigation and splash flags from
 * ActivityLifecycleTracker.
 */
package velvitro.reader.base.view;

import app.base.BaseActivity;

public interface BaseActivityListener {

    void setNavigationHidden(Boolean navigationHidden);

    void setSplashShown(Boolean splashShown);

    void setBaseActivity(BaseActivity baseActivity);
}
