/*
 * Base frame for an embedded media item that a button folds open and shut. Each click shows or
 * hides the container and the description together, flips expanded, and then calls the subclass's
 * onOpenCloseToggled hook. The description is pushed to its text view at once, and mediaResource
 * is only stored for subclasses to read.
 */
package com.obmelio.englishlistening.view.frame;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmelio.englishlistening.R;

public abstract class BaseMultimediaEmbedFrame extends FrameLayout {

    @BindView(R.id.btn_open_close_multimedia_embed)
    Button btnOpenClose;
    @BindView(R.id.main_container_multimedia_embed)
    FrameLayout mainContainer;
    @BindView(R.id.txt_description_multimedia_embed)
    TextView txtDescription;

    protected String mediaResource;
    private String description;


    /**
     * Starts false, so the first click shows the container and description.
     */
    private boolean expanded;

    protected BaseMultimediaEmbedFrame(Context context) {
        super(context);
    }

    /**
     * Called after every click, once both views have changed visibility and expanded has flipped.
     */
    public abstract void onOpenCloseToggled();

    @OnClick(R.id.btn_open_close_multimedia_embed)
    void onOpenClick() {
        if (expanded) {
            mainContainer.setVisibility(GONE);
            txtDescription.setVisibility(View.GONE);
        } else {
            mainContainer.setVisibility(VISIBLE);
            txtDescription.setVisibility(View.VISIBLE);
        }
        expanded = !expanded;
        onOpenCloseToggled();
    }

    public void setDescription(String description) {
        this.description = description;
        // Needs txtDescription bound first, otherwise the text view field is still null.
        txtDescription.setText(description);

    }

    public void setMediaResource(String mediaResource) {
        this.mediaResource = mediaResource;
    }
}
