/*
 * Binds a Playable into one lesson list row, with separate handling for Recording and Track, and
 * drives a per-second progress display while the row is highlighted. Views, colors and icons are
 * looked up once in bindViews, which the constructor calls. bindItem then stores the item, binds
 * the optional header frame and fills the row. setHighlighted starts or stops a main-thread ticker
 * that reads the activity's current position and rewrites the listen-count text; in the large
 * layout it also swaps the title for a prefixed, bold one.
 */
package app.lesson.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.MainActivity;
import com.obmelio.englishlistening.view.frame.LessonSubjectItemHeaderFrame;
import com.facebook.drawee.view.SimpleDraweeView;

import app.model.Playable;
import app.model.Recording;
import app.model.Track;
import app.util.AppUtils;
import app.util.DurationFormatter;
import app.util.IconTheme;

public class LessonItemViewHolder extends ItemViewHolder {

    // UI elements
    private SimpleDraweeView coverImage;
    private TextView titleText;
    private TextView timeText;
    private ImageView collectionIcon;
    private ImageView downloadIcon;
    private TextView viewsText;
    private TextView downloadsText;
    private TextView favoritesText;
    private TextView commentsText;
    private TextView listenCountText;
    private TextView badgeText;
    /**
     * Last item passed to bindItem; the ticker and setHighlighted read it and skip item-specific
     * work while it is null.
     */
    private Playable lesson;

    private int layoutType; //0 = large layout, 1 = compact layout
    /**
     * A negative position removes the header frame in bindViews and skips header binding in
     * bindItem.
     */
    private int position;
    private boolean preferEnglish;
    private MainActivity activity;
    /**
     * Created lazily by setTicking; setting it back to null on disable is what lets a later enable
     * post a new ticker.
     */
    private Runnable progressTicker;
    private Handler handler;
    private int textColor;
    private LessonSubjectItemHeaderFrame headerFrame;
    private IconTheme theme;
    /**
     * Prepended to the title only while a large-layout row is highlighted.
     */
    private final String playingPrefix = "[PLAYING...] ";
    private DurationFormatter timeFormatter;

    public LessonItemViewHolder(ViewGroup parent, boolean preferEnglish, int position) {
        super(parent);
        this.preferEnglish = preferEnglish;
        this.position = position;
        bindViews();
    }

    private String formatTitle(Playable playable, boolean withPrefix) {
        String title = playable.getName();
        if (withPrefix) {
            return playingPrefix + title;
        }
        return title;
    }

    private void hideStats() {
        viewsText.setVisibility(View.GONE);
        downloadsText.setVisibility(View.GONE);
        favoritesText.setVisibility(View.GONE);
        commentsText.setVisibility(View.GONE);
    }

