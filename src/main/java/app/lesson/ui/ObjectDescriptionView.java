/*
 * Sliding popup that shows one content item's details and passes the user's choices to an
 * ObjectDescriptionListener. setItem starts a DescriptionBindTask, which turns the item into five
 * strings according to its runtime type. The task then sets the buttons' labels, visibility and
 * click actions and calls bindContent to fill the image, title, date, description and link views.
 * In admin mode a zscore panel adjusts a Track's score locally in steps of 10 and writes it to the
 * database. setItem, setText and showTextLink use views looked up in createContentView, so that
 * method must run first.
 */
package app.lesson.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.model.Announcement;
import app.model.BaseItem;
import app.model.Episode;
import app.model.EpisodeModel;
import app.model.KeyedModel;
import app.model.Notice;
import app.model.Playable;
import app.model.Recording;
import app.model.Track;
import app.util.IconTheme;
import app.util.ToastUtils;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.CustomTextButton;
import com.facebook.drawee.view.SimpleDraweeView;

import task.AsyncTaskBase;

import com.obmelio.englishlistening.AppConfig;
import util.AppFolderUtils;
import util.FirebaseHelper;

public class ObjectDescriptionView extends BaseSlidingPopup {
	
	/**
	 * Receives the actions of the popup's buttons, and the bound item's type decides which method
	 * a button calls.
	 */
	public interface ObjectDescriptionListener {
		public void onPlay(BaseItem item);
		public void onDownload(Playable item);
		public void onShare(KeyedModel item);
		public void onUpdate(String key);
		public void onDelete(String key);
		public void onKeywordClick(String value);
	}

	/**
	 * zscoreContainer is always looked up. The other four zscore views are looked up only in admin
	 * mode and stay null otherwise.
	 */
	private View zscoreContainer;
	private TextView zscoreView;
	private Button increaseButton;
	private Button decreaseButton;
	private Button setZscoreButton;

	private SimpleDraweeView imageView;
	private TextView nameView;
	private TextView dateView;
	private TextView descriptionView;
	private TextView linkView;
	
	private CustomTextButton downloadButton;
	private CustomTextButton playButton;
	private CustomTextButton shareButton;
	
	/**
	 * Must be set before any button is pressed, because the click handlers call it directly.
	 */
	private ObjectDescriptionListener listener;

	/**
	 * The Track whose zscore the admin controls edit. It is set only for a Track in admin mode and
	 * is null otherwise, which turns those controls into no-ops.
	 */
	private Track item;
	
	/**
	 * doInBackground maps a BaseItem to {imageUrl, title, dateTime, description, link}, and
	 * onPostExecute wires the buttons and binds the views. Each setItem call creates a new task.
	 */
	private class DescriptionBindTask extends AsyncTaskBase<BaseItem, Void, String[]> {

		/**
		 * Counts presses of the download button for a Notice. The first press only warns, and each
		 * later press deletes.
		 */
		int confirmClicks;

		@Override
		protected void onPreExecute() {
			// Kept hidden until onPostExecute decides whether this item type gets a download or
			// delete action.
			downloadButton.setVisibility(View.GONE); 
		}

