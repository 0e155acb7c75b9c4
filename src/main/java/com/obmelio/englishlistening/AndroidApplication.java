/*
 * Sets up the app process. On creation it initializes folders, preferences, external storage, the
 * dependency component, further setup and analytics in a fixed order, and it keeps a static
 * reference to itself. The order matters because AppPreferences must be initialized before
 * configureExternalStorage and the delay lookup read it through getInstance. The background
 * service is started separately, through initialize or startApplicationService.
 */
package com.obmelio.englishlistening;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import util.AppFolderUtils;
import app.common.CrashReporter;
import app.di.AppComponent;
import app.di.ServiceComponentFactory;
import app.res2.Analytics;
import app.res2.AppPreferences;
import app.util.LanguageDirection;

public class AndroidApplication  extends Application {

    private static AndroidApplication instance;

    private AppComponent appComponent;

    /**
     * Looks at the second app-specific external directory (index 1, after the primary one);
     * Android may return null entries for storage that is unavailable. With a usable second entry,
     * the root is set with a trailing separator and enablement follows the saved preference.
     * Otherwise the preference is reset to false and external storage is disabled; a one-element
     * array, for example, disables it.
     */
    private void configureExternalStorage() {

        File[] availableDirs = getExternalFilesDirs(null);

        boolean configured = AppPreferences.getInstance().isExternalStorageEnabled();

        if (availableDirs != null && availableDirs.length > 1 && availableDirs[1] != null) {
            AppFolderUtils.setExternalRoot(availableDirs[1].getAbsolutePath() + File.separator);
            AppFolderUtils.setExternalEnabled(configured);
        }
        else {

            if (configured) {
                AppPreferences.getInstance().setExternalStorageEnabled(false);
            }

            AppFolderUtils.setExternalEnabled(false);
        }
    }


    /**
     * Null until onCreate has passed the process check; it stays null in processes that skip
     * initialization.
     */
    public static AndroidApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        startup.ContextInstaller.install(this);
    }

    public void startApplicationService() {
        Context context = getBaseContext();
        // startService throws IllegalStateException when the app is not allowed to start a
        // background service. The exception's message is logged and the service is simply not
        // started.
        try {
            Intent svc = new Intent(context, ApplicationService.class);
            startService(svc);
        } catch (IllegalStateException e) {
            CrashReporter.log(e.getMessage());
        }
    }

    public void initialize() {
        startApplicationService();
    }

    private void initAppComponent() {
        appComponent = ServiceComponentFactory.builder()
                .appModule(new modules.AppModule(this))
                .build();
    }


    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        // A process that should skip initialization returns before anything else runs, so
        // instance, the preferences and appComponent all stay unset in it.
        if (process.ProcessCheck.from(this).shouldSkipInit()) {
            return;
        }
        AppFolderUtils.init(getApplicationContext());
        super.onCreate();
        instance = this;

        AppPreferences.init(this);

        configureExternalStorage();
        LanguageDirection.delayMillis = AppPreferences.getInstance().getDelayMillis();
        initAppComponent();

        setup.AppInitializer.init(this);

        Analytics.init(this);

    }


}