    private void bindViews() {
        // The cast requires the row to be inflated with a MainActivity context; the ticker later
        // reads the playback position from it.
        activity = (MainActivity) itemView.getContext();
        layoutType = itemView.getId() == R.id.lesson_item_layout_large ? 0 : 1;//itemView is either large or compact
        headerFrame = itemView.findViewById(R.id.item_header_lesson_item);
        titleText = itemView.findViewById(R.id.txt_title_lesson_item);
        timeText = itemView.findViewById(R.id.txt_time_lesson_item);
        collectionIcon = itemView.findViewById(R.id.img_lesson_item_status_one);
        downloadIcon = itemView.findViewById(R.id.img_lesson_item_status_two);
        viewsText = itemView.findViewById(R.id.txt_views_lesson_item);
        downloadsText = itemView.findViewById(R.id.txt_downloads_lesson_item);
        favoritesText = itemView.findViewById(R.id.txt_favorites_lesson_item);
        commentsText = itemView.findViewById(R.id.txt_comments_lesson_item);
        listenCountText = itemView.findViewById(R.id.txt_listen_count_lesson_item);
        listenCountText.setVisibility(View.GONE);
        badgeText = itemView.findViewById(R.id.txt_badge_lesson_item_layout);

        // Compact rows take the theme's default text color and large rows use white. Every text
        // color and icon tint below derives from that one color.
        theme = IconTheme.getInstance();
        if (layoutType == 1) {
            textColor = theme.getDefaultTextColor();
        } else {
            textColor = Color.WHITE;
        }

        // findViewById returns null when the inflated layout has no badge view, so all badge
        // handling is guarded.
        if(badgeText!=null) {
            badgeText.setVisibility(View.GONE);
            badgeText.setTextColor(Color.WHITE);
            // One dp in pixels. On a density-2 screen this is 2, giving 6 px left and right and 2
            // px top and bottom.
            int padding = AppUtils.dpToPx(itemView.getContext(), 1);
            badgeText.setPadding(padding * 3, padding, padding * 3, padding);
        }

        // Text colors:
        titleText.setTextColor(textColor);
        timeText.setTextColor(textColor);
        viewsText.setTextColor(textColor);
        downloadsText.setTextColor(textColor);
        favoritesText.setTextColor(textColor);
        commentsText.setTextColor(textColor);
        listenCountText.setTextColor(textColor);


        commentsText.setCompoundDrawables(theme.commentsIcon(textColor), null, null, null);
        viewsText.setCompoundDrawables(theme.viewsIcon(textColor), null, null, null);
        downloadsText.setCompoundDrawables(theme.downloadsIcon(textColor), null, null, null);
        favoritesText.setCompoundDrawables(theme.favoritesIcon(textColor), null, null, null);
        coverImage = itemView.findViewById(R.id.simpledrawee_lesson_item);
        collectionIcon.setImageDrawable(theme.collectionIcon(textColor));
        downloadIcon.setImageDrawable(theme.downloadIcon(textColor));
        // Rows built with a negative position drop the header frame from the view tree.
        if(position<0) {
            ((ViewGroup) itemView).removeView(headerFrame);
        }
    }

    private String resolveImageUrl(String url){
        if(preferEnglish){
            return IconTheme.getInstance().resolveEnglishUrl(url);
        }else{
            return IconTheme.getInstance().resolveUrl(url);
        }
    }

    /**
     * Shows the count, followed by a tilde and the clock form once progress reaches 1000; count 3
     * with progress 500 shows just 3. The formatter is created on first use and then reused.
     */
    private void showListenStats(long progress, int listenCount) {
        if (timeFormatter == null) {
            timeFormatter = new DurationFormatter();
        }
        String timeStr = "";
        if (progress >= 1_000) {
            timeStr = "~" + timeFormatter.formatClock(progress);
        }
        listenCountText.setText(String.valueOf(listenCount) + timeStr);
    }

