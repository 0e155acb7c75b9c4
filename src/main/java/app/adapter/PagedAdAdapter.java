/*
 * Shows a RecyclerView list of keyed items with an optional header, ad rows, an optional footer
 * and a load-more callback. Each item lives in an ObservedList; its add and remove reports are
 * turned into adapter positions by adding the header row and the ads placed before that item. With
 * the First placement there is one ad right after the header. With EachPage, an ad opens each run
 * of ten items, so adapter offsets 0, 11, 22 … past the header are ads. Subclasses supply data
 * view types, holders and binding; this class handles header, footer and ad rows.
 */
package app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.model.KeyedModel;
import app.model.Track;
import app.res2.AppPreferences;
import app.util.IconTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Item list with a header, ads, a footer and loading more content at the end
 *
 * @param <C> item class
 */
public abstract class PagedAdAdapter<C extends KeyedModel> extends BaseAdAdapter {
    protected IconTheme adPreferences;
    protected String currentKey;
    protected ObservedList<C> itemList;
    private OnLoadMoreListener loadMoreListener;
    private int headerCount;
    /**
     * Added to the adapter position to form the key under which an ad is scheduled in the cache.
     */
    private int typeOffset;
    /**
     * Reserved view types; subclass data types from getDataViewType must not use these values.
     */
    private final int typeHeader = 1000, typeAd = 3000, typeFooter = 2000;
    private View headerView;
    //empty view container
    private LinearLayout footerContainer;
    private int footerCount = 0;
    private boolean isReversed;

    public PagedAdAdapter(Context context) {
        super(context);
        adPreferences = IconTheme.getInstance();
        currentKey = AppPreferences.getInstance().getCurrentKey();
        typeOffset = getTypeOffset();
        // Built as a raw ObservedList with Track.class whatever C is.
        itemList = new ObservedList(Track.class);
        itemList.setListener(new DataChangeListener() {
            @Override
            public void onChanged(ChangeType changeType, int position, int newPosition) {
                switch (changeType) {
                    case Added:
                        onItemInserted(position);
                        break;
                    case Changed:
                        onItemChanged(position);
                        break;
                    case Removed:
                        onItemRemoved(position);
                        break;
                    case Moved:
                        onItemMoved(newPosition, position);
                        break;
                }
            }
        });
    }

    protected int getLoadMoreThreshold() {
        return 10;
    }

    /**
     * The footer is always the last row. With ads, the row right after the header is an ad. First
     * treats every later row as data. EachPage treats rows at header offsets that are multiples of
     * 11 as ads; for example, with a header, position 12 is offset 11, an ad. Without ads, every
     * row from headerCount on is data.
     */
    private boolean isDataPosition(int position) {
        if (footerCount > 0 && position >= getItemCount() - 1)
            return false;
        else if (showAds) {
            if (position - headerCount <= 0)
                return false;
            if (defaultAdPlacement() == AdPlacement.First)
                return true;
            else if (defaultAdPlacement() == AdPlacement.EachPage)
                return (position - headerCount) % 11 != 0;
            else return false;
        } else return position >= headerCount;
    }

    protected abstract int getTypeOffset();

    protected abstract int getDataViewType(C item);

    protected abstract RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindDataItem(RecyclerView.ViewHolder holder, int position);

    protected String getCurrentKey() {
        return currentKey;
    }

    /**
     * A data index becomes an adapter position by adding the header and the ads before it. For
     * example, with EachPage, a header and index 12: 1 + 12 + (12/10 + 1) = 15.
     */
    protected void onItemChanged(int position) {
        notifyItemChanged(headerCount + position + adCountFor(position));
    }

    protected void onItemInserted(int position) {
        notifyItemInserted(headerCount + position + adCountFor(position));
    }

    protected void onItemMoved(int fromPosition, int toPosition) {
        notifyItemMoved(headerCount + fromPosition + adCountFor(fromPosition),
                headerCount + toPosition + adCountFor(toPosition));
    }

    protected void onItemRemoved(int position) {
        notifyItemRemoved(headerCount + position + adCountFor(position));
    }

    protected void bindHeader(View view) {
    }

    /**
     * A footer toggle is reported as a change to the current last row rather than as an insert or
     * a removal.
     */
    private void refreshLastItem() {
        int lastPosition = getItemCount() - 1;
        if (lastPosition >= 0) {
            notifyItemChanged(lastPosition);
        }
    }

    private void bindFooter(View view) {
    }

    /**
     * Recomputes showAds, then drops the footer and all items and redraws everything; callers must
     * reload the data afterwards.
     */
    @Override
    public void onAdConfigChanged() {
        super.onAdConfigChanged();
        setFooterCount(0);
        itemList.clear();
        notifyDataSetChanged();
    }

    private void notifyLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * One container is reused for every footer. Swapping content while a footer is already shown
     * sends no extra notification.
     */
    private void updateFooter(View view) {
        if (view != null) {
            LinearLayout container = getFooterContainer();
            container.removeAllViews();
            container.addView(view);
            if (footerCount == 0) {
                footerCount = 1;
                refreshLastItem();
            }
        } else {
            if (footerCount > 0) {
                footerCount = 0;
                refreshLastItem();
            }
        }
    }

    /**
     * ObservedList.addAll reports nothing, so no rows are announced here; the caller must notify
     * the adapter.
     */
    public void addItems(List<C> items) {
        itemList.addAll(items);
    }

    public void addItem(C item) {
        itemList.add(item);
    }

