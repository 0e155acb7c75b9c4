/*
 * Handles a failed in-app review launch by reporting and logging the error, then opening the store
 * listing instead.
 */
package com.obmelio.englishlistening.view.activity;

import android.app.Activity;

import app.common.CrashReporter;
import util.Logger;

import com.google.android.gms.tasks.OnFailureListener;

class ReviewFailureListener implements OnFailureListener {
        final Activity activity;

        ReviewFailureListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(Exception e) {
            CrashReporter.report(e);
            Logger.error(e);
            AboutActivity.openPlayStore(activity);
        }
    }
