/*
 * Shows a header for a selected RSS notice, with its image, name, optional transcript URL and four
 * actions: check new episodes, check transcript updates, import a transcript and share. A checkbox
 * row turns new-episode checking on or off. createView inflates and styles the views, wires each
 * action to the presenter or the main activity, and binds the notice. It then injects the
 * presenter and calls setView and release on it. bindValues maps the notice onto the views and
 * runs again from setRssObject. The presenter reports results through showUpdateResult and
 * showNewEpisodesResult, which show a toast and ask the Callback to refresh when something
 * changed.
 */
package app.lesson.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import util.Logger;
import app.model.Notice;
import app.presenter.WordPresenter;
import app.util.AppUtils;
import app.util.IconTheme;
import app.util.ToastUtils;
import app.view.RssView;
import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.RoundedColorButton;
import com.facebook.drawee.view.SimpleDraweeView;
import ui.BaseView;

public class RssSelectedHeaderFrame extends BaseView implements RssView {

    /**
     * Package-private so RssSelectedHeaderFrameInjector can assign it. It is null until the inject
     * call near the end of createView.
     */
    WordPresenter presenter;

    /**
     * The owner supplies this to reload after changes; it is called only when a count is above
     * zero and a listener has been set.
     */
    interface Callback {
        void onRefresh();
    }

    private RoundedColorButton checkNewEpisodesButton;
    private RoundedColorButton checkTranscriptUpdateButton;
    private RoundedColorButton importTranscriptButton;
    private RoundedColorButton shareButton;
    private SimpleDraweeView imageView;
    private TextView nameText;
    private TextView transcriptUrlText;
    private CheckBox checkNewEpisodesCheckbox;
    private ViewGroup containerCheckbox;

    private Notice rssObject;
    /**
     * Zero means no colour has been chosen yet. Once set, it is kept when setRssObject swaps the
     * notice.
     */
    private int headerColor;
    private Callback listener;

    public RssSelectedHeaderFrame(Context context, Notice object) {
        super(context);
        Logger.debug("checknewObjectRssSelectedHeaderFrameWrapper");
        rssObject = object;
    }

