/*
 * Shows one signed-in account as a row: name and avatar in an AccountInfomationFrame with the
 * social style, a provider icon, and a sign-out link. Tapping sign-out calls the SignOutListener,
 * so setListener must run before the user can tap it. bind and setUserModel fill the row from a
 * Banner, and a pinned Banner hides the sign-out link.
 */
package com.obmelio.englishlistening.view.frame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.englishlistening.R;

import app.model.Banner;
import app.lesson.ui.ObjectDescriptionState;
import ui.SignOutListener;

public class AccountItemFrame extends FrameLayout {
    private TextView signOutView;
    private ImageView socialIcon;
    private AccountInfomationFrame infoFrame;
    private SignOutListener signOutListener;

    public AccountItemFrame(Context context) {
        super(context);
        init();
    }

    private void init() {
        View itemView = View.inflate(getContext(), R.layout.item_account, null);

        infoFrame = (AccountInfomationFrame) itemView.findViewById(R.id.account_infomation_frame_item_account);
        infoFrame.setStyle(AccountInfomationFrame.Style.SOCIAL);

        socialIcon = (ImageView) itemView.findViewById(R.id.img_social_item_account);
        signOutView = (TextView) itemView.findViewById(R.id.txt_signout_item_account);
        signOutView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                signOutListener.onSignOut();
            }
        });

        addView(itemView);
    }

    /**
     * Goes through setUserModel, so the sign-out link's visibility follows the pinned flag here as
     * well.
     */
    public void bind(ObjectDescriptionState objectDescription) {
        setUserModel(objectDescription.getInfo());
        socialIcon.setImageDrawable(objectDescription.getIcon());
    }

    public AccountInfomationFrame getAccountInfomationFrame() {
        return infoFrame;
    }

    public void setListener(SignOutListener listener) {
        signOutListener = listener;
    }

    public void setSignOutTextResource(int signout) {
        signOutView.setText(signout);
    }

    /**
     * A pinned account gets no sign-out link, and any other account shows it again. A reused frame
     * therefore resets the link's visibility for each new model.
     */
    public void setUserModel(Banner model) {
        infoFrame.setInfomation(model);
        if (model.isPinned()) {
            signOutView.setVisibility(GONE);
        } else signOutView.setVisibility(VISIBLE);
    }
}
