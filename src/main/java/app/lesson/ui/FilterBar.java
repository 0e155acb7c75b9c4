/*
 * Bar of two episode-type buttons, Normal and RssEpisodes, placed in a FlowLayout. Each button
 * stores its EpisodeType as its view tag. A click notifies the FilterListener first and then bolds
 * that button through setSelectFilter, which callers can also use to set the highlight themselves.
 */
package app.lesson.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import com.obmelio.englishlistening.view.widget.CustomTextButton;
import com.nex3z.flowlayout.FlowLayout;

import app.feed.EpisodeType;

public class FilterBar extends FrameLayout {
    private EpisodeType selectedFilter;
    private FlowLayout flowLayout;
    /**
     * Must be set before any button is clicked, because the click handler calls it without a null
     * check.
     */
    private FilterListener listener;

    public FilterBar(Context context) {
        super(context);
        initViews();
    }

    private CustomTextButton createFilterButton(EpisodeType filterType) {
        CustomTextButton btnSelectType = new CustomTextButton(getContext());
        btnSelectType.setText(filterType.toString());
        // The tag lets the click handler and setSelectFilter get the type back from the view
        // alone.
        btnSelectType.setTag(filterType);
        btnSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EpisodeType episodeType = (EpisodeType) v.getTag();
                listener.onFilterSelected(episodeType);
                setSelectFilter(episodeType);
            }
        });
        return btnSelectType;
    }

    private void initViews() {
        addView(flowLayout = new FlowLayout(getContext()));
        CustomTextButton btnNormailzed = createFilterButton(EpisodeType.Normal);
        flowLayout.addView(btnNormailzed);
        CustomTextButton btnRss = createFilterButton(EpisodeType.RssEpisodes);
        flowLayout.addView(btnRss);
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Tags are compared with ==, so the argument must be the same instance stored on a button. For
     * example, RssEpisodes bolds the second button and sets the first to normal, and a value
     * matching no tag leaves both normal.
     */
    public void setSelectFilter(EpisodeType episodeType) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            if (flowLayout.getChildAt(i).getTag() == episodeType) {
                ((CustomTextButton) flowLayout.getChildAt(i)).setTextStyle(Typeface.BOLD);
            } else {
                ((CustomTextButton) flowLayout.getChildAt(i)).setTextStyle(Typeface.NORMAL);
            }
        }
        selectedFilter = episodeType;
    }

    public interface FilterListener {
        public void onFilterSelected(EpisodeType episodeType);
    }
}
