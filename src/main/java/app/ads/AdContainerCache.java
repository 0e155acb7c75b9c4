/*
 * Hands out one ad view per list position and keeps it under that position with the time it was
 * stored, so a slot keeps its ad until it outlives a lifetime read from the shared ad config;
 * after that a fresh view is taken from AdManager. Containers are FrameLayouts sized in dp for
 * native or banner ads. schedule posts a RetryRunnable on the main-thread Handler one second
 * later. The runnable tries to fill the container, retries each second while no ad is ready, and
 * notifies LoadListener when it gives up.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import app.model.Article;
import app.res2.MetadataCache;
import app.util.AppUtils;
import app.util.IconTheme;

public class AdContainerCache {
    private Context context;
    /**
     * Keyed by position id; viewTimestamps holds, under the same key, the System.currentTimeMillis
     * value at which each view was stored.
     */
    private Map<Integer, View> viewCache;
    private Map<Integer, Long> viewTimestamps;
    private Handler handler;
    private LoadListener listener;
    private Runnable pendingRunnable;
    private final int nativeHeight = 251;
    private final int bannerHeight = 55;

    public AdContainerCache(Context context, LoadListener listener) {
        this.context = context;
        viewCache = new HashMap<>();
        viewTimestamps = new HashMap<>();
        // Bound to the main looper so retries run on the UI thread, where views may be added and
        // removed.
        handler = new Handler(Looper.getMainLooper());
        this.listener = listener;
    }

    /**
     * Returns the stored view while it is within its lifetime; otherwise takes one from AdManager,
     * trying a fallback type when the requested slot is empty, and stores it with the current
     * time. Returns null when nothing is ready.
     */
    private View getCachedView(int positionId, AdType adType) {
        if (viewCache.containsKey(positionId)) {
            View view = viewCache.get(positionId);
            if (viewTimestamps.containsKey(positionId)) {
                long currentTimestamp = System.currentTimeMillis();
                long savedTimestamp = viewTimestamps.get(positionId);
                // Lifetime is in seconds; a config value of 0 becomes 60, so a view stored 90000
                // ms ago gives 90 >= 60 and is replaced.
                int adLifetime = 0;
                Article.Attachment fbBanner  = MetadataCache.getInstance().getAdConfig();
                // Only tagged views can expire; takeAd tags each view it returns with its AdType.
                if (view.getTag() != null) {
                    AdType adTypeSaved = (AdType) view.getTag();
                    switch (adTypeSaved) {
                        case facebookAudience:
                            adLifetime = fbBanner.getDuration();
                            break;
                        case adMobNative:
                            adLifetime = fbBanner.getSize();
                            break;
                        case adMobBanner:
                            adLifetime = fbBanner.getSize();
                            break;
                    }

                    if (adLifetime == 0) adLifetime = 60;

                    if ((currentTimestamp - savedTimestamp) / 1000 >= adLifetime){
                        viewCache.remove(positionId);
                        viewTimestamps.remove(positionId);
                        // With the key removed, the recursive call takes the else branch and
                        // fetches a new ad, so it recurses at most once.
                        return getCachedView(positionId, adType);
                    }
                }
            }
            return view;
        } else {
            View view = AdManager.getInstance().takeAd(adType);
            if (view == null) {
                if (adType == AdType.facebookAudience) {
                    view = AdManager.getInstance().takeAd(AdType.adMobNative);
                } else if (adType== AdType.adMobNative) {
                    view = AdManager.getInstance().takeAd(AdType.facebookAudience);
                } else if (adType == AdType.adMobBanner) {
                    view = AdManager.getInstance().takeAd(AdType.adMobBanner);
                }
            }

            if (view != null) {
                viewCache.put(positionId, view);
                viewTimestamps.put(positionId, System.currentTimeMillis());
                return view;
            }
            return null;
        }

    }

    /**
     * Compact theme gives 251 - 51 = 200 dp.
     */
    private int getNativeHeight() {
        if (IconTheme.getInstance().isCompact()) {
            return nativeHeight - 51;
        }
        return nativeHeight;
    }

    private ViewGroup createContainer(int height) {
        FrameLayout AdContainer = new FrameLayout(context);

        // Six dp are added to the height given; padding is 5 dp on the left, top and right and
        // none at the bottom.
        AdContainer.setMinimumHeight(AppUtils.dpToPx(context, height + 6));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = AppUtils.dpToPx(context, 5);
        AdContainer.setPadding(padding,padding,padding,0);
        AdContainer.setLayoutParams(params);
        return AdContainer;
    }

    public ViewGroup createBannerContainer() {
        return createContainer(bannerHeight);
    }

    public ViewGroup createNativeContainer() {
        // The extra 6 here is added on top of the 6 in createContainer: 251 + 6 + 6 = 263 dp, or
        // 212 dp in compact.
        return createContainer(getNativeHeight() + 6);
    }

    /**
     * Native types get native height + 6 dp; a banner gets its 55 dp with nothing added.
     */
    private void applyMinHeight(ViewGroup container, AdType adType) {
        if (adType == AdType.facebookAudience || adType == AdType.adMobNative) {
            container.setMinimumHeight(AppUtils.dpToPx(context, getNativeHeight() + 6));
        } else
        if (adType == AdType.adMobBanner) {
            container.setMinimumHeight(AppUtils.dpToPx(context, bannerHeight));
        }
    }

    /**
     * Keeps one container's fill attempts; currentAdType starts as the requested type and is
     * replaced by AdManager's preferred type after each miss.
     */
    private class RetryRunnable implements Runnable {
        private int adPosition;
        private AdType adType;
        private int attempts = 0;
        private ViewGroup container;
        private AdType currentAdType;

        public RetryRunnable(int adPosition, AdType adType, ViewGroup container) {
            this.adPosition = adPosition;
            this.adType = adType;
            this.container = container;
            currentAdType = adType;
        }

        @Override
        public void run() {
            // At most 8 runs, one second apart, and fewer if AdManager reports that every native
            // source is exhausted.
            ++attempts;
            if (attempts <= 8 && !AdManager.getInstance().allAdsFailed()) {
                View view = getCachedView(adPosition, currentAdType);
                if (view != null) {
                    container.removeAllViews();
                    applyMinHeight(container, currentAdType);
                    // A cached view can still be attached to a container it filled earlier;
                    // detaching it first lets addView accept it, since Android rejects a child
                    // that already has a parent.
                    if (view.getParent() != null) {
                        ((ViewGroup)view.getParent()).removeAllViews();
                    }
                    if (view.getParent() == null) {
                        container.addView(view);
                    }
                } else {
                    currentAdType = AdManager.getInstance().getPreferredAdType();
                    handler.postDelayed(this, 1000);
                }
            } else {
                // The listener fires only when attempts run out or all ads failed, not after a
                // successful fill.
                if (listener != null)
                    listener.onLoaded();
            }
        }
    }

    /**
     * Each call overwrites pendingRunnable, but runnables posted earlier stay queued and still
     * run.
     */
    public void schedule(int positionId, AdType adType, ViewGroup container) {
        pendingRunnable = new RetryRunnable(positionId, adType, container);
        handler.postDelayed(pendingRunnable, 1000);
    }

    public interface LoadListener {
        void onLoaded();
    }

    /**
     * Only views are cleared; stale timestamps stay until a later put for the same position
     * overwrites them.
     */
    public void clearCache() {
        if (viewCache != null)
        viewCache.clear();
    }
}
