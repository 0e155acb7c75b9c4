/*
 * Compound view that shows an account's avatar, name, email line and premium label, filled from a
 * Banner. initViews inflates the layout and routes name and avatar clicks to an
 * AccountInfomationListener. setStyle switches whether those clicks are enabled. setInfomation
 * hides the progress view and shows the content. It takes the name from getUrl, the email line
 * from getTitle, the premium label from isHidden and the avatar image from getSubtitle.
 */
package com.obmelio.englishlistening.view.frame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmelio.englishlistening.R;

import app.util.IconTheme;

import app.model.Banner;

public class AccountInfomationFrame extends FrameLayout {

    public enum Style {
        NATIVE,
        SOCIAL
    }

    public interface AccountInfomationListener {
        void onNameClick(String url);
        void onAvatarClick();
    }
    /**
     * Package-private view references filled in initViews.
     */
    AvatarView avatarView;
    TextView nameText;
    TextView emailText;
    TextView detailText;
    View progressView;
    View containerView;

    private Style style;
    private AccountInfomationListener listener;
    private Banner info;

    public AccountInfomationFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.account_infomation, null);
        avatarView = (AvatarView)view.findViewById(R.id.img_avatar_account_infomation);
        nameText = (TextView)view.findViewById(R.id.txt_social_name);
        emailText = (TextView)view.findViewById(R.id.txt_social_email);
        detailText = (TextView)view.findViewById(R.id.txt_account_detail);
        progressView = view.findViewById(R.id.circle_progress_account_information);
        containerView = view.findViewById(R.id.view_container_account_information);
        addView(view);
        // The avatar starts unclickable; setStyle(NATIVE) turns it on, and setInfomation turns it
        // off again when it falls back to the default avatar.
        avatarView.setClickable(false);
        nameText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any setInfomation the listener receives null. setListener must have been
                // called before the name or avatar can be clicked.
                if (info != null) {
                    listener.onNameClick(info.getUrl());
                } else {
                    listener.onNameClick(null);
                }
            }
        });
        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAvatarClick();
            }
        });
    }

    public void hideProgress() {
        progressView.setVisibility(GONE);
    }
    public void showProgress() {
        progressView.setVisibility(VISIBLE);
    }
    public void setAvatarSize(int size) {
        // Width and height receive the same pixel value, and requestLayout makes the new size take
        // effect.
        avatarView.getLayoutParams().height = size;
        avatarView.getLayoutParams().width = size;
        avatarView.requestLayout();
    }
    public void setEmail(String email) {
        emailText.setText(email);
    }
    public void setImage(String image) {
        Uri uri = Uri.parse(image);
        avatarView.setResource(uri);
    }
    public void setInfomation(Banner info) {
        this.info = info;
        progressView.setVisibility(GONE);
        containerView.setVisibility(VISIBLE);
        // getUrl is used as the display name, and a null value shows the no_name string.
        setName(info.getUrl());
        if (info.getTitle() != null) {
            emailText.setVisibility(VISIBLE);
            emailText.setText(info.getTitle());
        } else {
            emailText.setVisibility(GONE);
        }
        if (info.isHidden()) {
            detailText.setText("Premium user");
            detailText.setVisibility(VISIBLE);
        } else {
            detailText.setVisibility(GONE);
        }
        // A null or empty subtitle shows the theme's default avatar. The avatar is also made
        // unclickable, even when setStyle(NATIVE) enabled it earlier.
        if (info.getSubtitle() != null && ! info.getSubtitle().equals("")) {
            setImage(info.getSubtitle());
        } else {
            Drawable dr = IconTheme.getInstance().getDefaultAvatar();
            avatarView.setResource(dr);
            avatarView.setClickable(false);
        }
    }
    public void setListener(AccountInfomationFrame.AccountInfomationListener listener) {
        this.listener = listener;
    }

    public void setName(String username) {
        if (username == null) {
            this.nameText.setText(getResources().getString(R.string.no_name));
        } else {
            this.nameText.setText(username);
        }
    }

    public void setStyle(Style style) {
        // The stored style is not read anywhere else in this class; only the clickability set
        // below has an effect.
        this.style = style;
        if (style == Style.NATIVE) {
            nameText.setClickable(true);
            avatarView.setClickable(true);
        } else {
            nameText.setClickable(false);
            avatarView.setClickable(false);
        }
    }
}
