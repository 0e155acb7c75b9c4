/*
 * Shows either an image loaded from a URI in a SimpleDraweeView or a local drawable in a plain
 * ImageView, and each setResource overload makes its own view visible and hides the other.
 */
package com.obmelio.englishlistening.view.frame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obmelio.englishlistening.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AvatarView extends FrameLayout {
    SimpleDraweeView avatarImage;
    ImageView placeholderImage;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View v = View.inflate(getContext(), R.layout.avatar_view, null);
        avatarImage = (SimpleDraweeView) v.findViewById(R.id.img_social_avatar);
        placeholderImage = (ImageView) v.findViewById(R.id.img_social_avatar_noimage);
        addView(v);
    }

    public void setResource(Uri imageUrl) {
        // The URI is given to the drawee view to load, and the placeholder is hidden.
        avatarImage.setImageURI(imageUrl);
        avatarImage.setVisibility(VISIBLE);
        placeholderImage.setVisibility(GONE);
    }

    public void setResource(Drawable drawable) {
        // The drawable goes to the placeholder, and the drawee view is hidden, so an earlier URI
        // image stops showing.
        placeholderImage.setImageDrawable(drawable);
        placeholderImage.setVisibility(VISIBLE);
        avatarImage.setVisibility(GONE);
    }
}