		/**
		 * The item being bound. It is separate from the view's own item field, which is null
		 * outside admin mode.
		 */
		BaseItem item;
		/**
		 * An unmatched type leaves every slot null, and bindContent then hides the image, date,
		 * description and link. Only Track and Recording fill dateTime.
		 */
		@Override
		protected String[] doInBackground(BaseItem source) {
			item = source;
			String imageUrl = null;
			String title = null;
			String dateTime = null;
			String description = null;
			String link = null;
			if(item instanceof Track) {
				Track track = (Track)item;
				// Track and EpisodeModel images go through the icon theme's resolver, while the
				// other types use their stored image URL as is.
				imageUrl = IconTheme.getInstance().resolveImageUrl(track.getImage());
				title = track.getName();
				if(track.getFormatedTime() == null)
					track.setFormatedTime(AppFolderUtils.formatTime(track.getTime()));
				String time = track.getFormatedTime();
				dateTime = track.getCategory() + ", "+ time;
				description = AppFolderUtils.cleanText(track.getDescription());
				// Example: "00:45" (5 characters) is dropped, while "Part 1: Intro" (13
				// characters) is kept.
				if(description != null && description.length()<7 && description.contains(":")){
					// drop very short descriptions that contain ':'
					description = null;
				}
				link = AppFolderUtils.cleanText(track.getLink());
			} else if(item instanceof EpisodeModel) {
				EpisodeModel episode = (EpisodeModel)item;
				imageUrl = IconTheme.getInstance().resolveImageUrl(episode.getImage());
				title = episode.getName();
				description = AppFolderUtils.cleanText(episode.getDescription());
				link = AppFolderUtils.cleanText(episode.getLink());
			} else if(item instanceof Episode) {
				Episode episode = (Episode)item;
				imageUrl = episode.getImage();
				title = episode.getName();
				description = episode.getDescription();
				link = episode.getLink();
			}
			else if(item instanceof Announcement) {
				Announcement note = (Announcement)item;
				imageUrl = note.getImage();
				title = note.getName();
				description = note.getDescription();
				link = note.getLink();
			}
			else if(item instanceof Notice) {
				Notice notice = (Notice)item;
				imageUrl = notice.getImage();
				title = notice.getName();
				description = null;
				link = notice.getLink();
			}
			else if(item instanceof Recording) {
				Recording note = (Recording)item;
				imageUrl = note.getImage();
				title = note.getName();
				description = null;
				link = note.getLink();
				dateTime = note.getFormatedTime();
			}
			return new String[]{imageUrl, title, dateTime,description, link};
		}

