/*
 * Tests whether the configured server address can be reached when the row is tapped, and reports
 * the outcome in a dialog. Without an available network the no-connection message is shown at
 * once. Otherwise a GET is sent from an AsyncTaskBase, and onPostExecute passes the chosen string
 * resource to showResult. Each path ends in exactly one dialog.
 */
package com.obmelio.englishlistening.view.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.obmelio.englishlistening.R;

import app.common.CrashReporter;
import com.obmelio.englishlistening.AppConfig;
import app.res2.NetworkUtils;
import app.util.IconTheme;
import app.util.LanguageDirection;

import com.afollestad.materialdialogs.MaterialDialog;

import okhttp3.Request;
import okhttp3.OkHttpClient;

import task.AsyncTaskBase;

import java.util.concurrent.TimeUnit;

public class CheckConnectionPreference extends BasePreference {
    public CheckConnectionPreference(Context context) {
        super(context);
    }

    public CheckConnectionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * status is a string resource id, not text. The dialog uses LanguageDirection.theme, and its
     * button is colored from IconTheme.
     */
    private void showResult(int status) {
        new MaterialDialog.Builder(getContext())
                .theme(LanguageDirection.theme)
                .content(status)
                .positiveColor(IconTheme.getInstance().getPrimaryIconColor())
                .positiveText(R.string.ok)
                .show();
    }

    @Override
    protected OnPreferenceClickListener getPreferenceClickListener() {
        return new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                //show Check message

                int statusResult = R.string.error_no_connection;
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    // A new client is built on each tap, with 20 second connect and write timeouts
                    // and a 30 second read timeout. A stalled connection therefore ends in an
                    // exception, which is reported as failed.
                    final OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(20L, TimeUnit.SECONDS)
                            .writeTimeout(20L, TimeUnit.SECONDS)
                            .readTimeout(30L, TimeUnit.SECONDS)
                            .build();
                    Request request = new Request.Builder()
                            .url(AppConfig.current.getS2())
                            .get()
                            .build();
                    // The request blocks, so it runs off the main thread; the result is shown on it.
                    new AsyncTaskBase<Request, Void, Integer>() {
                        @Override
                        protected Integer doInBackground(Request request) {
                            int statusResult;
                            try {
                                // A non-null result counts as reachable. Any exception is logged
                                // and reported as failed.
                                if (client.newCall(request).execute().body().string() != null)
                                    statusResult = R.string.check_connection_ok;
                                else
                                    statusResult = R.string.check_connection_failed;
                            } catch (Exception e) {
                                CrashReporter.log(e);
                                statusResult = R.string.check_connection_failed;
                            }
                            return statusResult;
                        }

                        @Override
                        protected void onPostExecute(Integer statusResult) {
                            showResult(statusResult);
                        }
                    }.execute(request);
                    // On this path the dialog comes from onPostExecute, so the showResult call
                    // below is skipped.
                    return true;
                }

                showResult(statusResult);
                // Returning true marks the click as handled on both paths.
                return true;
            }
        };
    }
}
