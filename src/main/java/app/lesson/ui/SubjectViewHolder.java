/*
 * Row holder that shows an EpisodeModel's image, title, time, rating or comment count and an
 * optional icon. The constructor flag picks the text color and which IconTheme image URL to load.
 * A negative header position removes the header frame from the row for good. bind sets every view
 * on each call, so a reused holder shows none of the previous lesson's rating, visibility or icon.
 */
package app.lesson.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.frame.LessonSubjectItemHeaderFrame;
import com.facebook.drawee.view.SimpleDraweeView;

import app.model.EpisodeModel;
import app.util.IconTheme;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class SubjectViewHolder extends ItemViewHolder {

	private MaterialRatingBar ratingBar;
	private TextView titleView;
	private TextView timeView;
	private SimpleDraweeView imageView;
	private boolean useAlternateUrl;
	private TextView ratingCountText;
	private ImageView iconView;
	private IconTheme colorHelper;
	private LessonSubjectItemHeaderFrame headerFrame;
	private int headerPosition;
	private int textColor;

	public SubjectViewHolder(View view, boolean primaryColor,
			int headurlControlPos) {
		super(view);
		// The flag picks both the text color and which IconTheme image URL is loaded.
		useAlternateUrl = primaryColor;
		headerPosition = headurlControlPos;
		bindViews();
	}

	private void bindViews() {
		colorHelper = IconTheme.getInstance();
		View view = itemView;
		// The theme's text color is used with the flag on, and white with it off.
		if (this.useAlternateUrl) {
			textColor = colorHelper.getTextColor();
		} else {
			textColor = Color.WHITE;
		}
		ratingBar = (MaterialRatingBar) view
				.findViewById(R.id.rating_bar_subject_item);
		ratingCountText = (TextView) view
				.findViewById(R.id.txt_rating_count_subject_item);
		headerFrame = (LessonSubjectItemHeaderFrame) view
				.findViewById(R.id.item_header_subject_item);
		titleView = (TextView) view
				.findViewById(R.id.txt_title_subject_item);
		timeView = (TextView) view
				.findViewById(R.id.txt_time_subject_item);
		titleView.setTextColor(textColor);
		timeView.setTextColor(textColor);
		ratingCountText.setTextColor(textColor);

		imageView = (SimpleDraweeView) view
				.findViewById(R.id.simpledrawee_subject_item);

		iconView = (ImageView) view
				.findViewById(R.id.img_icon1_subject_item);

		// A negative header position removes the header frame for the holder's whole life; bind
		// then skips the header because it checks the same position.
		if (headerPosition < 0) {
			((ViewGroup) itemView).removeView(headerFrame);
		}
	}

	private String getImageUrl(String uriString) {
		if (useAlternateUrl) {
			return IconTheme.getInstance().getAlternateImageUrl(uriString);
		} else {
			return IconTheme.getInstance().getImageUrl(uriString);
		}
	}

	public SimpleDraweeView getImageView() {
		return imageView;
	}

	public void bind(EpisodeModel mock) {
		// The header is bound only while the position is non-negative and the frame was found in
		// the layout.
		if (headerPosition >= 0 && headerFrame != null) {
			headerFrame.bindLesson(mock, headerPosition);
		}
		imageView.setBackgroundColor(mock.getImageColor());
		imageView.setImageURI(getImageUrl(mock.getImage()));

		// With 5 comments and rating 4, four stars and "(5)" show. With 5 comments and rating 0,
		// the stars hide and "Comments (5)" shows. With 0 comments, both hide.
		if (mock.getComments() > 0) {
			if (mock.getRating() > 0) {
				ratingBar.setRating(mock.getRating());
				ratingBar.setVisibility(View.VISIBLE);
				ratingCountText.setText("("
						+ String.valueOf(mock.getComments()) + ")");
			} else {
				ratingCountText.setText("Comments ("
						+ String.valueOf(mock.getComments()) + ")");
				ratingBar.setVisibility(View.GONE);
			}
			ratingCountText.setVisibility(View.VISIBLE);
		} else {
			ratingBar.setVisibility(View.GONE);
			ratingCountText.setVisibility(View.GONE);
		}
		// Rows for a model with no key are hidden. Every other row is made visible again, because
		// holders are reused.
		if (mock.getKey() == null) {
			itemView.setVisibility(View.GONE);
		} else {
			itemView.setVisibility(View.VISIBLE);
		}
		titleView.setText(mock.getName());
		timeView.setText(mock.getFormatedTime());

		// The icon is drawn in the row's text color.
		if (mock.hasIcon()) {
			iconView.setImageDrawable(colorHelper.getIcon(textColor));
		} else {
			iconView.setImageDrawable(null);
		}
	}
}
