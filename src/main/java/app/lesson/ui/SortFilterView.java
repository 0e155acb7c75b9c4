/*
 * A header row of sort buttons, one for each FeedSection value added in initButtons, laid out in a
 * FlowLayout. A click reports the button's section to the SortListener and then bolds only that
 * button. setSelectFilter applies the same highlighting when the owner picks a section itself.
 */
package app.lesson.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import com.obmelio.englishlistening.view.widget.CustomTextButton;
import com.nex3z.flowlayout.FlowLayout;

import app.feed.FeedSection;

public class SortFilterView extends FrameLayout {

	private FlowLayout flowLayout;
	private SortListener listener;

	public SortFilterView(Context context) {
		super(context);
		initButtons();
	}

	/**
	 * The tag carries the section, which the click handler and setSelectFilter read back. The
	 * listener is called before the highlight changes and must be set before any click.
	 */
	private CustomTextButton createFilterButton(FeedSection type) {
		CustomTextButton ret = new CustomTextButton(getContext());
		ret.setText(type.toString());
		ret.setTag(type);
		ret.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedSection selectedType = (FeedSection) v.getTag();
				listener.onSortSelected(selectedType);
				setSelectFilter(selectedType);
			}
		});
		return ret;
	}

	/**
	 * Buttons appear in the order they are added here.
	 */
	private void initButtons() {
		addView(flowLayout = new FlowLayout(getContext()));

		CustomTextButton button = createFilterButton(FeedSection.Trending);
		flowLayout.addView(button);
		button = createFilterButton(FeedSection.Recent);
		flowLayout.addView(button);
		button = createFilterButton(FeedSection.MostViewed);
		flowLayout.addView(button);
		button = createFilterButton(FeedSection.MostDownloaded);
		flowLayout.addView(button);
		button = createFilterButton(FeedSection.MostCommented);
		flowLayout.addView(button);

	}

	public interface SortListener {

		void onSortSelected(FeedSection type);
	}

	public void setListener(SortListener listener) {
		this.listener = listener;
	}

	public void setSelectFilter(FeedSection type) {
		for (int i = 0; i < flowLayout.getChildCount(); ++i) {
			// Tags are compared with ==, so a section that has no button, or null, leaves every
			// button normal.
			if (flowLayout.getChildAt(i).getTag() == type) {
				((CustomTextButton) flowLayout.getChildAt(i))
						.setTextStyle(Typeface.BOLD);
			} else {
				((CustomTextButton) flowLayout.getChildAt(i))
						.setTextStyle(Typeface.NORMAL);
			}
		}
	}
}
