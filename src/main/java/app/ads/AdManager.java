/*
 * Singleton, created by init, that keeps at most one ready ad of each kind: an AdMob native view,
 * an Audience Network native layout and an AdMob adaptive banner. takeAd hands the stored view to
 * the caller, empties that slot, tags the view with its AdType and calls refreshAds, which starts
 * loads for empty slots that are not already loading. Per-type loading flags stop parallel
 * requests, and attempt counters cap retries. Native failures retry after attempts × 1000 ms,
 * while banner failures retry at once. Ad unit ids are read from fields of MetadataCache's ad
 * config. preferredAdType is read by AdContainerCache when a retry finds no ad.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obmelio.englishlistening.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import util.Logger;
import app.model.Article;
import app.res2.AppPreferences;
import app.res2.MetadataCache;
import app.util.AppUtils;

public class AdManager {
    private static AdManager instance;
    private Context context;
    private NativeAdView adMobNativeView;
    private NativeAdLayout facebookAdLayout;
    private View bannerView;
    /**
     * Caps requests per type; refreshAds resets the counters before each fresh load, so every
     * emptied slot gets a new budget.
     */
    private final int maxAttempts = 5;
    private int facebookAttempts = 0;
    private int bannerAttempts = 0;
    private int adMobAttempts = 0;
    private boolean facebookRequested = false;
    private boolean bannerRequested = false;

    /**
     * Each is true from a request until its callback clears it, so refreshAds and retries never
     * start a second request of that type.
     */
    private boolean facebookLoading;
    private boolean bannerLoading;
    private boolean adMobNativeLoading;

    private boolean adsDisabled;
    private AdType preferredAdType;
    private NativeAdListener facebookListener;

    /**
     * Returns null until init has been called.
     */
    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Initializes the Audience Network SDK first. When the user is ad-free, refreshAds returns at
     * once, so no ad of any type is ever loaded.
     */
    public AdManager(Context context) {
        AudienceNetworkAds.initialize(context);
        this.context = context;
        adsDisabled = AppPreferences.getInstance().isAdFree();

        /**
         * Deafult admob adı
         * */
        preferredAdType = AdType.adMobNative;

        if (MetadataCache.getInstance() != null) {
            String ad_priotiy = MetadataCache.getInstance().getAdPriority();

            Logger.log("checkadpriority", ad_priotiy);

            // "admob" selects AdMob native and "fb" selects Audience Network; null or any other
            // value keeps the default set above.
            if (ad_priotiy !=null) {
                if (ad_priotiy.equals("admob")) {
                    preferredAdType = AdType.adMobNative;
                } else if (ad_priotiy.equals("fb")) {
                    preferredAdType = AdType.facebookAudience;
                }
            }
        }

        refreshAds();
    }

    /**
     * Converts the screen width to dp for the adaptive banner, e.g. 1080 px at density 2.75 gives
     * 392 dp. The casts require the context passed to init to be an Activity.
     */
    private AdSize buildBannerSize() {
        int adWidth;

        float density = AppUtils.getDensity((Activity) context);
        float widthPixels = AppUtils.getScreenWidth((Activity) context);
        adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);

    }

    public static void init(Context context) {
        instance = new AdManager(context);
    }

    /**
     * Both native counters must pass 5, which happens once each loader has made its sixth request;
     * banner attempts are not considered.
     */
    public boolean allAdsFailed() {
        if (facebookAttempts > maxAttempts && adMobAttempts > maxAttempts) return true;
        return false;
    }

    /**
     * The slot is nulled so the same view is never handed out twice; the caller now owns it.
     * Returns null when that slot is empty. The refresh afterwards starts reloading the slot just
     * emptied.
     */
    public View takeAd(AdType adType) {
        View ad = null;
        switch (adType) {
            case facebookAudience:
                ad = facebookAdLayout;
                facebookAdLayout = null;
                break;
            case adMobNative:
                ad = adMobNativeView;
                adMobNativeView = null;
                break;
            case adMobBanner:
                ad = bannerView;
                bannerView = null;
                break;
        }
        if (ad != null) ad.setTag(adType);
        refreshAds();
        return ad;
    }

    /**
     * Binds each asset view by layout id, then fills it from the ad. Missing optional assets are
     * INVISIBLE so they keep their space, except the icon, which is GONE so it collapses.
     * setNativeAd comes last, after every view is filled.
     */
    private void populateAdMobView(NativeAd ad, NativeAdView adView) {

        adView.setMediaView(adView.findViewById(R.id.admob_native_ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.admob_native_ad_headline));
        adView.setBodyView(adView.findViewById(R.id.admob_native_ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.admob_native_ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.admob_native_ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.admob_native_ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.admob_native_ad_stars));
        adView.setStoreView(adView.findViewById(R.id.admob_native_ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.admob_native_ad_advertiser));

        // Some assets are guaranteed to be in every NativeAd.
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        adView.getMediaView().setMediaContent(ad.getMediaContent());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (ad.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.getBody());
        }

        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        }

        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (ad.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(ad.getPrice());
        }

        if (ad.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(ad.getStore());
        }

        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(ad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (ad.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(ad);
    }

    /**
     * Audience Network and banner slots load only when their requested flags are set; the AdMob
     * native slot loads whenever it is empty and idle.
     */
    private void refreshAds() {
        if (adsDisabled) return;
        if (facebookRequested && facebookAdLayout == null && !facebookLoading) {
            facebookAttempts = 0;
            loadFacebookNativeAd();
        }
        if (adMobNativeView == null && !adMobNativeLoading) {
            adMobAttempts = 0;
            loadAdMobNativeAd();
        }
        if (bannerRequested && bannerView == null && !bannerLoading) {
            bannerAttempts = 0;
            loadBannerAd();
        }
    }

    /**
     * The counter is raised before the check, so at most 5 requests are made per refresh cycle.
     * The unit id comes from the config's getFileUrl.
     */
    private void loadBannerAd() {
        ++bannerAttempts;
        if (!bannerLoading && bannerAttempts <= maxAttempts) {
            Article.Attachment bannerAd = MetadataCache.getInstance().getAdConfig();
            if (bannerAd == null) {
                return;
            }
            final AdView adView = new AdView(context);
            adView.setAdSize(buildBannerSize());
            adView.setAdUnitId(bannerAd.getFileUrl());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // The flag must be cleared first, since loadBannerAd does nothing while
                    // bannerLoading is true; the retry is immediate.
                    bannerLoading = false;
                    loadBannerAd();
                }

                @Override
                public void onAdLoaded() {
                    bannerLoading = false;
                    // Stored until takeAd(adMobBanner) picks it up.
                    bannerView = adView;

                }
            });

            try {

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                bannerLoading = true;
            } catch (Exception e){
                bannerLoading = false;
                loadBannerAd();
            }
        }
    }


    /**
     * The counter is checked before it is raised. Trace: refreshAds sets it to 0, and six requests
     * follow (counter 1 to 6). The seventh call sees 6 > 5 and stops. The unit id comes from the
     * config's getFileName.
     */
    private void loadAdMobNativeAd() {
        if (adMobAttempts > maxAttempts) {
            adMobNativeLoading = false;
            return;
        }

        if (adMobNativeLoading) return;
        ++adMobAttempts;

        Article.Attachment admobNativeBannerAd = MetadataCache.getInstance().getAdConfig();
        if (admobNativeBannerAd == null) {
            return;
        }

        String adUnitId = admobNativeBannerAd.getFileName();
        if (adUnitId == null) return;

        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);

        // Set before the request so refreshAds, called from takeAd, won't start a parallel one.
        adMobNativeLoading = true;

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                // Inflated with no parent, so the view stays detached and can later be added to
                // any container.
                adMobNativeView = (NativeAdView)LayoutInflater.from(context)
                        .inflate(R.layout.admob_native_ad_unified_layout, null);
                populateAdMobView(ad, adMobNativeView);
                adMobNativeLoading = false;
            }
        });

        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (adMobAttempts >= 2) {
                    preferredAdType = AdType.adMobNative;
                }
                // Retry delays grow with the count: 1 s after the first failure, up to 6 s after
                // the sixth. The loading flag stays true during the wait, which blocks parallel
                // loads; the delayed task clears it just before reloading.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adMobNativeLoading = false;
                        loadAdMobNativeAd();
                    }
                }, adMobAttempts*1000);
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Same counting and delay scheme as the AdMob native loader, with the unit id taken from the
     * config's getMimeType.
     */
    private void loadFacebookNativeAd() {
        if (facebookAttempts > maxAttempts) {
            facebookLoading = false;
            return;
        }
        if (facebookLoading) return;
        ++facebookAttempts;

        Article.Attachment facebookNativeBannerAd = MetadataCache.getInstance().getAdConfig();

        if (facebookNativeBannerAd == null) {
            return;
        }

        String facebookAdUnitId = facebookNativeBannerAd.getMimeType();
        if (facebookAdUnitId == null) return;

        NativeAdBase nativeAd = new com.facebook.ads.NativeAd(context, facebookAdUnitId);
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(createFacebookListener())
                        .build());
        // Set after loadAd is called; from here until onAdLoaded or the delayed retry clears it,
        // refreshAds leaves this slot alone.
        facebookLoading = true;
    }

    /**
     * One listener is built lazily and reused for every Audience Network request, so its callbacks
     * act on the manager's shared fields rather than on per-request state.
     */
    private NativeAdListener createFacebookListener() {
        if (facebookListener != null) return facebookListener;
        return facebookListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
                if (facebookAttempts >= 2) {
                    preferredAdType = AdType.adMobNative;
                }
                // Same growing delay as the AdMob native retry: attempts × 1000 ms, with the
                // loading flag cleared just before reloading.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        facebookLoading = false;
                        loadFacebookNativeAd();
                    }
                }, facebookAttempts*1000);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Builds the ready view: a NativeAdLayout wrapping the inflated layout, with text
                // filled from the ad and an AdOptionsView placed in the choices container.
                facebookLoading = false;
                com.facebook.ads.NativeAd nativeAd = (com.facebook.ads.NativeAd)ad;

                // Create a native ad layout
                facebookAdLayout = new NativeAdLayout(context);

                // Inflate the Ad view.
                LayoutInflater inflater = LayoutInflater.from(context);
                View adView = inflater.inflate(R.layout.fb_native_ad_layout, null);

                // Create native UI using the ad metadata.
                com.facebook.ads.MediaView iconView = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());

                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Create a AdOptionsView
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // AdOptionsView is bound to the same NativeAdLayout that receives the ad view
                // below.
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, facebookAdLayout);
                adChoicesContainer.addView(adOptionsView);

                // Add the Ad view into the ad container.
                facebookAdLayout.addView(adView);

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(iconView);
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdSocialContext);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdCallToAction);

                // Passing the media and icon views lets the SDK render into them and register
                // clicks on each listed view; the layout stays in facebookAdLayout for takeAd.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, iconView, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
    }

    public AdType getPreferredAdType() {
        return preferredAdType;
    }

    /**
     * True only when AdMob native is the preferred type and an ad is ready; the ad is not taken.
     */
    public boolean hasAdMobNativeAd() {
        if (preferredAdType == AdType.adMobNative && adMobNativeView != null) return true;
        return false;
    }
}
