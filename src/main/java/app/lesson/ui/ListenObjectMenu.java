/*
 * Shows an action menu for one Playable with download, queue, share, add-to-collection,
 * remove-from-collection and detail buttons, each of which hands the bound object to a
 * ListenObjectMenuListener. The constructor inflates the layout and sets the fixed labels.
 * bindActions must then attach the object, listener and optional collection id, because until then
 * no button has a click listener. bindListenObject only refreshes the download label, and
 * hideRemoveButton can hide the remove entry after binding.
 */
package app.lesson.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.SimpleTextAndIconButton;

import app.model.Playable;
import app.model.Recording;

public class ListenObjectMenu extends FrameLayout {
    private SimpleTextAndIconButton downloadButton;
    private SimpleTextAndIconButton queueButton;
    private SimpleTextAndIconButton shareButton;
    private SimpleTextAndIconButton addToCollectionButton;
    private SimpleTextAndIconButton removeFromCollectionButton;
    private SimpleTextAndIconButton detailButton;
    /**
     * Holds the object from the latest bindActions call. bindListenObject does not change it, so
     * getListenObject returns null before the first bindActions.
     */
    private Playable listenObject;

    /**
     * Each callback receives the object captured when bindActions ran, not one bound later through
     * bindListenObject.
     */
    public interface ListenObjectMenuListener {
        void onQueue(Playable listenObject);
        void onDownload(Playable listenObject);
        void onDetail(Playable listenObject);
        void onAddToCollection(Playable listenObject);
        void onRemoveFromCollection(Playable listenObject, String collectionId);
        void onShare(Playable listenObject);
    }

    public ListenObjectMenu(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflated without a parent, so the root's layout attributes are dropped and addView gives
        // it FrameLayout's default match-parent size.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.listen_object_menu_frame_layout, null);
        downloadButton = (SimpleTextAndIconButton) layout.findViewById(R.id.btn_download_listen_object_menu);
        queueButton = (SimpleTextAndIconButton) layout.findViewById(R.id.btn_queue_listen_object_menu);
        shareButton = (SimpleTextAndIconButton) layout.findViewById(R.id.btn_share_listen_object_menu);
        addToCollectionButton = (SimpleTextAndIconButton) layout.findViewById(R.id.btn_add_to_collection_listen_object_menu);
        removeFromCollectionButton = (SimpleTextAndIconButton) layout.findViewById(R.id.btn_remove_from_collection_listen_object_menu);
        detailButton = (SimpleTextAndIconButton) layout.findViewById(R.id.btn_detail_listen_object_menu);
        // The download and remove labels are not set here because they depend on the bound object
        // and collection; setData and bindActions set them.
        addToCollectionButton.setText(R.string.add_to_collection_title);
        queueButton.setText(R.string.add_to_queue_listen_object_menu);
        shareButton.setText(R.string.share_listen_object_menu);
        detailButton.setText(R.string.detail_listen_object_menu);
        addView(layout);
    }

    /**
     * Chooses the download label from isDownloaded. A downloaded object shows the un-download
     * text, so the one button offers either action and onDownload receives the same object in both
     * cases.
     */
    private void setData(final Playable listenObject){
        if(listenObject.isDownloaded()) {
            downloadButton.setText(R.string.un_download_listen_object_menu);
        } else {
            downloadButton.setText(R.string.download_listen_object_menu);
        }
    }

    /**
     * Refreshes only the download label, for example after the download state changes; the click
     * listeners and the stored object stay as bindActions left them.
     */
    public void bindListenObject(final Playable listenObject){
        setData(listenObject);
    }

    public void hideRemoveButton(){
        removeFromCollectionButton.setVisibility(GONE);
    }

    /**
     * Each call replaces the click listeners of the five buttons that always exist. The remove
     * button gets a new listener only when collectionId is non-null; otherwise it is hidden.
     */
    public void bindActions(final Playable listenObject, final String collectionId, final ListenObjectMenuListener listener){
        this.listenObject = listenObject;
        // Sharing is offered for every Playable except a Recording.
        if(listenObject instanceof Recording) {
            shareButton.setVisibility(GONE);
        } else {
            shareButton.setVisibility(VISIBLE);
        }
        setData(listenObject);

        // A non-null collectionId enables removal and is passed to onRemoveFromCollection along
        // with the object.
        if(collectionId != null) {
            removeFromCollectionButton.setVisibility(VISIBLE);
            removeFromCollectionButton.setText(R.string.remove_from_collection);
            removeFromCollectionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRemoveFromCollection(listenObject, collectionId);
                }
            });
        } else {
            removeFromCollectionButton.setVisibility(GONE);
        }

        downloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDownload(listenObject);
            }
        });

        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onShare(listenObject);
            }
        });

        queueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onQueue(listenObject);
            }
        });

        addToCollectionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAddToCollection(listenObject);
            }
        });

        detailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDetail(listenObject);
            }
        });
    }

    public Playable getListenObject(){
        return listenObject;
    }
}
