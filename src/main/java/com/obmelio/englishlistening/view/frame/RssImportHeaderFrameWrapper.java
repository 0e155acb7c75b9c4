/*
 * A header view for the RSS import screen. It has a text box for a feed link, paste, check and
 * import buttons, an optional external link from remote config, a message line and a preview of
 * the checked feed. Check and import clicks go out through RssImportListener, and the owner then
 * calls the show methods to set the message, preview and import button for each state.
 * setPendingLink fills the box and starts a check once the content view is ready, and waits first
 * when the user is not yet signed in. listener must be set before the buttons are used, since the
 * click handlers call it directly.
 */
package com.obmelio.englishlistening.view.frame;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.englishlistening.AnalyticsTracker;
import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.common.BaseFrameWrapper;
import com.obmelio.englishlistening.common.util.AppPreferences;
import com.obmelio.englishlistening.common.util.KeyboardHelper;
import com.obmelio.englishlistening.view.widget.CustomTextButton;
import com.obmelio.englishlistening.view.widget.SimpleTextAndIconButton;
import com.obmelio.englishlistening.model.rss.RssCheckResult;

import lib.core.common.AppState;
import lib.core.common.UserSession;

import java.util.Timer;
import java.util.TimerTask;

public class RssImportHeaderFrameWrapper extends BaseFrameWrapper {

    public interface RssImportListener {
        void checkRss(String link);

        void importRss(String link);
    }

    @BindView(R.id.txt_erss_link_import_rss)
    TextView txtErssLink;

    @BindView(R.id.btn_check_import_rss)
    CustomTextButton btnCheckRss;

    @BindView(R.id.btn_paste_import_rss)
    CustomTextButton btnPaste;

    @BindView(R.id.edt_input_import_rss)
    EditText edtInputRssLink;

    @BindView(R.id.txt_message_import_rss)
    TextView txtMessage;

    @BindView(R.id.rss_item_rss_import_header)
    RssItemFrame rssItemFrame;

    @BindView(R.id.btn_start_import_rss)
    SimpleTextAndIconButton btnStartImport;

    /**
     * Created by the first showAuthRequired and added beside the import button; null until then.
     * performRssCheck hides it.
     */
    SimpleTextAndIconButton noAccountBanner;
    private RssImportListener listener;
    private String pendingLink;

    public RssImportHeaderFrameWrapper(Context context) {
        super(context);
    }

