/*
 * A sliding popup where the user types or pastes a transcript URL for one Notice feed. The URL is
 * sent to the injected LoginPresenter together with the feed's key. createContentView binds the
 * views and wires the example link, import and paste buttons; onViewCreated injects the presenter
 * if needed and fills the title and input from the feed. The presenter answers through
 * showImportResult, which marks the import as done when its islimit flag is true. When the popup
 * hides after that, onHidden refreshes the main activity and passes the feed's key and name to
 * onFavoriteSelected.
 */
package app.lesson.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.CustomTextButton;

import com.obmelio.englishlistening.AppConfig;
import app.model.Notice;
import app.presenter.LoginPresenter;
import app.view.ImportResultView;

public class RssImportView extends BaseSlidingPopup implements ImportResultView {
    /**
     * Set by showImportResult when islimit is true; onHidden reads it.
     */
    private boolean imported;
    private Notice rssFeed;
    LoginPresenter importer;
    TextView titleText2;
    CustomTextButton importButton;
    CustomTextButton pasteButton;
    EditText urlInput;
    TextView exampleUrlText;
    TextView messageText;
    TextView detailText;

    public RssImportView(Context context, Notice feed) {
        super(context);
        rssFeed = feed;
    }

    /**
     * Sends the input exactly as typed along with the feed's key; an empty field is not checked
     * here.
     */
    private void importTranscript() {
        String url = urlInput.getText().toString();
        importer.requestTranscript(rssFeed.getKey(), url);
    }

    @Override
    protected void onViewCreated() {
        // Injection runs only while the presenter is unset, so a presenter assigned earlier
        // through RssImportFieldSetter is kept.
        if (importer == null) {
            getMainActivity().getDownloadComponent().inject(this);
            importer.setView(this);
        }
        titleText2.setText(rssFeed.getName());
        // The input starts with the feed's own text.
        urlInput.setText(rssFeed.getText());

    }

    @Override
    protected ViewGroup createContentView() {
        ViewGroup ret = (ViewGroup) LayoutInflater.from(getContext2())
            .inflate(
                R.layout.rss_transcript_import_header_frame_layout,
                null);
        titleText2 = (TextView) ret
            .findViewById(R.id.txt_rss_name_import_transcript_rss);
        importButton = (CustomTextButton) ret
            .findViewById(R.id.btn_import_transcript_rss);
        pasteButton = (CustomTextButton) ret
            .findViewById(R.id.btn_paste_import_transcript_rss);
        urlInput = (EditText) ret
            .findViewById(R.id.edt_input_import_transcript_rss);
        exampleUrlText = (TextView) ret
            .findViewById(R.id.txt_transcript_example_url_import_transcript_rss);
        messageText = (TextView) ret
            .findViewById(R.id.txt_message_import_transcript_rss);
        detailText = (TextView) ret
            .findViewById(R.id.txt_detail_import_transcritp_rss);
        final String example = AppConfig.current
            .getTexample();
        // The example line appears only when AppConfig supplies one. Tapping it opens the URL, and
        // a failure to start an activity shows the generic error.
        if (example != null) {
            exampleUrlText.setText(example);
            exampleUrlText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent(
                        android.content.Intent.ACTION_VIEW,
                        Uri.parse(example));
                    try {
                        getContext2().startActivity(
                            sendIntent);
                    } catch (Exception e) {
                        showToast(R.string.error_generic);
                    }
                }
            });
        }
        importButton.setText(R.string.btn_import_transcript);
        importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                importTranscript();
            }
        });
        pasteButton.setText("PASTE");
        pasteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getMainActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = clipboard.getPrimaryClip();
                // Only the first clip item is pasted; an empty clipboard leaves the input
                // unchanged.
                if (clip != null && clip.getItemCount() > 0)
                    urlInput.setText(clip.getItemAt(0).getText());
            }
        });
        return ret;
    }

    @Override
    protected int getTitleResId() {
        return R.string.rss_import_transcript;
    }

    @Override
    public void onHidden() {
        if (imported) {
            // The content reloads, and the feed's page under the popup loads its episodes and the feed again.
            getMainActivity().refresh();
            getMainActivity().refreshCurrentFragment();
            getMainActivity().onFavoriteSelected(rssFeed.getKey(), rssFeed.getName());
        }
    }

    @Override
    public void showImportResult(boolean islimit, String status, String msg) {

        // The input is cleared and the import recorded only when islimit is true; the status and
        // message show in either case.
        if (islimit) {
            urlInput.setText("");
            imported = true;
        }
        messageText.setText(status);
        detailText.setText(msg);
    }


}