    /**
     * In reversed mode, binding row 0 asks for more. Otherwise it asks when the last row is bound
     * and there are at least threshold rows; with the default 10, the last row must be at position
     * 9 or beyond.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isReversed) {
            if (position == 0) notifyLoadMore();
        } else if (position == getItemCount() - 1 && position >= getLoadMoreThreshold() - 1) {
            notifyLoadMore();
        }

        if (holder instanceof BareViewHolder) {
            bindFooter(holder.itemView);
        } else if (holder instanceof StubViewHolder) {
            bindHeader(holder.itemView);
        } else if (holder instanceof AdViewHolder) {
            // Ads are keyed by typeOffset plus position, so different subclasses can keep their
            // cached ads apart.
            bindAd(holder, typeOffset + position, AdManager.getInstance().getPreferredAdType());
        } else {
            bindDataItem(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case typeHeader:
                return new StubViewHolder(getHeaderView());
            case typeFooter:
                return new BareViewHolder(getFooterContainer());
            case typeAd:
                View adContainer = adLoader.createNativeContainer();
                return new AdViewHolder(adContainer);
            default:
                return createDataViewHolder(parent, viewType);
        }
    }

    /**
     * Created once on first use and shared by every footer holder.
     */
    private LinearLayout getFooterContainer() {
        if (footerContainer == null) {
            footerContainer = new LinearLayout(context);
            footerContainer.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            footerContainer.setLayoutParams(params);
            footerContainer.setPadding(10, 10, 10, 10);
            footerContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        return footerContainer;
    }

    private View getHeaderView() {
        return headerView;
    }

    private View createLabel(int caption) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(caption);
        return tv;
    }

    /**
     * The removal goes through ObservedList, whose listener reports it as an adapter removal at
     * the shifted position.
     */
    public void removeByKey(String id) {
        int position = indexOfKey(id);
        if (position >= 0) {
            this.itemList.removeAt(position);
        }
    }

    public int getDataCount() {
        return itemList.size();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setFooterView(View footerView) {
        updateFooter(footerView);
    }

    /**
     * No notification is sent, so call this before rows are shown. Passing null zeroes headerCount
     * but keeps the old view reference.
     */
    public void setHeaderView(View headerView) {
        if (headerView != null) {
            this.headerCount = 1;
            this.headerView = headerView;
            RecyclerView.LayoutParams headerParams = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            this.headerView.setLayoutParams(headerParams);
        } else {
            this.headerCount = 0;
        }
    }

    public int indexOfKey(String key) {
        return itemList.indexOfKey(key);
    }

    /**
     * The old key's index is looked up before the key is replaced, so both the previously current
     * row and the new one are redrawn.
     */
    public void setCurrentKey(String currentKey) {
        int position = indexOfKey(this.currentKey);
        this.currentKey = currentKey;
        if (position >= 0) {
            onItemChanged(position);
        }
        position = indexOfKey(currentKey);
        if (position >= 0) {
            onItemChanged(position);
        }
    }

    /**
     * A positive count goes to createLabel, which passes it to TextView.setText(int) as a string
     * resource id.
     */
    public void setFooterCount(int count) {
        if (count > 0) {
            updateFooter(createLabel(count));
        } else {
            updateFooter(null);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size() + headerCount + adCount() + footerCount;
    }

    private int adCount() {
        return adCountFor(itemList.size());
    }

    /**
     * First always counts 1. EachPage counts index/10 + 1; for example, 20 items give 3 ads, the
     * last one after the final item, and 0 items still give 1.
     */
    private int adCountFor(int itemPosition) {
        if (showAds) {
            if (defaultAdPlacement() == AdPlacement.First)
                return 1;
            else if (defaultAdPlacement() == AdPlacement.EachPage) {
                int position = itemPosition;
                return (position / 10) + 1;
            }
        }
        return 0;
    }

    /**
     * Takes an adapter position, not a data index. For example, with a header and EachPage,
     * position 13 is offset 12, so 12/11 + 1 = 2 ads precede it, and its index is 13 - 1 - 2 = 10.
     */
    private int adOffsetFor(int itemPosition) {
        if (showAds) {
            if (defaultAdPlacement() == AdPlacement.First)
                return 1;
            else if (defaultAdPlacement() == AdPlacement.EachPage) {
                int position = itemPosition - headerCount;
                return (position / 11) + 1;
            }
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Positions whose computed index falls outside the list give -1. Items with a null key use
        // their index as id.
        int index = position - headerCount - adOffsetFor(position);
        if (index >= 0 && index < itemList.size()) {
            String key = itemList.getItem(index).getKey();
            if (key != null)
                return key.hashCode();
            else
                return index;
        } else
            return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a footer shown, the final row is always the footer, checked before header and ad
        // rules.
        if (footerCount > 0 && position >= getItemCount() - 1)
            return typeFooter;
        else if (showAds) {
            if (position - headerCount < 0) {
                //positions before the data hold the header
                return typeHeader;
            } else if (position - headerCount == 0) {
                //first position after the header holds an ad
                return typeAd;
            }
            //every 11th position holds an ad
            else if (defaultAdPlacement() == AdPlacement.EachPage && (position - headerCount) % 11 == 0) {
                return typeAd;
            } else if (defaultAdPlacement() == AdPlacement.First)
                return getDataViewType(getItemAt(position));
            else {
                return getDataViewType(getItemAt(position));
            }
        } else {
            //positions before the data hold the header
            if (position - headerCount < 0) {
                return typeHeader;
            } else
                return getDataViewType(getItemAt(position));
        }
    }

    public C getItemAt(int position) {
        if (isDataPosition(position)) {
            //subtract extra ad
            int index = (position - headerCount - adOffsetFor(position));
            return itemList.getItem(index);
        } else
            return null;
    }

    public C findByKey(String id) {
        int position = indexOfKey(id);
        if (position >= 0) {
            return itemList.getItem(position);
        }
        return null;
    }

    /**
     * Returns the live backing list of the ObservedList.
     */
    public ArrayList<C> getItems() {
        return itemList.getItems();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
