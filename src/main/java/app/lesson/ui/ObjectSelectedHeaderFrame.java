/*
 * Shows a header for a selected item, with its image, name and three action buttons: subscribe,
 * comments and share. createView inflates the layout, styles and wires the buttons, and binds the
 * current item. It then injects the presenter and calls setView and clear on it. bindValues is the
 * one place that maps the item onto the views; it runs again after setObject swaps the item and
 * after a subscription toggle. Subscribing applies only to Post items: it flips the liked flag,
 * adjusts the rating, subscribes or unsubscribes a messaging topic derived from the key, and
 * informs the presenter for announcements and episodes.
 */
package app.lesson.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.MainActivity;
import com.obmelio.englishlistening.view.widget.RoundedColorButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import util.Logger;
import app.model.Announcement;
import app.model.BaseItem;
import app.model.Episode;
import app.model.EpisodeModel;
import app.model.Post;
import app.presenter.UserPresenter;
import app.util.AppUtils;
import app.util.IconTheme;
import app.view.ObjectSelectedView;
import ui.BaseView;

public class ObjectSelectedHeaderFrame extends BaseView implements ObjectSelectedView {

    /**
     * Package-private so ObjectSelectedHeaderInjector can assign it. It is null until the
     * injectPlayer call near the end of createView.
     */
    UserPresenter presenter;

    private RoundedColorButton subscribeButton;
    private RoundedColorButton commentsButton;
    private RoundedColorButton shareButton;
    private SimpleDraweeView imageView;
    private TextView nameText;
    private MaterialRatingBar ratingBar;

    private BaseItem item;
    /**
     * Zero means no colour has been chosen yet. Once set, it is kept across later item changes, so
     * the placeholder colour stays the same.
     */
    private int headerColor;

    public ObjectSelectedHeaderFrame(Context context, BaseItem object) {
        super(context);
        Logger.debug("checknewObjectSelectedHeaderFrameWrapper");
        item = object;
    }

    private void toggleSubscription() {
        if (item instanceof Post) {
            Post object = (Post) item;
            if (object.getKey() == null) {
                // object is being load
                return;
            }
            // A signed-out user is shown the login view instead, and nothing changes.
            if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                ((MainActivity) getContext2()).getAccountView().showLogin();
                return;
            }
            // The flag is flipped locally first so bindValues below shows the new state; for
            // example, unliked with rating 4 becomes liked with rating 5.
            boolean likeValue = !object.isLiked();
            object.setLiked(likeValue);

            // The topic is the key with non-alphanumeric characters stripped. A null result skips
            // the messaging call, but the rating still changes.
            String stripped = AppUtils.stripNonAlphanumeric(object.getKey());
            if (likeValue) {
                if (stripped != null) {
                    FirebaseMessaging.getInstance().subscribeToTopic(stripped);
                }
                object.setRating(object.getRating() + 1);
            } else {
                if (stripped != null) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(stripped);
                }
                object.setRating(object.getRating() - 1);
            }
            // Posts that are neither Announcement nor Episode change only locally.
            if (object instanceof Announcement) {
                presenter.setAnnouncementSubscribed(object.getKey(), likeValue);
            } else if (object instanceof Episode) {
                presenter.setEpisodeSubscribed(object.getKey(), likeValue);
            }
            bindValues();
        }
    }

    private void setActionButtonsVisibility(int visible) {
        subscribeButton.setVisibility(visible);
        commentsButton.setVisibility(visible);
        shareButton.setVisibility(visible);
    }

    private void bindValues() {
        if (item != null) {
            // An item colour of 0 counts as no colour, so a random one is used instead.
            if (headerColor == 0) {
                if (item.getImageColor() != 0) {
                    headerColor = item.getImageColor();
                } else {
                    headerColor = AppUtils.randomColor();
                }
            }
            ColorDrawable placeHolder = new ColorDrawable(headerColor);
            imageView.getHierarchy().setPlaceholderImage(placeHolder);

            // A null key means the item is still loading, so the name shows a placeholder and no
            // image URL is set yet.
            if (item.getKey() == null) {
                nameText.setText("Loading...");
            } else {
                nameText.setText(item.getName());
                imageView.setImageURI(IconTheme.getInstance().getImageUrl(item.getImage()));
            }
            shareButton.setText(R.string.share_listen_object_menu);
            if (item instanceof Post) {
                Post object = (Post) item;
                // Unliked items show 0 on the button rather than their real rating.
                if (object.isLiked()) {
                    subscribeButton.setText(R.string.subscribed);
                    subscribeButton.setNumber(object.getRating());
                } else {
                    subscribeButton.setText(R.string.subscribe);
                    subscribeButton.setNumber(0);
                }
                commentsButton.setText(R.string.comments);
                commentsButton.setNumber(object.getComments());
            } else if (item instanceof EpisodeModel) {
                subscribeButton.setVisibility(View.GONE);
                commentsButton.setText(R.string.comments);
                EpisodeModel model = (EpisodeModel) item;
                commentsButton.setNumber(model.getComments());
                if (model.getRating() > 0) {
                    ratingBar.setRating(model.getRating());
                    ratingBar.setVisibility(View.VISIBLE);
                } else {
                    ratingBar.setVisibility(View.GONE);
                }
            } else {
                // All other types hide all three buttons. Nothing in bindValues makes a hidden
                // button visible again.
                setActionButtonsVisibility(View.GONE);
            }
        }
    }

    @Override
    protected ViewGroup createView() {
        ViewGroup view = (ViewGroup) LayoutInflater.from(getContext2()).inflate(R.layout.object_selected_header_frame, null);
        ratingBar = view.findViewById(R.id.rating_bar_object_selected);
        ratingBar.setVisibility(View.GONE);
        ratingBar.setIsIndicator(true);
        subscribeButton = view.findViewById(R.id.btn_action_1_object_selected_header);
        commentsButton = view.findViewById(R.id.btn_action_2_object_selected_header);
        shareButton = view.findViewById(R.id.btn_action_3_object_selected_header);

        int actionButtonColor = IconTheme.getInstance().getButtonColor();
        shareButton.setBackgroundColor(actionButtonColor);
        shareButton.setBorderColor(Color.LTGRAY);
        shareButton.setTextColor(IconTheme.getInstance().getTextColor());
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMainActivity().showShareDialog(item);
            }
        });

        commentsButton.setBackgroundColor(actionButtonColor);
        commentsButton.setBorderColor(Color.LTGRAY);
        commentsButton.setTextColor(IconTheme.getInstance().getTextColor());
        commentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMainActivity().showEditor(item);
            }
        });

        subscribeButton.setBackgroundColor(Color.RED);
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSubscription();
            }
        });

        nameText = view.findViewById(R.id.txt_name_object_selected_header);
        imageView = view.findViewById(R.id.img_object_selected_header);
        // Binding runs before the presenter is injected, which works because bindValues never uses
        // the presenter.
        bindValues();

        // presenter stays null until this call, so setView and clear must come after it.
        getMainActivity().getPlayerComponent().injectPlayer(this);
        presenter.setView(this);
        presenter.clear();
        return view;
    }

    public void setObject(BaseItem object) {
        // A new object is ignored when the current item has the same class and already has a name
        // and an image, even if the keys differ. Otherwise it replaces the item and is rebound;
        // for example, a loaded Episode is kept when another Episode arrives.
        if (item != null && item.getClass() == object.getClass() && item.getName() != null && item.getImage() != null) {
            // Already loaded
        } else {
            item = object;
            bindValues();
        }
    }
}
