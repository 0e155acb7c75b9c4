/*
 * Frame that shows a list of comments with an input field, a send button and an optional rating
 * bar, acting as the ReviewView for a ReviewPresenter that loads, sends, binds and deletes
 * comments. Either start, for the general chat, or setRoom, for comments on one item, must run
 * before use. Both inject the presenter through the MainActivity's component when it is missing
 * and then call setupAdapter. setupAdapter registers this view with the presenter and requests the
 * first page with loadReviews(-1). The hosting context must be a MainActivity, because
 * getMainActivity casts it.
 */
package com.obmelio.englishlistening.view.frame;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.MainActivity;
import com.obmelio.englishlistening.view.widget.CustomImageButton;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import app.res2.AppPreferences;

import app.util.AppUtils;
import app.util.IconTheme;
import app.util.ToastUtils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import app.view.ReviewView;

import app.model.BaseItem;
import app.model.Comment;
import app.model.EpisodeModel;

import app.presenter.ReviewPresenter;

import app.adapter.ChatAdapter;

import util.SessionManager;

public class ChatFrame extends FrameLayout implements ReviewView {
    private ChatAdapter adapter;
    ReviewPresenter presenter;

    ImageView sendButton;
    EditText inputField;
    RecyclerView recyclerView;
    TextView emptyText;
    MaterialRatingBar ratingBar;
    private View ratingContainer;
    private LinearLayoutManager layoutManager;
    /**
     * Null in the general chat started by start. setRoom sets it, and only while it is null are
     * the user's own comments given view type 1.
     */
    private BaseItem room;

