/*
 * Base RecyclerView adapter that decides whether ad rows are shown and passes ad binding to an
 * AdContainerCache. showAds is recomputed from the placement, the failure flag, the ad-free
 * preference and connectivity whenever the placement or the ad configuration changes. The cache
 * reports back through onLoaded, which sets the failure flag and hides ads. Subclasses supply the
 * default placement and call bindAd for their ad rows.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdContainerCache;
import app.ads.AdManager;
import app.ads.AdType;
import util.Logger;
import app.res2.AppPreferences;
import app.res2.NetworkUtils;

public abstract class BaseAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdContainerCache.LoadListener {

    protected Context context;
    protected AdContainerCache adLoader;
    protected boolean showAds, adFailed;
    //preference to show ads , for every page or in first only
    private AdPlacement adPlacement = defaultAdPlacement();

    public BaseAdAdapter(Context context) {
        this.context = context;
        refreshAdState();
        adLoader = new AdContainerCache(context, this);
    }

    private void refreshAdState() {
        if (adPlacement == AdPlacement.None) {
            showAds = false;
        } else {
            final AppPreferences prefs = AppPreferences.getInstance();
            if (!adFailed && !prefs.isAdFree() && NetworkUtils.isConnected(context))
                showAds = true;
            else {
                // After a failure, ads come back only once AdManager holds an AdMob native ad, and
                // that also clears the failure flag.
                if (adFailed) {
                    if (AdManager.getInstance().hasAdMobNativeAd()) {
                        showAds = true;
                        adFailed = false;
                    } else
                        showAds = false;
                } else
                    showAds = false;
            }
        }
    }

    @Override
    public void onLoaded() {
        Logger.log("checkonadfailed", adFailed);
        // The failure flag is set only while the device is online; if ads were showing, they are
        // hidden and every row is rebound.
        if (NetworkUtils.isConnected(context))
            adFailed = true;
        if (showAds) {
            showAds = false;
            notifyDataSetChanged();
        }
    }

    protected abstract AdPlacement defaultAdPlacement();

    protected void bindAd(RecyclerView.ViewHolder holder, int position, AdType adType) {
        ViewGroup adContainer = (ViewGroup) holder.itemView;
        adLoader.schedule(position, adType, adContainer);
    }

    protected void onAdConfigChanged() {
        refreshAdState();
    }

    public void setAdPlacement(AdPlacement adPlacement) {
        this.adPlacement = adPlacement;
        refreshAdState();
    }

    public enum AdPlacement {
        /**
         * An ad before every page of ten items
         */
        EachPage,
        /**
         * One ad at the top of the list
         */
        First,
        /**
         * No ads
         */
        None
    }

}
