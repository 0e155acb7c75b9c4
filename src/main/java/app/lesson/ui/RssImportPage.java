/*
 * Lets the user submit an RSS feed URL and then import it, reporting each step through an
 * RssImportListener. A URL reaches startImport from the check button, from paste followed by
 * check, or from setPendingUrl once both the URL and the view exist; startImport passes it to
 * onUrlSubmitted. The caller answers with showRssResult, showLoginRequired or showChecking.
 * showRssResult reveals the import button only for a new feed with a title and episodes, and that
 * button sends onImportRequested before showImportCompleted reports the end.
 */
package app.lesson.ui;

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

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.frame.RssItemFrame;
import com.obmelio.englishlistening.view.widget.CustomTextButton;
import com.obmelio.englishlistening.view.widget.SimpleTextAndIconButton;

import java.util.Timer;
import java.util.TimerTask;

import com.obmelio.englishlistening.AppConfig;
import util.SessionManager;
import app.res2.Analytics;
import app.model.RssCheckResult;
import app.util.AppUtils;
import app.util.IconTheme;
import ui.BaseView;

public class RssImportPage extends BaseView{

    TextView erssLinkText;
    CustomTextButton checkButton;
    CustomTextButton pasteButton;
    EditText urlInput;
    RssItemFrame rssItemFrame;
    TextView messageText;
    SimpleTextAndIconButton importButton;
    SimpleTextAndIconButton loginRequiredButton;
    /**
     * Must be set before any submission, because startImport and the import button call it without
     * a null check.
     */
    private RssImportListener importListener;
    /**
     * autoImportWhenReady runs from both setPendingUrl and onViewCreated, so the import starts at
     * whichever of the two comes last.
     */
    private String pendingRssUrl;

    public RssImportPage(Context context){
        super(context);
    }

