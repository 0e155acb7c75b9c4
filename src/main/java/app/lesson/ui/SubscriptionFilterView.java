/*
 * A header row with two filter buttons, All and Subscribed, laid out in a FlowLayout. A click
 * reports the button's EpisodeFilter to the SubscriptionListener and then bolds only that button.
 * setSelectFilter sets the same highlight when the owner picks a filter.
 */
package app.lesson.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import com.obmelio.englishlistening.view.widget.CustomTextButton;
import com.nex3z.flowlayout.FlowLayout;

import app.feed.EpisodeFilter;

public class SubscriptionFilterView extends FrameLayout {

	private FlowLayout flowLayout;
	private SubscriptionListener listener;

	public SubscriptionFilterView(Context context) {
		super(context);
		initButtons();
	}

	/**
	 * The tag carries the filter, which the click handler and setSelectFilter read back. The
	 * listener is called before the highlight changes and must be set before any click.
	 */
	private CustomTextButton createFilterButton(EpisodeFilter type) {
		CustomTextButton ret = new CustomTextButton(getContext());
		ret.setText(type.toString());
		ret.setTag(type);
		ret.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EpisodeFilter selectedType = (EpisodeFilter) v.getTag();
				listener.onSubscriptionSelected(selectedType);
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

		CustomTextButton button = createFilterButton(EpisodeFilter.All);
		flowLayout.addView(button);
		button = createFilterButton(EpisodeFilter.Subscribed);
		flowLayout.addView(button);

	}

	public interface SubscriptionListener {

		void onSubscriptionSelected(EpisodeFilter type);
	}

	public void setListener(SubscriptionListener listener) {
		this.listener = listener;
	}

	public void setSelectFilter(EpisodeFilter type) {
		for (int i = 0; i < flowLayout.getChildCount(); ++i) {
			// Tags are compared with ==, so a filter that has no button, or null, leaves both
			// buttons normal.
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
