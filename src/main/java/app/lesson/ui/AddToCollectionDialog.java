/*
 * Shows a sliding popup that lets the user add the current Playable to collections or remove it
 * from them, using a CollectionListFrame in selection mode. createContentView injects the
 * presenter and builds a header row for the item. setObject must come after that: it builds a
 * fresh collection list, filters it by the item's current collections, and turns taps into
 * presenter add or remove calls. The presenter reports back through onCollectionCreated and
 * onCollectionRemoved. These update the item's local collection list and call searchInFragment on
 * the main activity with the item's key. The target field is shared by the tap listener and both
 * callbacks.
 */
package app.lesson.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.CustomImageButton;

import java.util.ArrayList;

import util.Logger;
import app.model.Playable;
import app.model.Recording;
import app.model.Section;
import app.model.Track;
import app.presenter.CommentPresenter;
import app.res2.Analytics;
import app.util.IconTheme;
import app.view.CommentView;

public class AddToCollectionDialog extends BaseSlidingPopup implements CommentView {

    /**
     * Package-private so AddToCollectionDialogInjector can assign it. It is null until the inject
     * call at the start of createContentView.
     */
    CommentPresenter presenter;

    private FrameLayout collectionListContainer;
    private FrameLayout lessonInfoContainer;
    /**
     * Rebuilt on every setObject call and null before the first one, which is why the header
     * button and both callbacks check it.
     */
    private CollectionListFrame collectionList;
    private LessonItemViewHolder lessonInfoView;
    /**
     * The item being filed, read by the tap listener and by both presenter callbacks.
     */
    private Playable target;

    public AddToCollectionDialog(Context context) {
        super(context);
    }

    @Override
    protected View createLeftHeaderView() {
        CustomImageButton leftButton = new CustomImageButton(getContext2());
        leftButton.setImage(IconTheme.getInstance().getAddIcon());
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setObject has created a list, tapping the add button does nothing.
                if (collectionList != null) {
                    collectionList.showAddCollectionDialog();
                }
            }
        });
        return leftButton;
    }

    @Override
    protected int getTitleResId() {
        return R.string.add_to_collection_title;
    }

    @Override
    protected ViewGroup createContentView() {
        // Injection must come first, because presenter is null until it runs and setView is called
        // on it next.
        getMainActivity().getRssComponent().inject(this);
        presenter.setView(this);
        ViewGroup view = (ViewGroup) LayoutInflater.from(getContext2()).inflate(R.layout.add_to_collection_fragment_dialog, null);
        collectionListContainer = view.findViewById(R.id.view_container_collection_list_add_collection_dialog);
        lessonInfoContainer = view.findViewById(R.id.view_container_lesson_infomation_add_collection_dialog);

        ViewGroup itemView = (ViewGroup) LayoutInflater.from(getContext2()).inflate(R.layout.lesson_item_layout, null);
        // The holder is kept so setObject can bind the chosen item into this header row.
        lessonInfoView = new LessonItemViewHolder(itemView, true, 0);
        lessonInfoContainer.addView(itemView);
        return view;
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onCollectionCreated(String title) {
        if (collectionList != null) {
            collectionList.setSearchQuery(title);
        }
        if (target != null) {
            // A null collection list is replaced by an empty one so the new title can be added;
            // for example, null becomes a one-element list holding the title.
            if (target.getCollections() == null) {
                target.setCollections(new ArrayList<String>());
            }
            target.getCollections().add(title);
            getMainActivity().searchInFragment(target.getKey());
        }
    }

    @Override
    public void onCollectionRemoved(String title) {
        if (collectionList != null) {
            collectionList.setSortKey(title);
        }
        if (target != null) {
            target.getCollections().remove(title);
            Logger.debug("removecollectionfromobject", title, target.getCollections());
            // An emptied list is stored back as null, the reverse of the null-to-list step in
            // onCollectionCreated; for example, removing "a" from ["a"] leaves null.
            if (target.getCollections().size() == 0) {
                target.setCollections(null);
            }
            getMainActivity().searchInFragment(target.getKey());
        }
    }

    public void setObject(final Playable object) {
        target = object;
        // Recordings get a list built with the flag true, and every other Playable with false.
        if (object instanceof Recording) {
            collectionList = new CollectionListFrame(getContext2(), true);
        } else {
            collectionList = new CollectionListFrame(getContext2(), false);
        }
        collectionList.setSelectionMode(true);
        collectionList.setScrollEnabled(false);
        collectionList.setPending(true);
        // Clearing first means repeated setObject calls leave exactly one list view in the
        // container.
        collectionListContainer.removeAllViews();
        collectionListContainer.addView(collectionList.getView());
        // The item's current collections, which may be null, become the tag filter for the new
        // list.
        collectionList.setTagFilter(object.getCollections());

        collectionList.setItemSelectListener(new CollectionListFrame.ItemSelectListener() {
            @Override
            public void onItemSelected(final Section section) {
                if (target != null) {
                    // Expanded sections go to the remove calls, and others go to the add
                    // calls and log an analytics event. A target that is neither Track nor
                    // Recording gets no presenter call.
                    if (section.isExpanded()) {
                        if (target instanceof Track) {
                            presenter.removeLessonFromCollection(target.getKey(), section.getKey());
                        } else if (target instanceof Recording) {
                            presenter.removeEpisodeFromCollection(target.getKey(), section.getKey());
                        }
                    } else {
                        if (target instanceof Track) {
                            presenter.addLessonToCollection((Track) target, section.getKey());
                        } else if (target instanceof Recording) {
                            presenter.addEpisodeToCollection((Recording) target, section.getKey());
                        }
                        Analytics.getInstance().logCollectionEvent(section.getKey(), target.getName());
                    }
                }
            }
        });
        // Binding only happens once createContentView has created the holder.
        if (lessonInfoView != null) {
            lessonInfoView.bindItem(object, true);
        }
    }
}