    private void bindValues() {
        Logger.debug("checkupdateValues", headerColor);
        if (rssObject != null) {
            if (headerColor == 0) {
                if (rssObject.getImageColor() != 0) {
                    headerColor = rssObject.getImageColor();
                    Logger.debug("checksetimagecolor", headerColor);
                } else {
                    headerColor = AppUtils.randomColor();
                    Logger.debug("checknewrandomcolor", headerColor);
                }
            }
            ColorDrawable placeHolder = new ColorDrawable(headerColor);
            imageView.getHierarchy().setPlaceholderImage(placeHolder);

            // A null key means the notice is still loading, so no image URL is set yet.
            if (rssObject.getKey() == null) {
                nameText.setText("Loading...");
            } else {
                nameText.setText(rssObject.getName());
                imageView.setImageURI(IconTheme.getInstance().getImageUrl(rssObject.getImage()));
            }
            checkNewEpisodesCheckbox.setChecked(rssObject.isEnabled());
            // The transcript button and URL show only when the notice has text, and that same text
            // is what the transcript check sends.
            if (rssObject.getText() != null) {
                checkTranscriptUpdateButton.setVisibility(View.VISIBLE);
                transcriptUrlText.setVisibility(View.VISIBLE);
                transcriptUrlText.setText(rssObject.getText());
            } else {
                checkTranscriptUpdateButton.setVisibility(View.GONE);
                transcriptUrlText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected ViewGroup createView() {
        ViewGroup view = (ViewGroup) LayoutInflater.from(getContext2()).inflate(R.layout.object_rss_selected_header_frame, null);
        checkNewEpisodesButton = view.findViewById(R.id.btn_check_new_episodes_object_rss_selected_header);
        checkTranscriptUpdateButton = view.findViewById(R.id.btn_check_transcript_update_object_rss_selected_header);
        importTranscriptButton = view.findViewById(R.id.btn_import_transcript_object_rss_selected_header);
        shareButton = view.findViewById(R.id.btn_share_object_rss_selected_header);
        checkNewEpisodesCheckbox = view.findViewById(R.id.checkbox_check_new_episodes_object_rss_selected_header);
        containerCheckbox = view.findViewById(R.id.container_checkbox_check_new_episodes_object_rss_selected_header);

        int actionButtonColor = IconTheme.getInstance().getButtonColor();
        checkNewEpisodesButton.setBackgroundColor(actionButtonColor);
        checkNewEpisodesButton.setBorderColor(Color.LTGRAY);
        checkTranscriptUpdateButton.setBackgroundColor(actionButtonColor);
        checkTranscriptUpdateButton.setBorderColor(Color.LTGRAY);
        importTranscriptButton.setBackgroundColor(actionButtonColor);
        importTranscriptButton.setBorderColor(Color.LTGRAY);
        shareButton.setBackgroundColor(actionButtonColor);
        shareButton.setBorderColor(Color.LTGRAY);

        checkNewEpisodesButton.setTextColor(IconTheme.getInstance().getTextColor());
        checkTranscriptUpdateButton.setTextColor(IconTheme.getInstance().getTextColor());
        importTranscriptButton.setTextColor(IconTheme.getInstance().getTextColor());
        shareButton.setTextColor(IconTheme.getInstance().getTextColor());
        checkNewEpisodesButton.setText(R.string.rss_check_new_episodes);
        checkTranscriptUpdateButton.setText(R.string.rss_check_transcript_update);
        importTranscriptButton.setText(R.string.rss_import_transcript);
        shareButton.setText(R.string.rss_share_rss_link);

        containerCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing while the notice is loading. Otherwise the presenter is told
                // first, then the local flag and the checkbox flip without waiting for a result;
                // for example, enabled true becomes false in all three.
                if (rssObject.getKey() != null) {
                    boolean newValue = !rssObject.isEnabled();
                    presenter.setFavorite(rssObject.getKey(), newValue);
                    rssObject.setEnabled(newValue);
                    checkNewEpisodesCheckbox.setChecked(newValue);
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMainActivity().showShareDialog(rssObject);
            }
        });
        checkNewEpisodesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.checkNewEpisodes(rssObject.getKey());
            }
        });
        checkTranscriptUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.checkTranscriptUpdate(rssObject.getKey(), rssObject.getText());
            }
        });
        importTranscriptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMainActivity().showFavoritePanel(rssObject);
            }
        });

        nameText = view.findViewById(R.id.txt_name_object_rss_selected_header);
        transcriptUrlText = view.findViewById(R.id.txt_transcript_url_object_rss_selected_header);
        imageView = view.findViewById(R.id.img_object_rss_selected_header);
        // Binding runs before injection, which works because bindValues never uses the presenter.
        bindValues();

        // presenter stays null until this call, so setView and release must come after it.
        getMainActivity().getSearchComponent().inject(this);
        presenter.setView(this);
        presenter.release();
        return view;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void setRssObject(Notice object) {
        rssObject = object;
        bindValues();
    }

    @Override
    public void showUpdateResult(int updatedCount, String message) {
        // A null message falls back to a count, so 3 gives "3 updated". A count of 0 still shows
        // the toast but does not refresh.
        if (message == null) {
            message = String.format("%d updated", updatedCount);
        }
        ToastUtils.showShortToast(getContext2(), message);
        if (updatedCount > 0 && listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public void showNewEpisodesResult(int count) {
        // For example, 0 shows "0 new episodes" and skips the refresh.
        String message = String.format("%d new episodes", count);
        ToastUtils.showShortToast(getContext2(), message);
        if (count > 0 && listener != null) {
            listener.onRefresh();
        }
    }
}
