/*
 * Shows the about screen and holds static helpers that leave the app: a web page, the store
 * listing, the fan page, a feedback email and an in-app review. Each link helper goes through
 * openUrl, which tries a preferred URI first and falls back to a plain web URL if starting the
 * first one throws. The review path asks Play Core for review info and launches the review flow
 * when it arrives. It then opens the store listing whatever the result. onCreate only wires views
 * to these helpers.
 */
package com.obmelio.englishlistening.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obmelio.englishlistening.R;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.res2.MetadataCache;

import app.common.CrashReporter;
import util.Logger;

import com.google.android.play.core.review.ReviewManager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public class AboutActivity extends AppCompatActivity {

    private Toolbar toolbar;

    private static String getFacebookUrl(Context context) {
        String facebookfullUrl = null;

        if (MetadataCache.getInstance() != null) {
            facebookfullUrl = MetadataCache.getInstance().getFacebookPageUrl();
        }

        if (facebookfullUrl == null) {
            facebookfullUrl = context.getString(R.string.facebook_fanpage);
        }

        String facebookProfileId = null;
        PackageManager packageManager = context.getPackageManager();
        final String FACEBOOKID = "com.facebook.katana";
        try {
            ApplicationInfo fbinfo = packageManager.getApplicationInfo(FACEBOOKID, 0);
            if (fbinfo.enabled) {
                // lastIndexOf returns -1 when there is no slash, so in that case the whole URL
                // becomes the id.
                facebookProfileId = facebookfullUrl.substring(facebookfullUrl.lastIndexOf("/") + 1);
                facebookfullUrl = "fb://page/" + facebookProfileId;
            }
        } catch (PackageManager.NameNotFoundException e) {
            //no facebook app on the device
        }
        return facebookfullUrl;
    }

    /**
     * Runs when the review flow ends, whether it succeeded or not, and always opens the store
     * listing as well.
     */
    private static void onReviewFlowFinished(Activity context, Task<Void> task) {
        Logger.info("inappreviewflowtaskcompleted", task.isSuccessful());

        openPlayStore(context);
    }

    private static void onReviewInfoReady(ReviewManager manager, Activity context, Task<ReviewInfo> task) {
        Logger.info("OnCompleteListenerinappreview", task.isSuccessful());

        // When review info cannot be obtained, the store listing is opened instead.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();

            manager.launchReviewFlow(context, reviewInfo)
                    .addOnFailureListener(new ReviewFailureListener(context))
                    .addOnCompleteListener((Task<Void> task2) -> onReviewFlowFinished(context, task2));
        } else {
            openPlayStore(context);
        }
    }

    /**
     * The string resource is the fallback when the deep link or cached URL cannot be started.
     */
    public static void openFanPage(Context context) {
        String url = context.getString(R.string.facebook_fanpage);
        openUrl(getFacebookUrl(context), url, context);
    }

    /**
     * Any exception from parsing or starting the activity, such as no app handling the scheme,
     * leads to one retry with the fallback. The retry passes null as its own fallback, so there
     * are at most two attempts, and a failing fallback is ignored.
     */
    private static void openUrl(String urlToUse, String exceptionUrlToUse, Context context) {
        try {
            Uri uri = Uri.parse(urlToUse);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception ignored) {
            if (exceptionUrlToUse != null) {
                openUrl(exceptionUrlToUse, null, context);
            }
        }
    }

    public static void openPlayStore(Context context) {
        // The market scheme opens the store app; if nothing handles it, the web listing from the
        // string resource is used.
        openUrl("market://details?id=" + context.getPackageName(), context.getString(R.string.app_google_play), context);
    }

    public static void sendFeedbackEmail(Context context) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.support_email)});
        i.putExtra(Intent.EXTRA_SUBJECT, "Report for ESLRES English Listening app");
        i.putExtra(Intent.EXTRA_TEXT, "I have some problems, please help me.");
        try {
            // The chooser lists only apps that accept the rfc822 type; when there are none, the
            // toast explains why nothing opened.
            context.startActivity(Intent.createChooser(i, "Email us"));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes an Activity because launchReviewFlow needs one to show the review.
     */
    public static void requestInAppReview(Activity context) {
        Logger.debug("checkshowinappreview");
        ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();

        // The complete listener runs on both success and failure, so a failed request opens the
        // store listing and is also logged and reported here.
        request.addOnCompleteListener((Task<ReviewInfo> task) -> onReviewInfoReady(manager, context, task))
                .addOnFailureListener(new OnFailureListener() {

                    @Override
                    public void onFailure(Exception e) {
                        Logger.error(e);
                        CrashReporter.report(e);
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity_layout);
        toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.about_activity_title));

        PackageInfo pInfo;

        try {
            // If the package lookup fails, the version label keeps the text from the layout.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            TextView txtVersion = findViewById(R.id.txt_version_about_activity);
            txtVersion.setText("Version " + version);
        } catch (PackageManager.NameNotFoundException e) {
        }

        TextView txtAboutContent = findViewById(R.id.txt_about_activity);
        // Makes links inside the about text tappable.
        txtAboutContent.setMovementMethod(LinkMovementMethod.getInstance());

        TextView rateUs = findViewById(R.id.txt_rate_us_about_activity);
        rateUs.setTextColor(Color.BLUE);

        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPlayStore(AboutActivity.this);
            }
        });

        TextView connectTextView = findViewById(R.id.txt_fanpage_about_activity);
        connectTextView.setTextColor(Color.BLUE);

        String connectWithUs = "Connect with us on the fan page";
        connectTextView.setText(connectWithUs);
        connectTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFanPage(AboutActivity.this);
            }
        });

        TextView website = findViewById(R.id.txt_website_about_activity);
        website.setTextColor(Color.BLUE);

        website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prefers the cached website URL, and passes the string resource as the fallback
                // for openUrl.
                openUrl(MetadataCache.getInstance() != null ? MetadataCache.getInstance().getWebsiteUrl() : getResources().getString(R.string.website), getResources().getString(R.string.website), AboutActivity.this);
            }
        });
        TextView email = findViewById(R.id.txt_email_about_activity);
        email.setTextColor(Color.BLUE);

        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFeedbackEmail(AboutActivity.this);
            }
        });

        Button shareButton = findViewById(R.id.btn_share_about_activity);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared text is the share message followed by the store link.
                String appShareMessage = getResources().getString(R.string.app_share_message);
                String googlePlayMessage = getResources().getString(R.string.app_google_play);
                String message = appShareMessage + " " + googlePlayMessage;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                sendIntent.setType("text/plain");

                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like Back, and super still handles the item afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected void onStart() {
        super.onStart();
    }



    @Override
    protected void onStop() {
        super.onStop();
    }

}