    /**
     * Stats are hidden when the track is flagged noStats or the caller asks. Otherwise views,
     * downloads and favorites go through AppUtils.formatCount, while comments show as the plain
     * number.
     */
    private void bindLesson(Track item, boolean hideStats) {
        if(item.isNoStats() || hideStats){
            hideStats();
        }else {
            viewsText.setText(AppUtils.formatCount(item.getViews()));
            downloadsText.setText(AppUtils.formatCount(item.getDownloads()));
            favoritesText.setText(AppUtils.formatCount(item.getFavorites()));
            commentsText.setText(String.valueOf(item.getComments()));
        }
        coverImage.setBackgroundColor(item.getImageColor());
        coverImage.setImageURI(resolveImageUrl(item.getImage()));
        // Unheard items (listen count 0 or less) get a bold title and heard ones a normal title;
        // the same test decides whether the listen counter is shown.
        if (item.getListenCount() > 0) {
            titleText.setTypeface(null, Typeface.NORMAL);
        } else {
            titleText.setTypeface(null, Typeface.BOLD);
        }
        titleText.setText(formatTitle(item, false));
        timeText.setText(item.getFormatedTime());
        if (item.getListenCount() > 0) {
            listenCountText.setVisibility(View.VISIBLE);
            showListenStats(item.getListenTotalTime(), item.getListenCount());
            listenCountText.setCompoundDrawables(theme.listenIcon(textColor), null, null, null);
        } else {
            listenCountText.setVisibility(View.GONE);
        }

        // The collection icon shows for any non-null collections value; the download icon follows
        // isDownloaded.
        if (item.getCollections() != null) {
            collectionIcon.setVisibility(View.VISIBLE);
        } else {
            collectionIcon.setVisibility(View.GONE);
        }
        if (item.isDownloaded()) {
            downloadIcon.setVisibility(View.VISIBLE);
        } else {
            downloadIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Recordings never show view, download, favorite or comment stats. The badge appears only when
     * album or genre is non-null, and only if the layout has a badge view.
     */
    private void bindSubject(Recording subject) {
        if(badgeText!=null) {
            badgeText.setText("Transcripted");

            if (subject.getAlbum() == null && subject.getGenre() == null) {
                badgeText.setVisibility(View.GONE);
            } else {
                badgeText.setVisibility(View.VISIBLE);
                badgeText.setText("Transcripted");
            }
        }
        titleText.setText(subject.getName());
        coverImage.setBackgroundColor(subject.getImageColor());
        coverImage.setImageURI(resolveImageUrl(subject.getImage()));
        hideStats();
        if (subject.getListenCount() > 0) {
            titleText.setTypeface(null, Typeface.NORMAL);
        } else {
            titleText.setTypeface(null, Typeface.BOLD);
        }
        if (subject.getListenCount() > 0) {
            listenCountText.setVisibility(View.VISIBLE);
            showListenStats(subject.getListenTotalTime(), subject.getListenCount());
            listenCountText.setCompoundDrawables(theme.listenIcon(textColor), null, null, null);
        } else {
            listenCountText.setVisibility(View.GONE);
        }

        timeText.setText(subject.getFormatedTime());
        if (subject.getCollections() != null) {
            collectionIcon.setVisibility(View.VISIBLE);
        } else {
            collectionIcon.setVisibility(View.GONE);
        }
        if (subject.isDownloaded()) {
            downloadIcon.setVisibility(View.VISIBLE);
        } else {
            downloadIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Enabling creates one main-looper handler and one self-reposting runnable that runs at once
     * and then every 1000 ms; a second enable while the runnable exists does nothing. The runnable
     * updates the counter only when the activity reports a positive position and an item is bound,
     * but it always reposts itself. Disabling removes every callback and message on the handler
     * and clears the runnable, so the next enable starts fresh.
     */
    private void setTicking(boolean enabled) {
        if (enabled) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            if (progressTicker == null) {
                progressTicker = new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null) {
                            int progress = activity.getCurrentPosition();
                            if (progress > 0 && lesson != null) {
                                // The live position replaces the stored total time, but the stored
                                // listen count is kept.
                                showListenStats(progress, lesson.getListenCount());
                            }
                        }
                        handler.postDelayed(this, 1_000);
                    }
                };
                handler.post(progressTicker);
            }
        } else {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                progressTicker = null;
            }
        }
    }

    @Override
    public void setHighlighted(boolean selected) {
        // Ticking follows the selection before the null check, so it also runs when no item is
        // bound.
        setTicking(selected);
        if (lesson == null) return;

        if (layoutType == 0) {
            if (selected) {
                String title = formatTitle(lesson, true);
                titleText.setText(title);
                titleText.setTypeface(null, Typeface.BOLD);
            } else {
                titleText.setText(lesson.getName());
                // Deselecting restores the plain name and applies the same bold-if-unheard rule
                // the bind methods use.
                if (lesson != null && lesson.getListenCount() == 0) {
                    titleText.setTypeface(null, Typeface.BOLD);
                } else {
                    titleText.setTypeface(null, Typeface.NORMAL);
                }
            }
        } else {
            super.setHighlighted(selected);
        }
    }

    public SimpleDraweeView getImageView() {
        return coverImage;
    }

    /**
     * Binds with stats allowed; bindItem lets callers suppress them for tracks.
     */
    public void bind(Playable item) {
        bindItem(item, false);
    }
    public void bindItem(Playable item, boolean hideStats) {
        // Stored before binding, so a running ticker picks up the new item on its next tick. An
        // item that is neither a Recording nor a Track is stored but leaves the row views
        // unchanged.
        lesson = item;
        if(position>=0 && headerFrame != null){
            headerFrame.bindLesson(item, position);
        }
        if (item instanceof Recording) {
            bindSubject((Recording) item);
        } else if (item instanceof Track) {
            bindLesson((Track)item, hideStats);
        }
    }
}