		/**
		 * Making share visible on every bind undoes the hiding done for an earlier Recording or by
		 * showTextLink. Types not matched below relabel play and keep download hidden.
		 */
		@Override
		protected void onPostExecute(String... args) {
			shareButton.setVisibility(View.VISIBLE);
			shareButton.setText(R.string.object_description_share);
			// hide or show the download item button?
			if(item instanceof Track || item instanceof Recording) {
				downloadButton.setVisibility(View.VISIBLE);
				downloadButton.setText(R.string.object_description_download);
				playButton.setText(R.string.object_description_play);
				if (item instanceof Recording) {
					// recordings cannot be shared
					shareButton.setVisibility(View.GONE);
				}
			} else if(item instanceof Notice) {
				// For a Notice, the download button becomes a delete button and the share button
				// becomes an update action.
				downloadButton.setVisibility(View.VISIBLE);
				downloadButton.setText(R.string.object_description_delete);
				playButton.setText(R.string.object_description_select);
				shareButton.setText(R.string.object_description_update_rss_new_episode);
			} else {
				playButton.setText(R.string.object_description_select);
			}
			// bind play button listener
			playButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onPlay(item);
					onClose();
				}
			});
			// Reset on each bind so presses made for an earlier item cannot count toward deleting
			// this one.
			confirmClicks = 0;
			downloadButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(item instanceof Playable)
						listener.onDownload((Playable)item);
					else if (item instanceof Notice) {
						// Example: on the first press the count is 0, so a toast shows and the
						// count becomes 1. On the second press the count is 1, so the item is
						// deleted and the popup closes.
						if (confirmClicks > 0) {
							listener.onDelete(item.getKey());
							onClose();
						} else {
							// show the confirm text
							ToastUtils.showLongToast(v.getContext(), v.getContext().getString(R.string.press_again_to_confirm_delete));
						}
						confirmClicks++;
					}
					
				}
			});
			shareButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A Notice's share button requests an update by key, and every other item is
					// shared.
					if (item instanceof Notice) {
						listener.onUpdate(item.getKey());
					} else {
						listener.onShare(item);
					}
				}
			});
			bindContent(args[0], args[1], args[2], args[3], args[4]);
		}
	}
	
	/**
	 * Both intermediate and final image loads resize the view, so the aspect follows an early
	 * partial image until the final one arrives.
	 */
	com.facebook.drawee.controller.ControllerListener imageListener = new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
		@Override
		public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable anim) {
			adjustImageAspect(imageInfo);
		}
		@Override
		public void onIntermediateImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo) {
			adjustImageAspect(imageInfo);
		}
	};

	/**
	 * Adjusts the view's aspect ratio to the loaded image
	 */
	void adjustImageAspect(com.facebook.imagepipeline.image.ImageInfo imageInfo) {
		if (imageInfo != null) {
			imageView.getLayoutParams().width =  ViewGroup.LayoutParams.MATCH_PARENT;
			imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			// Example: an 800x600 image gives 1.333, so the height follows from the full width.
			float aspect = (float)imageInfo.getWidth()/imageInfo.getHeight();
			imageView.setAspectRatio(aspect);
		}
	}

	public ObjectDescriptionView(Context context) {
		super(context);
	}

	@Override
	protected int getTitleResId() {
		return 0;
	}

	/**
	 * Inflates the layout, keeps each child view in a field and sets the starting button styles.
	 * Download starts hidden until a bind shows it.
	 */
	@Override
	protected ViewGroup createContentView() {
		ViewGroup view = (ViewGroup)View.inflate(getContext2(), R.layout.object_description, null);
		imageView = (SimpleDraweeView)view.findViewById(R.id.img_object_description);
		nameView = (TextView)view.findViewById(R.id.txt_name_object_description);
		dateView = (TextView)view.findViewById(R.id.txt_datetime_object_description);
		descriptionView = (TextView)view.findViewById(R.id.txt_description_object_description);
		linkView = (TextView)view.findViewById(R.id.txt_link_object_description);
		shareButton = (CustomTextButton)view.findViewById(R.id.btn_share_object_description);
		playButton = (CustomTextButton)view.findViewById(R.id.btn_play_object_description);
		downloadButton = (CustomTextButton)view.findViewById(R.id.btn_download_object_description);

		zscoreContainer = view.findViewById(R.id.view_zscore_config_object_descirption);
		if (AppConfig.ADMIN_MODE) {
			zscoreContainer.setVisibility(View.VISIBLE);
			zscoreView = (TextView)view.findViewById(R.id.txt_zscore_zscore_config_object_description);
			increaseButton = (Button)view.findViewById(R.id.btn_increase_zscore_config);
			decreaseButton = (Button)view.findViewById(R.id.btn_decrease_zscore_config);
			setZscoreButton = (Button)view.findViewById(R.id.btn_set_zscore_config);

			increaseButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					adjustZscore(true);
				}
			});
			decreaseButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					adjustZscore(false);
				}
			});
			// Writes the item's current local zscore to lessons/<key>/zscore. On success the label
			// stays as it is, and on failure it is replaced by the database error message.
			setZscoreButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (item != null) {
						FirebaseHelper.getInstance().getRef("lessons")
								.child(item.getKey())
								.child("zscore")
								.setValue(item.getZscore(), new com.google.firebase.database.DatabaseReference.CompletionListener() {
									@Override
									public void onComplete(com.google.firebase.database.DatabaseError databaseError, com.google.firebase.database.DatabaseReference databaseReference) {
										if (databaseError != null) {
											zscoreView.setText(databaseError.getMessage());
										}
									}
								});
					}
				}
			});
		} else {
			zscoreContainer.setVisibility(View.GONE);
		}


		downloadButton.setVisibility(View.GONE);
		
		downloadButton.setText(R.string.object_description_download);
		downloadButton.setTextStyle(Typeface.BOLD);
		playButton.setTextStyle(Typeface.BOLD);
		shareButton.setTextStyle(Typeface.BOLD);
		playButton.setTextSize(R.dimen.text_normal);
		shareButton.setText(R.string.object_description_share);
		shareButton.setTextSize(R.dimen.text_normal);
		return view;
	}

	/**
	 * Fills the views from the five bound strings, hiding a view whose value is null. A null title
	 * instead keeps the previous text. Nothing is bound if imageView is null.
	 */
	void bindContent(String imageUrl,
					 String title,
					 String timeText,
					 String description,
					 String link) {

		if(imageView == null) return;
		if(imageUrl != null) {
			Uri pictureUri = Uri.parse(imageUrl);

			// adjust to default aspect ratio
			if (imageView.getAspectRatio() == 0) {
				// 1.618 applies only while no aspect is set, and adjustImageAspect replaces it
				// once the image loads.
				imageView.setAspectRatio(1.618f);
			}

			// Passing the old controller lets Fresco reuse it, and imageListener resizes the view
			// when the image arrives.
			com.facebook.drawee.interfaces.DraweeController controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(pictureUri)
					.setOldController(imageView.getController())
					.setControllerListener(imageListener)
					.build();

			imageView.setController(controller);

			imageView.setVisibility(View.VISIBLE);
		}
		else {
			imageView.setVisibility(View.GONE);
		}
		
		if(title != null) {
			nameView.setText(title);
		}
		
		if(timeText != null) {
			dateView.setText(timeText);
			dateView.setVisibility(View.VISIBLE);
		}
		else dateView.setVisibility(View.GONE);
		
		// The literal text "null" is treated like a missing description.
		if(description != null && !description.equals("null")) {
			descriptionView.setText(description);
			descriptionView.setVisibility(View.VISIBLE);
		}
		else descriptionView.setVisibility(View.GONE);

		//link is last to be set
		if(link != null) {
			// With a null link, linkView is hidden.
			showLink(link);
		} else {
			linkView.setVisibility(View.GONE);
		}
	}

	/**
	 * Changes the score locally by 10; nothing is written until the set button is pressed.
	 * Example: 40 becomes 50 or 30.
	 */
	private void adjustZscore(boolean add) {
		if (item != null) {
			item.setZscore(item.getZscore() + (add ? 10: -10));
			updateZscoreLabel();
		}
	}

	private void updateZscoreLabel() {
		zscoreView.setText("Zscore: " + item.getZscore());
	}

	/**
	 * Appends " [GO]" to the link and covers that suffix with both the link icon and a click
	 * handler. Tapping the icon starts an ACTION_VIEW activity for the link, and a failed start
	 * shows a generic error toast. Example: "abc" gives "abc [GO]", with both spans from 4 to 8.
	 */
	private void showLink(String link) {
		if(link != null) {
			Drawable img = IconTheme.getInstance().getLinkIcon();
			String suffix = "[GO]";
			String str = link + " " + suffix;
			int start = str.indexOf(suffix); 
			int end = start + suffix.length();
			ImageSpan imgSpan = new ImageSpan(img, ImageSpan.ALIGN_BASELINE);
			ClickableSpan clickSpan = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
					try {
						getContext2().startActivity(browserIntent);
					} catch (Exception e) {
						showToast(R.string.error_generic);
					}
				}
			};
			SpannableString spannable = new SpannableString(str);
			spannable.setSpan(imgSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			linkView.setText(spannable);
			linkView.setMovementMethod(LinkMovementMethod.getInstance());
			linkView.setVisibility(View.VISIBLE);
		}
		else linkView.setVisibility(View.GONE);
	}
	
	/**
	 * A null item is ignored, so the popup keeps its previous content.
	 */
	private void startBinding(BaseItem item) {
		if(item == null) return;
		DescriptionBindTask task = new DescriptionBindTask();
		task.execute(item);
	}

	// only show the link
	public void showTextLink(String title) {
		// The argument becomes the link text, opened when its icon is tapped. A null argument
		// hides the link as well.
		showLink(title);
		nameView.setVisibility(View.GONE);
		descriptionView.setVisibility(View.GONE);
		dateView.setVisibility(View.GONE);
		imageView.setVisibility(View.GONE);
		playButton.setVisibility(View.GONE);
		shareButton.setVisibility(View.GONE);
	}

	/**
	 * In admin mode a Track is kept for the zscore panel and its label is shown at once. Any other
	 * item clears that reference and hides the panel. Binding starts in both cases.
	 */
	public void setItem(BaseItem item) {
		if (item instanceof Track && AppConfig.ADMIN_MODE) {
			this.item = (Track) item;
			zscoreContainer.setVisibility(View.VISIBLE);
			updateZscoreLabel();
		} else {
			this.item = null;
			zscoreContainer.setVisibility(View.GONE);
		}
		startBinding(item);
	}

	public void setText(String text) {
		descriptionView.setText(text);
		descriptionView.setVisibility(View.VISIBLE);
	}

	public void setListener(ObjectDescriptionListener listener) {
		this.listener = listener;
	}
}