    public ChatFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View v = View.inflate(getContext(), R.layout.chat_frame, null);
        sendButton = (ImageView) v.findViewById(R.id.btn_send_chatroom);
        inputField = (EditText) v.findViewById(R.id.edt_message_chatroom);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view_chat_room);
        emptyText = (TextView) v.findViewById(R.id.txt_message_chat_frame);
        ratingBar = (MaterialRatingBar) v.findViewById(R.id.rating_bar_chatFrame);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        addView(v);
        ratingBar.setNumStars(5);
        // The rating bar's parent is shown or hidden as a whole. It stays hidden unless setRoom
        // receives an EpisodeModel.
        ratingContainer = (View) ratingBar.getParent();
        ratingContainer.setVisibility(GONE);
        IconTheme iconTheme = IconTheme.getInstance();
        final com.mikepenz.iconics.IconicsDrawable icon = new com.mikepenz.iconics.IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_send)
                .color(iconTheme.getIconColor())
                .sizeRes(R.dimen.icon_big);
        sendButton.setImageDrawable(icon);
        layoutManager = new LinearLayoutManager(getContext());
        // Send stays disabled until afterTextChanged sees non-empty text. Whitespace-only text
        // enables it, though getText trims before the presenter reads it.
        sendButton.setEnabled(false);
        // Under the night theme the input row's background is a slightly darker shade of the theme
        // background.
        if (AppPreferences.getInstance().getThemeRes() == R.style.AppTheme_Night) {
            ((View)inputField.getParent()).setBackgroundColor(AppUtils.darkenSlightly(iconTheme.getBackgroundColor()));
        }
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    sendButton.setEnabled(false);
                } else {
                    sendButton.setEnabled(true);
                }
            }
        });
        recyclerView.setItemAnimator(null);
        // A logged-out user is shown the login view as soon as this frame is created.
        if (! SessionManager.getInstance().isLoggedIn()) {
            getMainActivity().getAccountView().showLogin();
        }
    }

    private void setupAdapter() {
        presenter.setView(this);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatAdapter(this.getContext()) {
            @Override
            public int getItemViewType(int position) {
                // View type 1 marks a comment whose uid equals the current settings' uid, and only
                // in the general chat. Room comments, comments without a uid and a missing
                // settings object all give 0.
                if (room == null && getItem(position).getUid() != null && getMainActivity().getCurrentSettings() != null &&
                        getItem(position).getUid().equals(getMainActivity().getCurrentSettings().getUid())) {
                    return 1;
                }
                return 0;
            }

            @Override
            protected void onFirstBind() {
                // Passes the created value of the item at position 0 to loadReviews, while the
                // first request from setupAdapter passes -1.
                presenter.loadReviews(adapter.getItem(0).getCreated());
            }

            @Override
            protected void bindDetails(Comment comment, TextView txtName, TextView txtDate, AvatarView imgAvatar, CustomImageButton btnDelete, final int position) {
                // The item is captured per bind so that the delete click sends that comment's key,
                // even if the row is later rebound.
                final Comment item = adapter.getItem(position);
                btnDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.deleteComment(item.getKey());
                    }
                });
                // The presenter fills name, date and avatar, and the view type tells it whether
                // the comment is the user's own.
                presenter.bindReview(getItemViewType(position), comment, txtName, txtDate, imgAvatar);
            }
        };
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                int count = adapter.getItemCount();
                int last = layoutManager.findLastVisibleItemPosition();
                // Follow a newly appended item when close to the end
                if (count == positionStart + 1 && (count - last < 10)) {
                    recyclerView.scrollToPosition(count - 1);
                }

            }
        });
        recyclerView.setAdapter(adapter);
        emptyText.setVisibility(GONE);
        // −1 is the value used for the first page; later pages come from onFirstBind.
        presenter.loadReviews(-1);
    }

    @Override
    public void appendText(String text) {
        adapter.removeItem(text);
    }

    public void start() {
        // The general chat fills from the bottom without reversing, while setRoom reverses the
        // order.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(false);
        if (presenter == null) {
            // Injection happens once; the component sets the presenter field, so later calls reuse
            // it.
            getMainActivity().getApiComponent().injectChat(this);
        }
        // initialize runs before setupAdapter, which calls setView and then loadReviews.
        presenter.initialize();
        setupAdapter();
    }

    @Override
    public int getItems() {
        return adapter.getItemCount();
    }

    @Override
    public MainActivity getMainActivity() {
        return (MainActivity) getContext();
    }

    @Override
    public float getRating() {
        // Outside episode rooms the rating container is hidden, and 0 is reported as the rating.
        if (ratingContainer.getVisibility() == VISIBLE)
            return ratingBar.getRating();
        else
            return 0;
    }

    @Override
    public String getText() {
        return inputField.getText().toString().trim();
    }

    @Override
    public void showMessage(int messageRes) {
        ToastUtils.showShortToastRes(getContext(), messageRes);
    }

    @Override
    public void showEmpty() {
        emptyText.setText(R.string.no_item);
        emptyText.setVisibility(VISIBLE);
    }

    @Override
    public void onDetached() {

    }

    @Override
    public void addItem(Comment comment) {
        adapter.addItem(comment);
        emptyText.setVisibility(GONE);
    }

    public void setRoom(BaseItem room) {
        layoutManager.setStackFromEnd(true);
        // Room comments are laid out in reverse order, unlike the general chat.
        layoutManager.setReverseLayout(true);
        this.room = room;
        if (presenter == null) {
            getMainActivity().getApiComponent().injectChat(this);
        }
        // Only EpisodeModel rooms take a rating; any other room hides the rating container again.
        if (room instanceof EpisodeModel) {
            ratingContainer.setVisibility(VISIBLE);
        } else {
            ratingContainer.setVisibility(GONE);
        }
        // The room reaches the presenter before setupAdapter issues the first loadReviews(-1).
        presenter.setItem(room);
        setupAdapter();
    }

    void sendMessage() {
        // The hosting context must be an AppCompatActivity for the keyboard call, and the
        // presenter reads the text through getText.
        AppUtils.hideKeyboard((AppCompatActivity) getContext());
        presenter.sendMessage();
    }

    @Override
    public void setText(String text) {
        // Guards against a call before initViews has assigned the input field.
        if (inputField != null) {
            inputField.setText(text);
        }
    }

    @Override
    public void clearInput() {
        inputField.setText("");
    }
}
