/*
 * Process-wide Application that publishes itself as a static context, remembers whether the main
 * screen is alive, and reports night mode from the app setting.
 */
package com.teltavik.fkxs.base;

import android.app.Application;

import com.teltavik.fkxs.utils.SystemUtil;

public class BWNApplication extends Application {
    public static BWNApplication applicationContext;
    private boolean mainActivityStartUp;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, so anything that reads applicationContext before this runs gets null.
        applicationContext = this;
    }

    /**
     * True while MainActivity lives; it sets this in onCreate and clears it in onDestroy.
     */
    public boolean isMainActivityStartUp() {
        return mainActivityStartUp;
    }

    public void setMainActivityStartUp(boolean mainActivityStartUp) {
        this.mainActivityStartUp = mainActivityStartUp;
    }

    public boolean isUseNightMode() {
        return SystemUtil.isAppDarkMode(this);
    }
}