    private void autoCheckPendingLink() {
        // Called from both setPendingLink and onContentViewReady, and acts only when both have
        // happened, so the order of the two calls does not matter. Setting the text also enables
        // the check button through the text watcher when the link is not blank.
        if (pendingLink != null && isContentViewReady()) {
            edtInputRssLink.setText(pendingLink);

            if (UserSession.getInstance().isSignedIn()) {
                performRssCheck();
            } else {
                showCheckingState();
                // schedule with a single delay runs the task once, after 1000 ms. The check
                // happens then, on the main thread, only if the user is signed in by that time.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (UserSession.getInstance().isSignedIn()) {
                            // TimerTask runs on the timer's own thread, so the check, which reads
                            // and updates views, is posted to the UI thread.
                            getMainActivity().runOnUiThread(RssImportHeaderFrameWrapper.this::performRssCheck);
                            // Cancelling and purging stops the timer once the check has been
                            // posted.
                            timer.cancel();
                            timer.purge();
                        }
                    }
                }, 1000);
            }
        }
    }

    @Override
    protected View createContentView() {
        View viewRoot = LayoutInflater.from(getHostContext()).inflate(R.layout.rss_import_header_frame_layout, null);
        ButterKnife.bind(this, viewRoot);

        String erssLink = AppState.remoteConfig.getErss();
        // Without a remote link, the text view keeps its layout text and gets no click handler.
        if (erssLink != null) {
            Drawable imgGoButton = AppPreferences.getInstance().getGoIcon();
            String txtGo = "[GO]";
            String txtLinkGo = erssLink + " " + txtGo;
            // For link L the text is L + " [GO]". indexOf finds the first "[GO]", and the span
            // covers its four characters, which the go icon replaces on screen.
            int goIndex = txtLinkGo.indexOf(txtGo);
            ImageSpan span = new ImageSpan(imgGoButton, ImageSpan.ALIGN_BASELINE);
            SpannableString spannable = new SpannableString(txtLinkGo);
            spannable.setSpan(span, goIndex, goIndex + txtGo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtErssLink.setText(spannable);

            txtErssLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mRssIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(erssLink));
                    // Any failure to start an activity for the link, such as no app able to open
                    // it, shows a generic toast. The open is logged to analytics in both cases.
                    try {
                        getHostContext().startActivity(mRssIntent);
                    } catch (Exception et) {
                        showToast(R.string.error_generic);
                    } finally {
                        AnalyticsTracker.getInstance().logErssLinkOpened();
                    }
                }
            });
        }

        edtInputRssLink.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text made only of spaces counts as empty, so the check button is enabled only
                // when there is a non-space character.
                String link = s.toString().trim();
                if (!link.equals("")) {
                    btnCheckRss.setEnabled(true);
                } else {
                    btnCheckRss.setEnabled(false);
                }
            }
        });

        int colorCenterAction = ContextCompat.getColor(getHostContext(), R.color.md_light_blue_800);
        btnCheckRss.setText(R.string.btn_check_rss);
        btnCheckRss.applyDefaultStyle();
        btnCheckRss.setTextColor(colorCenterAction);
        btnCheckRss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the check so the result is not covered.
                KeyboardHelper.hideKeyboard(getMainActivity());
                performRssCheck();
            }
        });

        // Starts disabled because the box is empty; the text watcher enables it.
        btnCheckRss.setEnabled(false);

        btnPaste.setText(R.string.btn_paste);
        btnPaste.applyDefaultStyle();
        btnPaste.setTextColor(colorCenterAction);
        btnPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getMainActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = clipboard.getPrimaryClip();
                // With no clip or an empty clip the box is left as it is; otherwise only the first
                // item's text is pasted.
                if (clip != null && clip.getItemCount() > 0) {
                    edtInputRssLink.setText(clip.getItemAt(0).getText());
                }
            }
        });

        // Stays hidden until showRssResult finds a feed that has entries and has not been imported
        // yet.
        btnStartImport.setVisibility(View.GONE);
        btnStartImport.setClickable(true);
        btnStartImport.setText(R.string.btn_import_rss);
        btnStartImport.applyDefaultStyle();
        btnStartImport.setTextColor(colorCenterAction);
        btnStartImport.setBackgroundColor(ContextCompat.getColor(getHostContext(), R.color.md_grey_200));
        btnStartImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardHelper.hideKeyboard(getMainActivity());
                // The untrimmed text of the box is sent, not the trimmed value the text watcher
                // checks.
                String link = edtInputRssLink.getText().toString();
                listener.importRss(link);
                // Becomes unclickable after sending, so further taps start no more imports.
                // showRssResult makes it clickable again for the next feed that can be imported.
                btnStartImport.setClickable(false);
                txtMessage.setText(R.string.rss_import_running);
                txtMessage.setVisibility(View.VISIBLE);
            }
        });

        return viewRoot;
    }

    @Override
    protected void onContentViewReady() {
        super.onContentViewReady();
        autoCheckPendingLink();
    }

    public void performRssCheck() {
        if (noAccountBanner != null) {
            noAccountBanner.setVisibility(View.GONE);
        }

        String link = edtInputRssLink.getText().toString();
        // An empty box sends nothing, but text made only of spaces is still sent, because it is
        // not trimmed here.
        if (!link.equals("")) {
            listener.checkRss(link);
        }
    }

    public void showCheckingState() {
        // Hides the preview and the import button so that no stale result can be imported while a
        // check runs.
        rssItemFrame.setVisibility(View.GONE);
        showMessageRes(R.string.rss_import_checking_rss);
        btnStartImport.setVisibility(View.GONE);
    }

    public void setPendingLink(String pendingLink) {
        this.pendingLink = pendingLink;
        autoCheckPendingLink();
    }

    public void showAuthRequired() {
        txtMessage.setText(R.string.error_no_authenticated);
        // The first call creates the banner with createSignInButton and adds it to the import
        // button's parent; later calls only make it visible again.
        if (noAccountBanner == null) {
            noAccountBanner = createSignInButton();
            ViewGroup prevParentView = (ViewGroup) btnStartImport.getParent();
            prevParentView.addView(noAccountBanner);
        } else {
            noAccountBanner.setVisibility(View.VISIBLE);
        }
        btnStartImport.setVisibility(View.GONE);
    }

    public void setListener(RssImportListener listener) {
        this.listener = listener;
    }

    public void showMessageRes(int messageRes) {
        showMessage(getHostContext().getString(messageRes));
    }

    public void showMessage(String message) {
        txtMessage.setText(message);
        txtMessage.setVisibility(View.VISIBLE);
    }

    public void showRssResult(RssCheckResult result) {
        // result.getEntries() must not be null here, since its size goes into the preview together
        // with the current time.
        rssItemFrame.bind(result.getTitle(), result.getLink(), result.getEntries().size(), result.getImageUrl(), System.currentTimeMillis());
        rssItemFrame.setVisibility(View.VISIBLE);

        // Checked in order: already imported, no title, no entries. Only when none applies is the
        // message hidden and the import button shown and made clickable.
        if (result.isAlreadyImported()) {
            showMessageRes(R.string.rss_import_existed);
            btnStartImport.setVisibility(View.GONE);
        } else {
            if (result.getTitle() == null) {
                showMessageRes(R.string.rss_import_no_rss);
                btnStartImport.setVisibility(View.GONE);
                // A result without a title hides the preview again, even though it was just filled
                // above.
                rssItemFrame.setVisibility(View.GONE);
            } else {
                if (result.getEntries() == null || result.getEntries().size() == 0) {
                    showMessageRes(R.string.rss_import_rss_empty);
                    btnStartImport.setVisibility(View.GONE);
                    /*show Message Rss empty*/
                } else {
                    txtMessage.setVisibility(View.GONE);
                    btnStartImport.setVisibility(View.VISIBLE);
                    btnStartImport.setClickable(true);
                }
            }
        }
    }

    public void showImportCompleted() {
        // Hides the import button so the same feed is not imported twice, and shows the completion
        // message.
        btnStartImport.setVisibility(View.GONE);
        txtMessage.setText(R.string.rss_import_completed);
        txtMessage.setVisibility(View.VISIBLE);
    }

}
