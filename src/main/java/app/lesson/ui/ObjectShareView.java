/*
 * Builds a share string of text plus link for a keyed model and shows it in an editable field,
 * with radio items to choose a deep-link or plain-link prefix. setObject resets the choice to deep
 * link and calls bindCurrentObject. That method picks a path by the model's type, appends a key or
 * feed link, and passes the result through buildLink and setLinkText. Clicking either radio item
 * updates linkType and rebuilds the text. getContent returns whatever the field holds, including
 * any edits the user made.
 */
package app.lesson.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.CustomImageButton;
import com.obmelio.englishlistening.view.widget.RadioItem;

import app.model.Announcement;
import app.model.BaseItem;
import app.model.Episode;
import app.model.EpisodeModel;
import app.model.KeyedModel;
import app.model.Notice;
import app.model.Track;
import app.res2.MetadataCache;
import app.util.IconTheme;

public class ObjectShareView extends FrameLayout implements View.OnClickListener {

    RadioItem deepLinkRadio;
    RadioItem pureLinkRadio;
    EditText linkEditText;
    CustomImageButton helpButton;
    TextView descriptionText;

    private KeyedModel sharedObject;
    /**
     * 0 selects the deep-link prefix and any other value the pure-link prefix; only 0 and 1 are
     * ever assigned.
     */
    private int linkType;

    public ObjectShareView(Context context) {
        super(context);
        initView();
    }

    /**
     * The result is the text, a space, then the prefix joined to the path; for example, text
     * "Intro", prefix "p/" and path "x" give "Intro p/x".
     */
    private String buildLink(String linkText, String linkUrl) {
        String shareUrl;
        if (linkType == 0) {
            shareUrl = MetadataCache.getInstance().getDeepLinkPrefix();
        } else {
            shareUrl = MetadataCache.getInstance().getPureLinkPrefix();
        }
        shareUrl += linkUrl;
        return linkText + " " + shareUrl;
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.object_share, null);
        deepLinkRadio = view.findViewById(R.id.radio_deep_link_object_share);
        pureLinkRadio = view.findViewById(R.id.radio_pure_link_object_share);
        linkEditText = view.findViewById(R.id.edt_object_share);
        helpButton = view.findViewById(R.id.btn_help_deeplink_object_share);
        descriptionText = view.findViewById(R.id.txt_description_object_share);
        // The help description starts hidden, and the help button toggles it.
        descriptionText.setVisibility(GONE);
        IconTheme theme = IconTheme.getInstance();
        helpButton.setImage(theme.getHelpIcon());
        deepLinkRadio.getTextView().setText(R.string.deep_link);
        pureLinkRadio.getTextView().setText(R.string.pure_link);
        deepLinkRadio.setOnClickListener(this);
        pureLinkRadio.setOnClickListener(this);

        helpButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (descriptionText.getVisibility() == GONE) {
                    descriptionText.setText(R.string.deep_link_help);
                    descriptionText.setVisibility(VISIBLE);
                } else {
                    descriptionText.setVisibility(GONE);
                }
            }
        });
        addView(view);
    }

    private void bindEventLink(Episode object) {
        bindObjectLink(object);
    }

    private void bindModelLink(Track object) {
        String link = MetadataCache.getInstance().getTrackPath();
        // Without a readable key, the bare track path is used.
        if (object.getReadableKey() != null) {
            link += object.getReadableKey();
        }
        link = buildLink(object.getName(), link);
        setLinkText(linkType, link);
    }

    private void bindSeriesLink(Announcement object) {
        bindObjectLink(object);
    }

    private void bindRssLink(Notice object) {
        String link = MetadataCache.getInstance().getRssPath();
        if (object.getLink() != null) {
            // The feed link goes in unchanged as the value of the link query parameter.
            link += "?link=" + object.getLink();
        }
        link = buildLink(object.getName(), link);
        setLinkText(linkType, link);
    }

    private void bindObjectLink(BaseItem object) {
        String link = MetadataCache.getInstance().getObjectPath();
        if (object.getReadableKey() != null) {
            link += object.getReadableKey();
        }
        link = buildLink(object.getName(), link);
        setLinkText(linkType, link);
    }

    private void bindPlaylistLink(EpisodeModel object) {
        bindObjectLink(object);
    }

    private void bindCurrentObject() {
        // Track is checked first, so order decides the branch for a model that matches more than
        // one type. A model matching none leaves the field as it was.
        if (sharedObject instanceof Track) {
            bindModelLink((Track) sharedObject);
        } else if (sharedObject instanceof EpisodeModel) {
            bindPlaylistLink((EpisodeModel) sharedObject);
        } else if (sharedObject instanceof Episode) {
            bindEventLink((Episode) sharedObject);
        } else if (sharedObject instanceof Announcement) {
            bindSeriesLink((Announcement) sharedObject);
        } else if (sharedObject instanceof Notice) {
            bindRssLink((Notice) sharedObject);
        }
    }

    /**
     * The radio state is set here as well, so a rebind after setObject shows the reset choice. The
     * cursor is then moved to the end of the text.
     */
    private void setLinkText(int linkType, String link) {
        if (linkType == 0) {
            deepLinkRadio.setChecked(true);
            pureLinkRadio.setChecked(false);
        } else {
            deepLinkRadio.setChecked(false);
            pureLinkRadio.setChecked(true);
        }
        linkEditText.setText(link);
        linkEditText.setSelection(linkEditText.getText().length());
    }

    public void clearInput() {
        linkEditText.setText("");
    }

    public String getContent() {
        return linkEditText.getText().toString();
    }

    public void setObject(KeyedModel object) {
        linkType = 0;
        sharedObject = object;
        bindCurrentObject();
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view only trigger the rebind below.
        switch (view.getId()) {
            case R.id.radio_deep_link_object_share:
                deepLinkRadio.setChecked(true);
                pureLinkRadio.setChecked(false);
                linkType = 0;
                break;
            case R.id.radio_pure_link_object_share:
                deepLinkRadio.setChecked(false);
                pureLinkRadio.setChecked(true);
                linkType = 1;
                break;
        }
        // Rebinding replaces anything the user typed with a freshly built link.
        bindCurrentObject();
    }
}