    private void autoImportWhenReady() {

        if (pendingRssUrl == null || !isViewCreated()) return;
        // Setting the text also runs the watcher, which enables the check button.
        urlInput.setText(pendingRssUrl);
        // When not logged in, the page shows the checking state. The timer checks the login again
        // once, one second later, on the timer's own thread, and starts the import on the main one.
        if(SessionManager.getInstance().isLoggedIn()) {
            startImport();
        }else{
            showChecking();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if(SessionManager.getInstance().isLoggedIn()) {
                        getMainActivity().runOnUiThread(RssImportPage.this::startImport);
                        timer.cancel();
                        timer.purge();
                    }
                }
            }, 1_000);
        }
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        autoImportWhenReady();
    }

    public void showLoginRequired() {
        messageText.setText(R.string.error_no_authenticated);
        // The sign-in button is built on the first call and added to the import button's parent;
        // later calls only make it visible again.
        if(loginRequiredButton==null){
            loginRequiredButton = createSignInButton();
            ((ViewGroup)importButton.getParent()).addView(loginRequiredButton);
        }else {
            loginRequiredButton.setVisibility(View.VISIBLE);
        }
        importButton.setVisibility(View.GONE);
    }

    public void startImport() {
        if(loginRequiredButton!=null){
            loginRequiredButton.setVisibility(View.GONE);
        }
        // Only an exactly empty string is skipped; unlike the check button's enable rule, the text
        // is not trimmed here.
        String rssUrl = urlInput.getText().toString();
        if(!rssUrl.equals("")){
            importListener.onUrlSubmitted(rssUrl);
        }
    }

    /**
     * Hides the preview and the import button while a check runs.
     */
    public void showChecking() {
        rssItemFrame.setVisibility(View.GONE);
        showMessageResource(R.string.rss_import_checking_rss);
        importButton.setVisibility(View.GONE);
    }

    public void setPendingUrl(String url) {
        pendingRssUrl = url;
        autoImportWhenReady();
    }

    public void setImportListener(RssImportListener listener){
        this.importListener = listener;
    }

    public interface RssImportListener {

        void onUrlSubmitted(String rss);

        void onImportRequested(String rss);
    }

    public void showMessageResource(int resId) {
        showMessage(getContext2().getString(resId));
    }

    public void showMessage(String message){
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
    }

    /**
     * The preview is bound and shown before the result is judged. An existing feed wins over every
     * other case; a null title also hides the preview; no episodes keeps the preview but hides
     * import; only a new, titled feed with episodes shows an enabled import button. For example, a
     * new feed with a title and 0 episodes shows the empty-feed message and the preview, without
     * the import button.
     */
    public void showRssResult(RssCheckResult result) {
        rssItemFrame.bind(
                result.getTitle(),
                result.getLink(),
                result.getEpisodes().size(),
                result.getImageUrl(),
                System.currentTimeMillis()
        );
        rssItemFrame.setVisibility(View.VISIBLE);
        if(result.isExisting()){
            showMessageResource(R.string.rss_import_existed);
            importButton.setVisibility(View.GONE);
        }else if(result.getTitle() == null){
            showMessageResource(R.string.rss_import_no_rss);
            importButton.setVisibility(View.GONE);
            rssItemFrame.setVisibility(View.GONE);
        }else if(result.getEpisodes()==null || result.getEpisodes().size()==0){
            showMessageResource(R.string.rss_import_rss_empty);
            importButton.setVisibility(View.GONE);
        }else{
            messageText.setVisibility(View.GONE);
            importButton.setVisibility(View.VISIBLE);
            // Re-enables the clicks that the import button turned off on its previous use.
            importButton.setClickable(true);
        }
    }

    /**
     * Leaves the import button hidden; only a later check result can show it again.
     */
    public void showImportCompleted(){
        importButton.setVisibility(View.GONE);
        messageText.setText(R.string.rss_import_completed);
        messageText.setVisibility(View.VISIBLE);
    }

    @Override
    protected View createView() {
        View headerRootView = LayoutInflater.from(getContext2()).inflate(R.layout.rss_import_header_frame_layout, null);
        erssLinkText = headerRootView.findViewById(R.id.txt_erss_link_import_rss);
        checkButton = headerRootView.findViewById(R.id.btn_check_import_rss);
        pasteButton = headerRootView.findViewById(R.id.btn_paste_import_rss);
        urlInput = headerRootView.findViewById(R.id.edt_input_import_rss);
        messageText = headerRootView.findViewById(R.id.txt_message_import_rss);
        rssItemFrame = headerRootView.findViewById(R.id.rss_item_rss_import_header);
        importButton = headerRootView.findViewById(R.id.btn_start_import_rss);

        // The configured link gets " [GO]" appended, and the go icon covers those four bracketed
        // characters. For a link of length 10 the string has 15 characters and the span covers 11
        // to 15. indexOf finds the first "[GO]", so a link that already contains it gets the icon
        // there. Without a configured link the text view is left as inflated.
        final String erss = AppConfig.current.getErss();
        if (erss != null) {
            Drawable drawable = IconTheme.getInstance().getGoIcon();
            String str = erss + " [GO]";
            int start = str.indexOf("[GO]");
            ImageSpan icon = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);//add drawable to end of text
            SpannableString sb = new SpannableString(str);
            sb.setSpan(icon, start, start + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            erssLinkText.setText(sb);
            erssLinkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(erss));
                    // startActivity throws when no app can handle the view intent; the failure
                    // shows a generic error toast, and the finally block logs the link open in
                    // either case.
                    try {
                        getContext2().startActivity(i);
                    } catch (Exception e) {
                        showToast(R.string.error_generic);
                    }finally {
                        Analytics.getInstance().trackLinkOpened();
                    }
                }
            });
        }
        urlInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check button is enabled only for text that contains something other than
                // whitespace.
                if (editable.toString().trim().equals("")) {
                    checkButton.setEnabled(false);
                } else {
                    checkButton.setEnabled(true);
                }
            }
        });

        final int primaryColorDark = ContextCompat.getColor(getContext2(), R.color.md_light_blue_800);

        checkButton.setText(R.string.btn_check_rss);
        checkButton.setBold();
        checkButton.setTextColor(primaryColorDark);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard(getMainActivity());
                startImport();
            }
        });
        // Starts disabled; the watcher enables it on the first non-blank text.
        checkButton.setEnabled(false);

        pasteButton.setText(R.string.btn_paste);
        pasteButton.setBold();
        pasteButton.setTextColor(primaryColorDark);
        pasteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getMainActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = clipboard.getPrimaryClip();
                // Only the first clip item is used, and nothing changes for an empty or missing
                // clip.
                if (clip != null && clip.getItemCount() > 0) {
                    urlInput.setText(clip.getItemAt(0).getText());
                }
            }
        });

        // Hidden until showRssResult accepts a feed.
        importButton.setVisibility(View.GONE);
        importButton.setClickable(true);
        importButton.setText(R.string.btn_import_rss);
        importButton.setBold();
        importButton.setTextColor(primaryColorDark);
        importButton.setBackgroundColor(ContextCompat.getColor(getContext2(), R.color.md_grey_200));
        importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard(getMainActivity());
                String rssUrl = urlInput.getText().toString();
                importListener.onImportRequested(rssUrl);
                // Turning off clicks stops repeated import requests until a later showRssResult
                // re-enables the button.
                importButton.setClickable(false);
                messageText.setText(R.string.rss_import_running);
                messageText.setVisibility(View.VISIBLE);
            }
        });

        return headerRootView;
    }
}
