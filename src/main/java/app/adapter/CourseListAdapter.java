/*
 * Feeds a paged list of tracks, recordings and subject episodes into a RecyclerView and picks a
 * row layout from item class and access mode. getDataViewType chooses one of the type constants,
 * createDataViewHolder inflates the matching layout, and bindDataItem fills the holder and wires
 * clicks to the hosting MainActivity or to the optional CourseItemListener. accessMode is cached
 * from preferences at construction and again whenever initAccessMode is called. Part of the click
 * wiring reads the preference directly instead. updateProgress copies a stored listen record onto
 * the matching model and then calls onItemChanged so that row rebinds.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.MainActivity;

import app.feed.FeedSection;
import util.HistoryTracker;
import app.lesson.ui.LessonItemViewHolder;
import app.lesson.ui.SubjectViewHolder;
import app.model.BaseItem;
import app.model.EpisodeModel;
import app.model.KeyedModel;
import app.model.Playable;
import app.model.Recording;
import app.model.Track;
import app.model.ListenRecord;
import app.res2.AppPreferences;

public class CourseListAdapter extends PagedAdAdapter {

    /**
     * Receives long presses: recordings go to onWordSelected and tracks to onLessonLongClick. Both
     * calls are skipped while no listener is set.
     */
    public interface CourseItemListener {
        void onWordSelected(Recording word);
        void onLessonLongClick(Track lesson);
    }
    private CourseItemListener itemListener;

    /**
     * View type ids returned by getDataViewType and matched in createDataViewHolder. They must
     * stay distinct so each id maps to exactly one layout.
     */
    private final int typeLessonLarge = 1;
    private final int typeLessonSmall = 2;
    private final int typeSubject = 3;
    private final int typeSubjectCompact = 5;
    private final int typeHeader2 = 6;
    /**
     * Passed unchanged to every lesson and subject holder created by this adapter.
     */
    private int viewMode;
    /**
     * Selects the offset returned by getTypeOffset; null means offset 0.
     */
    private FeedSection sortOrder;
    private final int typeDefault = typeLessonLarge;
    private final int typeNone = 0;
    // 1 when settings.isPublicAccess() is set, otherwise 0
    private int accessMode;
    private final AppPreferences settings = AppPreferences.getInstance();
    /**
     * When true, rows for items already listened to have all their children hidden.
     */
    private boolean blurOthers = false;

    /**
     * accessMode is computed from the settings current at construction time. A later change to the
     * public access preference needs an initAccessMode call.
     */
    public CourseListAdapter(Context context, int viewMode) {
        super(context);
        this.viewMode = viewMode;
        initAccessMode();
    }

    @Override
    protected BaseAdAdapter.AdPlacement defaultAdPlacement() {
        return BaseAdAdapter.AdPlacement.EachPage;
    }

    /**
     * Subject episodes get the compact layout in public mode. A track gets the large layout only
     * outside public mode and with no subject key. For example, accessMode 0 with a null subject
     * key gives 1; a subject key, or accessMode 1, gives 2. Recordings give 6, and any other class
     * falls back to the large lesson type.
     */
    @Override
    protected int getDataViewType(KeyedModel item) {
        if (item instanceof EpisodeModel) {
            if (accessMode == 1) {
                return typeSubjectCompact;
            } else {
                return typeSubject;
            }
        }
        if (item instanceof Track) {
            Track track = (Track)item;
            if (accessMode != 1 && track.getSubjectKey() == null) {
                return typeLessonLarge;
            } else {
                return typeLessonSmall;
            }
        }
        if (item instanceof  Recording) {
            return typeHeader2;
        }
        return typeDefault;
    }

    /**
     * Gives each listed feed section its own offset in steps of 10000, from 10000 for Trending to
     * 50000 for MostDownloaded. A null sort order or any other section returns 0.
     */
    @Override
    protected int getTypeOffset() {
        if (sortOrder == null) {
            return 0;
        }
        if (sortOrder == FeedSection.Trending) {
            return 10000;
        }
        if (sortOrder == FeedSection.Recent) {
            return 20000;
        }
        if (sortOrder == FeedSection.MostViewed) {
            return 30000;
        }
        if (sortOrder == FeedSection.MostCommented) {
            return 40000;
        }
        if (sortOrder == FeedSection.MostDownloaded) {
            return 50000;
        }
        return 0;
    }

    /**
     * Dispatches on holder class, not view type. Lesson holders, built for types 1, 2 and 6, take
     * tracks or recordings. Subject holders take episodes.
     */
    @Override
    protected void bindDataItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LessonItemViewHolder) {
            KeyedModel item = getItemAt(position);
            // A null or non-playable item returns early, so the holder keeps whatever the previous
            // bind put in it.
            if (item == null || !(item instanceof Playable)) {
                return;
            }
            final Playable playable = (Playable)item;
            LessonItemViewHolder lessonHolder = (LessonItemViewHolder)holder;
            lessonHolder.bind(playable);
            ViewGroup group = (ViewGroup)holder.itemView;
            // Hides every child when blurring is on and the item has at least one listen, unless
            // it is the current item. Otherwise every child is set back to visible, because a
            // recycled holder keeps the visibility its last bind left.
            if (blurOthers && playable.getListenCount() > 0 && !playable.getKey().equals(getCurrentKey())) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    child.setVisibility(View.GONE);
                }
            } else {
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    child.setVisibility(View.VISIBLE);
                }
            }

            if (playable instanceof Track) {
                final Track track = (Track)playable;
                // A track without a key returns before any listener or highlight is set.
                if (track.getKey() == null) {
                    return;
                }
                // Checks the preference itself rather than the cached accessMode used by
                // getDataViewType.
                if (settings.isPublicAccess()) {
                    lessonHolder.getImageView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MainActivity) context).showSelectionPanel(track);
                        }
                    });
                }
                // Returning true consumes the long press, so no click fires after it.
                group.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (itemListener != null) {
                            itemListener.onLessonLongClick(track);
                        }
                        return true;
                    }
                });

                group.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openItem(track);
                    }
                });
            } else if (playable instanceof Recording) {
                final Recording word = (Recording) playable;
                group.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (itemListener != null) {
                            itemListener.onWordSelected(word);
                        }
                        return true;
                    }
                });

                group.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openItem(word);
                    }
                });
            }
            // The highlight is set in both directions on every bind because recycled holders keep
            // their old state.
            if (playable.getKey().equals(getCurrentKey())) {
                lessonHolder.setHighlighted(true);
            } else {
                lessonHolder.setHighlighted(false);
            }
            return;
        }

        // The cast relies on getDataViewType giving subject types only to EpisodeModel items.
        if (holder instanceof SubjectViewHolder) {
            final EpisodeModel model = (EpisodeModel) getItemAt(position);
            final SubjectViewHolder subjectHolder = (SubjectViewHolder)holder;
            ViewGroup group = (ViewGroup)holder.itemView;
            // Unlike lessons, a listened subject is hidden even when it is current. It returns
            // before bind and before any listener is attached.
            if (blurOthers && model.isListened()) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    child.setVisibility(View.GONE);
                }
                return;
            } else {
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    child.setVisibility(View.VISIBLE);
                }
            }
            subjectHolder.bind(model);
            // In public mode, tapping the image also opens the subject.
            if (accessMode == 1) {
                subjectHolder.getImageView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) context).onObjectSelected(model);
                    }
                });
            }
            // Long press and tap both call onObjectSelected with the same model, so they behave
            // the same way.
            subjectHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((MainActivity) context).onObjectSelected(model);
                    return true;
                }
            });

            subjectHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) context).onObjectSelected(model);
                }
            });
            return;
        }
    }

    /**
     * Opens an item through the activity unless its key equals the current key, so tapping the
     * current row does nothing. The context must be a MainActivity; any other context makes the
     * cast throw ClassCastException on tap.
     */
    private void openItem(BaseItem item) {
        if (item != null && !item.getKey().equals(getCurrentKey())) {
            ((MainActivity) context).onObjectSelected(item);
        }
    }

    /**
     * Layouts are inflated with a null parent, which drops the root's XML layout params. That is
     * why match-width, wrap-height params are applied by hand. typeLessonSmall and typeHeader2
     * share the small lesson layout with a compact holder. An unmatched type returns null.
     */
    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        if (viewType == typeLessonLarge) {
            ViewGroup group = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lesson_item_layout_large, null);
            group.setLayoutParams(params);
            return new LessonItemViewHolder(group, false, viewMode);
        } else if (viewType == typeLessonSmall) {
            ViewGroup group = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lesson_item_layout, null);
            group.setLayoutParams(params);
            return new LessonItemViewHolder(group, true, viewMode);
        } else if (viewType == typeSubject) {
            View view =LayoutInflater.from(context).inflate(R.layout.subject_item_layout, null);
            view.setLayoutParams(params);
            return new SubjectViewHolder(view, false, viewMode);
        } else if (viewType == typeSubjectCompact) {
            View view = LayoutInflater.from(context).inflate(R.layout.subject_item_layout_compact, null);
            view.setLayoutParams(params);
            return new SubjectViewHolder(view, true, viewMode);
        } else if (viewType == typeHeader2) {
            ViewGroup group = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lesson_item_layout, null);
            group.setLayoutParams(params);
            return new LessonItemViewHolder(group, true, viewMode);
        }
        return null;
    }

    /**
     * Finds the row by key and copies the listen record for that key onto it. An unknown key, a
     * non-playable row or a key with no record returns without changes.
     */
    public void updateProgress(String lectureKey) {
        int position = itemList.indexOfKey(lectureKey);
        if (position < 0) {
            return;
        }
        KeyedModel item = itemList.getItem(position);

        if (!(item instanceof Playable)) {
            return;
        }

        Playable playable = (Playable)item;


        ListenRecord history = HistoryTracker.getInstance().getRecord(lectureKey);
        if (history == null || playable == null) {
            return;
        }

        if (playable instanceof Track) {
            Track track = (Track)playable;
            // A change from no listens to a count of exactly 1 marks the first listen, so views
            // grow once per track and not on later listens or repeated updates. This compares
            // against the old count, so it must run before setListenCount below overwrites it.
            if (playable.getListenCount() == 0 && history.getListenCount() == 1) {
                track.setViews(track.getViews() + 1);
            }
            // Downloads grow only when the model is not yet downloaded and the record is. For
            // example, model false and record true adds 1; both true adds nothing.
            if (track.isDownloaded() != history.isDownloaded() && history.isDownloaded()) {
                track.setDownloads(track.getDownloads() + 1);
            }
        }

        // Downloaded state, listen count and total time are then overwritten from the record
        // whatever the item class.
        playable.setDownloaded(history.isDownloaded());
        playable.setListenCount(history.getListenCount());
        playable.setListenTotalTime(history.getListenTotalTime());
        onItemChanged(position);
    }

    /**
     * Call this after the public access preference changes so layout choice and the subject image
     * click follow the new value.
     */
    public void initAccessMode() {
        if (settings.isPublicAccess()) {
            accessMode = 1;
        } else {
            accessMode = 0;
        }
    }

    public void setItemListener(CourseItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Only changes the offset getTypeOffset returns; nothing is refreshed here.
     */
    public void setSortOrder(FeedSection sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * No refresh is made here, so only rows bound after this call show the new setting.
     */
    public void setBlurOthers(boolean blurOthers) {
        this.blurOthers = blurOthers;
    }
}
