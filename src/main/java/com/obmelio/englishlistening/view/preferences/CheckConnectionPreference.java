package com.obmelio.englishlistening.view.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.obmelio.englishlistening.R;

import app.common.CrashReporter;
import app.common.ServerConfig;
import app.res2.NetworkUtils;
import app.util.IconTheme;
import app.util.LanguageDirection;

import q1.f_2;

import xg.b0_2;
import xg.z_2;

import java.util.concurrent.TimeUnit;

public class CheckConnectionPreference extends BasePreference {
    public CheckConnectionPreference(Context context) {
        super(context);
    }

    public CheckConnectionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reports the outcome as a themed dialog built from the given string resource id and an OK
     * label.
     */
    private void showResult(int status) {
        new f_2.d_2(getContext())
                .H(LanguageDirection.theme)
                .g(status)
                .B(IconTheme.getInstance().getPrimaryIconColor())
                .D(R.string.ok)
                .F();
    }

    @Override
    protected OnPreferenceClickListener getPreferenceClickListener() {
        return new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                //show Check message

                int statusResult = R.string.error_no_connection;
                // Without network the request is skipped and the no-connection message is shown.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    // The client is built with limits of 20, 20 and 30 seconds, so the check
                    // cannot hang indefinitely.
                    z_2 client = new z_2.a_2()
                            .c(20L, TimeUnit.SECONDS)
                            .X(20L, TimeUnit.SECONDS)
                            .L(30L, TimeUnit.SECONDS)
                            .a();
                    b0_2 request = new b0_2.a_2()
                            .o(ServerConfig.instance.getS2())
                            .c()
                            .b();
                    try {
                        // A non-null result counts as reachable. Any exception is logged and
                        // reported as failed instead of leaving the click handler.
                        if (client.t(request).I().a().l() != null)
                            statusResult = R.string.check_connection_ok;
                        else
                            statusResult = R.string.check_connection_failed;
                    } catch (Exception e) {
                        CrashReporter.log(e);
                        statusResult = R.string.check_connection_failed;
                    }
                }

                showResult(statusResult);
                // Returning true marks the click as handled.
                return true;
            }
        };
    }
}
