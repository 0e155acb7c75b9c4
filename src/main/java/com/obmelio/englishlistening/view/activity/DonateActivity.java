/*
 * Sells in-app donation products that turn ads off. onCreate connects a BillingClient. Once setup
 * reports OK, four product ids are queried, their titles and prices fill a spinner, and only then
 * is the donate button enabled. Tapping the button launches the billing flow for the selected
 * product. Every purchase the update listener receives is consumed, and a successful consume marks
 * the user as donated in the injected presenter and in AppPreferences.
 */
package com.obmelio.englishlistening.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.obmelio.englishlistening.AndroidApplication;
import com.obmelio.englishlistening.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import app.base.BaseActivity;
import app.di.AppComponent;
import app.di.DonateActivityInjector;
import app.di.DonateComponentFactory;
import app.presenter.NotificationPresenter;
import app.res2.AppPreferences;
import app.util.ToastUtils;
import app.view.NotificationView;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import util.Logger;

public class DonateActivity extends BaseActivity implements NotificationView {

    private TextView messageText;
    /**
     * Set by loadAd and null before it runs.
     */
    @Inject
    NotificationPresenter adManager;
    private DonateActivityInjector adLoader;

    private BillingClient billingClient;
    private List<SkuDetails> skuDetailsList;
    private PurchasesUpdatedListener purchaseListener;
    private Spinner skuSpinner;
    private Button donateButton;

    public static int REQUEST_CODE = 138;

    /**
     * Turns ads off in both the presenter and the preferences and shows the donated text. It is
     * posted to the UI thread because it changes a view.
     */
    private void onDonated() {
        adManager.setDonated(true);
        AppPreferences.getInstance().setAdsDisabled(true);
        messageText.setText(R.string.donated_message);
    }

    private void acknowledgePurchase(Purchase purchase) {
        // Consuming the purchase, rather than only acknowledging it, lets the same product be
        // bought again.
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                // 0 is the billing library's OK response code.
                if (billingResult.getResponseCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onDonated();
                        }
                    });
                } else {
                    ToastUtils.showShortToast(DonateActivity.this, "Something error. Code: " + billingResult.getResponseCode());
                }
            }
        };
        billingClient.consumeAsync(consumeParams, consumeListener);
    }

    private void loadAd() {
        adLoader = DonateComponentFactory.builder().appComponent(getAdConfig())
                .build();
        adLoader.injectDonateActivity(this);
    }

    private void launchBillingFlow(SkuDetails skuDetail) {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetail).build();
        Logger.debug("checkBillingFlowParamsresponse", billingClient.launchBillingFlow(this, flowParams).getResponseCode());
    }

    /**
     * Titles are added in list order, so spinner position i matches skuDetailsList index i, which
     * the donate click relies on. A null list leaves the button disabled.
     */
    private void showSkuDetails(List<SkuDetails> skuDetails) {
        if (skuDetails != null) {
            skuDetailsList = skuDetails;
            ArrayList<String> skuTitles = new ArrayList<>();
            for (SkuDetails skuDetail : skuDetailsList) {
                skuTitles.add(skuDetail.getTitle() + " - " + skuDetail.getPrice());
            }
            Logger.debug("checkskuTitles", skuTitles);
            try {
                // The adapter is set while empty and filled afterwards. Any failure is only
                // logged, and the button is enabled anyway.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item);
                skuSpinner.setAdapter(adapter);
                adapter.clear();
                adapter.addAll(skuTitles);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                Logger.debug("checkspinnerexeption", e);
            }
            donateButton.setEnabled(true);
        } else {
            Logger.debug("checkcannotgetskulist");
        }
    }

    private void querySkuDetails(List<String> skuList) {
        Logger.debug("checkshowProductsToBuy", skuList);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // The "inapp" type queries one-time products rather than subscriptions.
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails) {
                Logger.debug("checkonSkuDetailsResponse", billingResult.getResponseCode(), billingResult.getDebugMessage(), skuDetails);
                // The response may arrive off the UI thread, so the spinner update is posted to
                // it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSkuDetails(skuDetails);
                    }
                });
            }
        });
    }

    protected AppComponent getAdConfig() {
        return AndroidApplication.getInstance().getAppComponent();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.donate_activity_layout);

        skuSpinner = findViewById(R.id.spinner_donate_activity);
        messageText = findViewById(R.id.txt_message_donate_activity);
        donateButton = findViewById(R.id.btn_donate_donate_activity);
        // Stays disabled until product details are shown, so a click cannot come before
        // skuDetailsList is set.
        donateButton.setEnabled(false);

        donateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = skuSpinner.getSelectedItemPosition();

                if (skuDetailsList != null) {
                    SkuDetails skuDetail = skuDetailsList.get(position);

                    if (skuDetail != null) {
                        launchBillingFlow(skuDetail);
                    }
                }
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle(getResources().getString(R.string.donate));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        purchaseListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult p0, List<Purchase> purchases) {
                // Each purchase in a successful update is consumed. Other response codes and a
                // null list do nothing.
                if (p0.getResponseCode() == 0 && purchases != null) {

                    for (Purchase purchase : purchases) {
                        acknowledgePurchase(purchase);
                    }
                } else {
                    p0.getResponseCode();
                }
            }
        };

        // The billing library requires pending purchases to be enabled before the client can be
        // built.
        billingClient = BillingClient.newBuilder(this)
                .setListener(purchaseListener)
                .enablePendingPurchases()
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Logger.debug("checkbillingsetupresponsecode", billingResult.getResponseCode());
                // Products are queried only after a successful setup; after a failure or a
                // disconnect, the button stays disabled.
                if (billingResult.getResponseCode() == 0) {
                    List<String> skuList = Arrays.asList("remove_ads", "remove_ads_2", "remove_ads_4", "remove_ads_5");
                    querySkuDetails(skuList);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Logger.debug("checkonBillingServiceDisconnected");
            }
        });

        // Injection must come before setView, which is called on the injected presenter.
        loadAd();
        adManager.setView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
