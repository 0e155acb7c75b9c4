/*
 * Builds share text for one item, its name followed by a link, in an editable box, and lets the
 * user switch the link between a deep link and a web link with two radio items. setShareContent
 * stores the item, resets the mode to deep link and calls dispatchShare. dispatchShare picks a
 * builder by the item's runtime type; each builder forms a path from AppConfig and hands it to
 * buildShareText, which adds the host for the current shareMode. Each radio click changes
 * shareMode and runs dispatchShare again, so the box is rebuilt and any text the user typed in it
 * is replaced. getContent returns whatever the box holds when it is read.
 */
package com.obmelio.englishlistening.view.frame;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.englishlistening.AppConfig;
import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.common.util.AppPreferences;
import com.obmelio.englishlistening.view.widget.CustomImageButton;
import com.obmelio.englishlistening.view.widget.RadioItem;
import com.obmelio.englishlistening.model.ProgramLesson;
import com.obmelio.englishlistening.model.RssFeed;
import com.obmelio.englishlistening.model.ShareContent;
import com.obmelio.englishlistening.model.ShareDictionaryContent;
import com.obmelio.englishlistening.model.ShareUnitContent;
import com.obmelio.englishlistening.model.ShareWordContent;
import com.obmelio.englishlistening.model.ShareableItem;

public class ObjectShareFrame extends FrameLayout implements View.OnClickListener {
    @BindView(R.id.radio_deep_link_object_share)
    RadioItem radioDeepLink;

    @BindView(R.id.radio_pure_link_object_share)
    RadioItem radioPureLink;

    @BindView(R.id.edt_object_share)
    EditText edtContent;

    @BindView(R.id.btn_help_deeplink_object_share)
    CustomImageButton btnDeepLinkHelp;

    @BindView(R.id.txt_description_object_share)
    TextView txtDescription;

    /**
     * Last item passed to setShareContent. While it is null, dispatchShare matches no branch and
     * the box keeps its text.
     */
    private ShareContent shareContent;
    // 0: deep link, 1: pure link
    private int shareMode;

    public ObjectShareFrame(Context context) {
        super(context);
        initViews();
    }

    /**
     * Joins the name, one space, and the host plus the given path. The host is the deep link host
     * when shareMode is 0 and the web link host for any other value. Example: name "Unit 3" with
     * path P in mode 1 gives "Unit 3 " + web host + P. A null name is written as "null" by string
     * concatenation.
     */
    private String buildShareText(String name, String readableKey) {
        String link;
        if (shareMode == 0) {
            link = AppConfig.getInstance().getDeepLinkHost() + readableKey;
        } else {
            link = AppConfig.getInstance().getWebLinkHost() + readableKey;
        }
        return name + " " + link;
    }

    private void initViews() {
        View v = FrameLayout.inflate(getContext(), R.layout.object_share, null);
        // Binding must happen before any bound field is used below; v is attached to this frame
        // only at the end, by addView.
        ButterKnife.bind(this, v);

        // The help text starts hidden and is toggled by the help button.
        txtDescription.setVisibility(View.GONE);

        AppPreferences preferences = AppPreferences.getInstance();

        btnDeepLinkHelp.setImage(preferences.getHelpIcon());
        radioDeepLink.getTextView().setText(R.string.deep_link);
        radioPureLink.getTextView().setText(R.string.pure_link);

        radioDeepLink.setOnClickListener(this);
        radioPureLink.setOnClickListener(this);
        btnDeepLinkHelp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the help string each time it is shown, so the view needs no text until the
                // first tap.
                if (txtDescription.getVisibility() == GONE) {
                    txtDescription.setText(R.string.deep_link_help);
                    txtDescription.setVisibility(VISIBLE);
                } else {
                    txtDescription.setVisibility(GONE);
                }
            }
        });

        addView(v);
    }

    private void shareDictionaryContent(ShareDictionaryContent shareDictionaryContent) {
        shareWithKey(shareDictionaryContent);
    }

    private void shareSentenceContent(ProgramLesson sentence) {
        String link;
        String generalLink = AppConfig.getInstance().getLessonLinkPath();
        // Without a readable key the link is only the lesson path, so the shared text still
        // carries a link.
        if (sentence.getReadableKey() != null) {
            link = generalLink + sentence.getReadableKey();
        } else {
            link = generalLink;
        }

        String text = buildShareText(sentence.getName(), link);
        showShareText(shareMode, text);
    }

    private void shareUnitContent(ShareUnitContent shareUnitContent) {
        shareWithKey(shareUnitContent);
    }

    private void shareLinkContent(RssFeed link) {
        String deepLink;
        String generalLink = AppConfig.getInstance().getRssLinkPath();
        // The feed's own link is added after "?link=" exactly as returned; when it is null, only
        // the RSS path is used.
        if (link.getLink() != null) {
            deepLink = generalLink + "?link=" + link.getLink();
        } else {
            deepLink = generalLink;
        }

        String shareText = buildShareText(link.getName(), deepLink);
        showShareText(shareMode, shareText);

    }

    /**
     * Shared by word, dictionary and unit content, which all use the item link path plus the
     * readable key.
     */
    private void shareWithKey(ShareableItem shareableItem) {
        String link;
        String generalLink = AppConfig.getInstance().getItemLinkPath();
        if (shareableItem.getReadableKey() != null) {
            link = generalLink + shareableItem.getReadableKey();
        } else {
            link = generalLink;
        }

        String text = buildShareText(shareableItem.getName(), link);
        showShareText(shareMode, text);
    }

    private void shareWordContent(ShareWordContent shareWordContent) {
        shareWithKey(shareWordContent);
    }

    /**
     * The order of the instanceof checks decides the builder when a value matches more than one
     * type. A type that matches none leaves the box unchanged.
     */
    private void dispatchShare() {
        if (shareContent instanceof ProgramLesson) {
            shareSentenceContent((ProgramLesson) shareContent);
        } else if (shareContent instanceof ShareWordContent) {
            shareWordContent((ShareWordContent) shareContent);
        } else if (shareContent instanceof ShareDictionaryContent) {
            shareDictionaryContent((ShareDictionaryContent) shareContent);
        } else if (shareContent instanceof ShareUnitContent) {
            shareUnitContent((ShareUnitContent) shareContent);
        } else if (shareContent instanceof RssFeed) {
            shareLinkContent((RssFeed) shareContent);
        }
    }

    private void showShareText(int mode, String text) {
        // Sets the radio states from mode as well, so after setShareContent resets the mode to 0
        // the radios show deep link again.
        if (mode == 0) {
            radioDeepLink.setChecked(true);
            radioPureLink.setChecked(false);
        } else {
            radioDeepLink.setChecked(false);
            radioPureLink.setChecked(true);
        }

        edtContent.setText(text);
        // Moves the cursor to the end of the new text.
        edtContent.setSelection(edtContent.getText().length());
    }

    public void clearContent() {
        edtContent.setText("");
    }

    public void setShareContent(ShareContent content) {
        // Each new item starts in deep link mode, whatever mode the previous item used.
        shareMode = 0;
        this.shareContent = content;
        dispatchShare();
    }

    public String getContent() {
        return edtContent.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // A click from any other view skips both cases but still rebuilds the text below.
        switch (v.getId()) {
            case R.id.radio_deep_link_object_share:
                radioDeepLink.setChecked(true);
                radioPureLink.setChecked(false);
                shareMode = 0;
                break;
            case R.id.radio_pure_link_object_share:
                radioDeepLink.setChecked(false);
                radioPureLink.setChecked(true);
                shareMode = 1;
                break;
        }
        dispatchShare();
    }
}
