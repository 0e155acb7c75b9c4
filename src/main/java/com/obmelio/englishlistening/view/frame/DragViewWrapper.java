/*
 * Drives a player view inside a sliding-up panel: it binds views with ButterKnife, mirrors the
 * playback service's state (position, duration, play or pause, errors, queue, downloads) onto the
 * controls, and shows the lesson transcript as word-wrapped rows with a moving sentence highlight.
 * Text enters through loadTranscript, which starts a TranscriptLoadTask that parses it into
 * transcriptWords, cuts those words into LinePage rows sized to the screen width and groups them
 * into TranscriptRange sentences. The task shares these lists with TranscriptAdapter and announces
 * each new row as it is built. A main-looper runnable started by startUpdates ticks once a second,
 * moving the seek bar and calling updateHighlight, which uses the timed ranges to mark rows and
 * auto-scroll. The host calls showItem for a new item, refreshPlayback to start loading, and the
 * onX callbacks as playback changes.
 */
package com.obmelio.englishlistening.view.frame;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.englishlistening.AppConfig;
import com.obmelio.englishlistening.ApplicationService;
import com.obmelio.englishlistening.ErrorType;
import com.obmelio.englishlistening.PreferenceManager;
import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.model.LessonItem;
import com.obmelio.englishlistening.model.LinePage;
import com.obmelio.englishlistening.model.MediaItem;
import com.obmelio.englishlistening.model.ProgramLesson;
import com.obmelio.englishlistening.model.QueueItem;
import com.obmelio.englishlistening.model.RssLesson;
import com.obmelio.englishlistening.model.ShareableItem;
import com.obmelio.englishlistening.model.TextStyle;
import com.obmelio.englishlistening.model.TokenType;
import com.obmelio.englishlistening.model.TranscriptRange;
import com.obmelio.englishlistening.model.TranscriptSet;
import com.obmelio.englishlistening.model.TranscriptWord;
import com.obmelio.englishlistening.model.transcript.TranscriptTags;
import com.obmelio.englishlistening.ui.adapter.TranscriptAdapter;
import com.obmelio.englishlistening.ui.util.AppPreferences;
import com.obmelio.englishlistening.ui.util.DialogTheme;
import com.obmelio.englishlistening.ui.util.KeyboardHelper;
import com.obmelio.englishlistening.ui.util.MessageUtils;
import com.obmelio.englishlistening.ui.util.TimeFormatter;
import com.obmelio.englishlistening.ui.util.task.AsyncLoader;
import com.obmelio.englishlistening.view.activity.MainActivity;
import com.obmelio.englishlistening.view.preferences.LineSpacingPreference;
import com.obmelio.englishlistening.view.preferences.RadioButtonItemAdapter;
import com.obmelio.englishlistening.view.preferences.TranscriptPaddingLeftRightPreference;
import com.obmelio.englishlistening.view.widget.CustomImageButton;
import com.obmelio.englishlistening.view.widget.CustomTextButton;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.material_design_iconic_typeface_library.MaterialDesignIconic;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import d.a.a.b_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DragViewWrapper implements SeekBar.OnSeekBarChangeListener {
    @BindView View dragbar;
    @BindView TextView txtTitle;
    @BindView TextView txtDescription;
    @BindView TextView txtCurrentTime;
    @BindView TextView txtTotalTime;
    @BindView TextView txtQueueCount;
    @BindView CustomImageButton imgCheck;
    @BindView SeekBar seekBar;
    @BindView CustomImageButton btnPlay;
    @BindView View playingControlPanel;
    @BindView CustomImageButton btnQueue;
    @BindView CustomImageButton btnRewind;
    @BindView CustomImageButton btnForward;
    @BindView CustomImageButton btnAutoScroll;
    @BindView CustomImageButton btnTranslate;
    @BindView CustomImageButton btnHelp;
    @BindView CustomImageButton btnDns;
    @BindView CustomImageButton btnRewindSentence;
    @BindView ProgressBar progressBar;
    @BindView CustomImageButton btnRepeat;
    @BindView CustomImageButton btnComment;
    @BindView CustomImageButton btnFavorite;
    @BindView CustomTextButton btnPlaybackSpeed;

    @BindView ViewGroup containerTranscriptSelect;
    @BindView CustomTextButton btnTranscriptCustomized;
    @BindView CustomTextButton btnTranscriptIntergrated;
    @BindView CustomTextButton btnTranscriptAt1;
    @BindView CustomTextButton btnTranscriptAt3;

    @BindView AppCompatRadioButton radioAutoScroll;
    private DividerItemDecoration decoration;

    @BindView FrameLayout containerPictureDictionaryFrame;

    /**
     * Set once per setupLayout from the screen height and the measured row height.
     */
    private int linesPerPage;

    private Handler updateHandler;
    private Runnable updateRunnable;

    private PreferenceManager prefs;
    private AppPreferences appPrefs;

    @BindView RecyclerView recyclerView;

    /**
     * True once refreshPlayback has asked for a transcript; onTranscriptChanged ignores
     * transcripts while it is false, and showPlayer clears it again.
     */
    private boolean awaitingLoad;
    /**
     * Set by the load task's onPostExecute and cleared by showItem and reloadLayout;
     * refreshPlayback only starts a new load while it is false.
     */
    private boolean transcriptReady;
    private TranscriptLoadTask loadTask;

    private TimeFormatter timeFormatter;
    private MediaItem currentItem;

    private WordViewFactory lineFactory;

    /**
     * Number of rows left above a target range when scrolling, so the range does not sit at the
     * very top of the list.
     */
    private static final int SCROLL_OFFSET = 4;

    /**
     * Pixel height of a measured one-letter TextView in the current font and size, used as the
     * base row height.
     */
    private int textHeight;
    /**
     * Width of the measured letter, added after each word that fits on a row in buildLines.
     */
    private int spaceWidth;
    private int accentColor;
    private int backgroundColor;
    private int textColor;
    private int selectionColor;
    private float textSize;
    private Typeface typeface;
    /**
     * Extra spacing between rows in pixels, derived from the line-spacing preference and also used
     * as the divider drawable's size.
     */
    private int lineHeight;

    /**
     * Program keys for which a connection-refused error shows the DNS button and guide.
     */
    private ArrayList<String> dnsProgramKeys;
    /**
     * Last error reported by onErrorChanged, or null while playback is fine; several click
     * handlers branch on it.
     */
    private ErrorType errorType;

    /**
     * Screen width minus the left and right transcript margins; a word that would reach this width
     * starts a new row.
     */
    private int availableWidth;
    private TranscriptAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Resized to the final row count at the end of each transcript parse.
     */
    private boolean[] wordSelected = new boolean[]{};

    /**
     * Rows built by the load task; the same list object is handed to the adapter, so rows appear
     * on screen as they are added.
     */
    private ArrayList<LinePage> lines;
    /**
     * Parsed tokens; break tokens are removed during row building, so indices here match the word
     * ids used by the click and long-click listeners.
     */
    private ArrayList<TranscriptWord> transcriptWords;
    /**
     * Sentence ranges that carry an end time; these drive time lookups, the highlight and the
     * rewind-sentence button.
     */
    private ArrayList<TranscriptRange> transcriptRanges;
    /**
     * Sentence ranges without an end time; they are only consulted by findRangeById when building
     * the sentence for a long-pressed word.
     */
    private ArrayList<TranscriptRange> fallbackRanges;

    /**
     * Word-highlight preference, read in setupLayout and passed to WordViewFactory.
     */
    private boolean highlightPreference;
    /**
     * Gates updateHighlight; it becomes true only when a load task finishes and false on cancel,
     * new item or setHighlightEnabled(false).
     */
    private boolean highlightActive;
    /**
     * Auto-scroll preference, toggled by the radio button and persisted.
     */
    private boolean autoScroll;

    private boolean transcriptActive;

    private d.f.a.a_2 playIcon, pauseIcon;
    private d.f.a.a_2 repeatIcon, repeatOffIcon;
    private d.f.a.a_2 queueIcon, helpIcon;
    private d.f.a.a_2 favoriteIcon, favoriteOutlineIcon, favoritedIcon,translateIcon, commentIcon;
    private d.f.a.a_2 downloadIcon, downloadedIcon;
    private d.f.a.a_2 rewindIcon, forwardIcon, rewindSentenceIcon;
    private Drawable autoScrollIcon;

    private MainActivity activity;

    private ApplicationService service;

    /**
     * Range currently highlighted; updateHighlight searches again every tick while it is null.
     */
    private TranscriptRange currentRange;
    /**
     * Range highlighted before the current one, used to clear its marks later and as the target of
     * rewind-sentence.
     */
    private TranscriptRange previousRange;

    private PictureDictionary pictureDictionary;

    private View rootView;

    private TranscriptSet currentTranscript;
    /**
     * Selected transcript kind for RSS lessons; -1 means nothing chosen yet, which makes
     * loadTranscript call bindTranscriptButtons.
     */
    private int transcriptChoice = -1;
    /**
     * Remembers an explicit tap on one of the two auto buttons; unlike transcriptChoice it is not
     * reset by showItem, so the next lesson without customized or integrated text keeps that auto
     * choice.
     */
    private int lastTranscriptChoice = -1;
    private final int customizedChoice = 1;
    private final int integratedChoice = 2;
    private final int at1Choice = 3;
    private final int at3Choice = 5;
    /**
     * Time of the last finger lift on the transcript list; the update runnable uses it to pause
     * highlighting and to release the screen lock.
     */
    private long lastTouchTime;

    /**
     * Preferences are fetched before init because init reads them to set icons, colors and layout.
     */
    public DragViewWrapper(View view, MainActivity activity) {
        this.rootView = view;
        this.activity = activity;
        prefs = PreferenceManager.getInstance();
        appPrefs = AppPreferences.getInstance();
        init();
    }

    /**
     * Opens the media URL of the service's current transcript; does nothing while the service has
     * none. Used by the progress bar tap and by the save button when an error is set.
     */
    private void openCurrentTrack() {
        if (service.getTranscript() != null) {
            getMainActivity().openMediaUrl(service.getTranscript().getMediaUrl());
        }
    }

    /**
     * The runnable is created once and reused. stopUpdates runs before posting it, so repeated
     * calls never leave two tick chains running on the handler.
     */
    private void startUpdates() {
        if (updateRunnable == null) {
            updateRunnable = new Runnable() {
                public void run() {
                    // Each tick reads the service position, shows it in the time label and seek
                    // bar, feeds it to the highlight and picture dictionary, then reposts itself
                    // one second later.
                    long now = System.currentTimeMillis();
                    // Let the screen turn off after 19 minutes without touch.
                    if (now - lastTouchTime > 19*60*1000) {
                        MainActivity activity = getMainActivity();
                        if (activity != null) {
                            activity.releaseScreenOn();
                        }
                    }
                    // The seek bar progress set here is the time value that updateHighlight later
                    // reads back.
                    int pos = (int) service.getPosition();
                    txtCurrentTime.setText(timeFormatter.format(pos));
                    seekBar.setProgress(pos);
                    if (now - lastTouchTime > 3000) {
                        // Ignore highlight if user touch recently.
                        updateHighlight();
                    }
                    if (pictureDictionary != null) {
                        pictureDictionary.onPositionChanged(pos);
                    }
                    // Reposting from inside run keeps the loop going until stopUpdates removes it.
                    updateHandler.postDelayed(this, 1000);
                }
            };
        }
        stopUpdates();
        updateHandler.post(updateRunnable);
    }

    /**
     * Reflects two modes of the same button, matching onPlayOrFavoriteClick: with the panel
     * expanded it shows the outline image tinted with the accent color when the item has
     * collections; otherwise it swaps between the two images built in setIconColors depending on
     * whether the service is playing.
     */
    public void updateFavoriteIcon() {
        if (getMainActivity().getSlidingLayout().getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            // In playing screen
            btnFavorite.setImage(favoriteOutlineIcon);
            if (currentItem != null && currentItem.getCollections() != null) {
                btnFavorite.setIconColor(appPrefs.getAccentColor());
            } else {
                btnFavorite.setIconColor(appPrefs.getIconColor());
            }
        } else {
            if (service.isPlaying()) {
                btnFavorite.setImage(favoritedIcon);
            } else {
                btnFavorite.setImage(favoriteIcon);
            }
        }
    }

    /**
     * Clears every pending callback and message on this handler, not only the update runnable.
     */
    private void stopUpdates() {
        updateHandler.removeCallbacks(updateRunnable);
        updateHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Replaces whatever view the frame held with a new dictionary's view.
     */
    private void createPictureDictionary() {
        pictureDictionary = new PictureDictionary(getActivity());
        containerPictureDictionaryFrame.removeAllViews();
        containerPictureDictionaryFrame.addView(pictureDictionary.getView());
    }

    /**
     * When enabled, the layout is rebuilt through reloadLayout, which re-delivers the transcript
     * so loadTranscript can hand its data to the new dictionary.
     */
    public void refreshPictureDictionary() {
        if (prefs.isPictureDictionaryEnabled()) {
            createPictureDictionary();
            reloadLayout();
        } else {
            removePictureDictionary();
        }
    }

    /**
     * Dropping the reference also stops the update runnable and loadTranscript from feeding it.
     */
    private void removePictureDictionary() {
        pictureDictionary = null;
        containerPictureDictionaryFrame.removeAllViews();
    }

    /**
     * Picks the initial transcript kind for an RSS lesson in this order: customized, integrated,
     * the remembered auto choice, the first auto text, the second auto text. It asks the service
     * to load that kind, then wires each selector button. If none of the kinds is available,
     * transcriptChoice stays -1 and no load is requested. Runs only when currentTranscript is set
     * and the item is an RssLesson.
     */
    private void bindTranscriptButtons() {
        if (currentTranscript != null && currentItem != null && currentItem instanceof RssLesson) {
            RssLesson rssLesson = (RssLesson) currentItem;
            if (rssLesson.getCustomizedFormatted() != null) {
                transcriptChoice = customizedChoice;
                selectTranscriptButton(btnTranscriptCustomized);
            } else if (rssLesson.getIntegratedFormatted() != null) {
                transcriptChoice = integratedChoice;
                selectTranscriptButton(btnTranscriptIntergrated);
            } else if (lastTranscriptChoice == at1Choice || lastTranscriptChoice == at3Choice) {
                if (lastTranscriptChoice == at1Choice) {
                    selectTranscriptButton(btnTranscriptAt1);
                } else {
                    selectTranscriptButton(btnTranscriptAt3);
                }
                transcriptChoice = lastTranscriptChoice;
            } else if (currentTranscript.getAt1() != null) {
                transcriptChoice = at1Choice;
                selectTranscriptButton(btnTranscriptAt1);
            } else if (currentTranscript.getAt3() != null) {
                transcriptChoice = at3Choice;
                selectTranscriptButton(btnTranscriptAt3);
            }
            // The service load is requested even on first binding; its result comes back through
            // onTranscriptChanged.
            if (transcriptChoice == customizedChoice) {
                getMainActivity().getService().loadCustomizedTranscript();
            } else if (transcriptChoice == integratedChoice) {
                getMainActivity().getService().loadIntegratedTranscript();
            } else if (transcriptChoice == at1Choice) {
                getMainActivity().getService().loadAt1Transcript();
            } else if (transcriptChoice == at3Choice) {
                getMainActivity().getService().loadAt3Transcript();
            }

            if (rssLesson.getCustomizedFormatted() != null) {
                btnTranscriptCustomized.setText(R.string.rss_transcript_customized);
                btnTranscriptCustomized.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        transcriptChoice = customizedChoice;
                        selectTranscriptButton(btnTranscriptCustomized);
                        // Text already held in the transcript set is rebuilt locally; missing text
                        // or a "[MESSAGE] " placeholder means it has to be fetched from the
                        // service first.
                        if (currentTranscript.getCustomized() != null && !currentTranscript.getCustomized().startsWith("[MESSAGE] ")) {
                            loadTranscript(currentTranscript);
                        } else {
                            getMainActivity().getService().loadCustomizedTranscript();
                        }
                    }
                });
                btnTranscriptCustomized.setVisibility(View.VISIBLE);
            } else {
                btnTranscriptCustomized.setVisibility(View.GONE);
            }

            if (rssLesson.getIntegratedFormatted() != null) {
                btnTranscriptIntergrated.setText(R.string.rss_transcript_intergrated);
                btnTranscriptIntergrated.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        transcriptChoice = integratedChoice;
                        selectTranscriptButton(btnTranscriptIntergrated);
                        if (currentTranscript.getIntegrated() != null && !currentTranscript.getIntegrated().startsWith("[MESSAGE] ")) {
                            loadTranscript(currentTranscript);
                        } else {
                            getMainActivity().getService().loadIntegratedTranscript();
                        }
                    }
                });
                btnTranscriptIntergrated.setVisibility(View.VISIBLE);
            } else {
                btnTranscriptIntergrated.setVisibility(View.GONE);
            }

            btnTranscriptAt1.setText(R.string.rss_auto_2);
            btnTranscriptAt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    transcriptChoice = at1Choice;
                    // Only the auto buttons record lastTranscriptChoice, so the remembered choice
                    // survives a change of item.
                    lastTranscriptChoice = transcriptChoice;
                    selectTranscriptButton(btnTranscriptAt1);
                    if (currentTranscript.getAt1() != null && !currentTranscript.getAt1().startsWith("[MESSAGE] ")) {
                        loadTranscript(currentTranscript);
                    } else {
                        getMainActivity().getService().loadAt1Transcript();
                    }
                }
            });

            btnTranscriptAt3.setText(R.string.rss_auto_1);
            btnTranscriptAt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    transcriptChoice = at3Choice;
                    lastTranscriptChoice = transcriptChoice;
                    selectTranscriptButton(btnTranscriptAt3);
                    if (currentTranscript.getAt3() != null && !currentTranscript.getAt3().startsWith("[MESSAGE] ")) {
                        loadTranscript(currentTranscript);
                    } else {
                        getMainActivity().getService().loadAt3Transcript();
                    }
                }
            });
            containerTranscriptSelect.setVisibility(View.VISIBLE);
        }
    }

    private void showControls() {
        dragbar.setVisibility(View.VISIBLE);
        playingControlPanel.setVisibility(View.VISIBLE);
    }

    private MainActivity getActivity() {
        return activity;
    }

    private MainActivity getMainActivity() {
        return activity;
    }

    /**
     * Derives every layout measurement from preferences: colors, row spacing, side margins, the
     * usable width, font metrics, and a new WordViewFactory that uses them. It must run before
     * setupRecyclerView and before any transcript load, since both use the colors and the factory.
     */
    private void setupLayout() {
        updateColorScheme();
        highlightPreference = prefs.isWordHighlightEnabled();


        LinearLayout layout = new LinearLayout(getActivity());
        // Example with a default of 40 px: spacing type 0 gives 0, type 1 gives 20, type 3 gives
        // 60, type 4 gives 80, and any other value keeps 40.
        lineHeight = getResources().getDimensionPixelSize(R.dimen.default_playing_transcript_line_height);
        String lineSpacing = prefs.getLineSpacing();
        if (lineSpacing.equals(LineSpacingPreference.types[0])) {
            lineHeight = 0;
        } else if (lineSpacing.equals(LineSpacingPreference.types[1])) {
            lineHeight = lineHeight / 2;
        } else if (lineSpacing.equals(LineSpacingPreference.types[3])) {
            lineHeight = lineHeight + lineHeight / 2;
        }else if (lineSpacing.equals(LineSpacingPreference.types[4])) {
            lineHeight = lineHeight * 2;
        }

        // The decoration is added only once; later calls just swap its drawable so dividers do not
        // stack.
        if (decoration == null) {
            decoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL);
            recyclerView.addItemDecoration(decoration);
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(lineHeight, lineHeight);
        if (Build.VERSION.SDK_INT < 19) {
            drawable.setColor(Color.TRANSPARENT);
        }
        decoration.setDrawable(drawable);
        recyclerView.invalidateItemDecorations();

        // Unknown padding values fall back to 4 dp.
        int margin;
        String horizontalPadding = PreferenceManager.getInstance().getTranscriptPadding();
        if (TranscriptPaddingLeftRightPreference.values[0].equals(horizontalPadding)) {
            margin = KeyboardHelper.dpToPx(getActivity(), 3);
        } else if (TranscriptPaddingLeftRightPreference.values[1].equals(horizontalPadding)) {
            margin = KeyboardHelper.dpToPx(getActivity(), 10);
        } else if (TranscriptPaddingLeftRightPreference.values[2].equals(horizontalPadding)) {
            margin = KeyboardHelper.dpToPx(getActivity(), 18);
        } else {
            margin = KeyboardHelper.dpToPx(getActivity(), 4);
        }
        // Example: a 1080 px screen with a 30 px margin leaves 1080 - 30 - 30 = 1020 px for words.
        int width = appPrefs.getScreenWidth();
        int availableMargin = width - margin - margin;

        this.availableWidth = availableMargin;

        layout.setOrientation(LinearLayout.HORIZONTAL);

        textSize = RadioButtonItemAdapter.getTextSize(prefs.getTextSize());
        typeface = RadioButtonItemAdapter.getTypeface(prefs.getFont(), getActivity());
        // A single measured letter gives both the row height and the width used as the gap between
        // words.
        TextView measureView = new TextView(getActivity());
        measureView.setTypeface(typeface);
        measureView.setText("A");
        measureView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        measureView.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.textHeight = measureView.getMeasuredHeight();
        this.spaceWidth = measureView.getMeasuredWidth();

        // Example: a 1920 px screen with a 60 px text height and 40 px spacing gives 1920 / 100 /
        // 2 = 9 (integer division).
        this.linesPerPage = appPrefs.getScreenHeight() / (textHeight + lineHeight) / 2;

        lineFactory = new WordViewFactory(getActivity(), textSize, typeface, highlightPreference,
                textColor, spaceWidth, accentColor, selectionColor, margin);
    }

    private Resources getResources() {
        return activity.getResources();
    }

    /**
     * Linear scan of the timed ranges with inclusive bounds; the first range containing the time
     * wins. Returns null when the time falls between ranges.
     */
    private TranscriptRange findRangeAt(int timecode) {
        if (transcriptRanges != null) {
            for (int i = 0; i < transcriptRanges.size(); i++) {
                TranscriptRange check = transcriptRanges.get(i);
                if (timecode >= check.getStartTime() &&
                        timecode <= check.getEndTime()) {
                    return check;
                }
            }
        }
        return null;
    }

    /**
     * The argument is a word index, the same view id that clickListener uses to index
     * transcriptWords.
     */
    private TranscriptRange findRangeById(int lineIdx) {
        // Try to find in transcriptRanges.
        TranscriptRange range = findRangeIn(transcriptRanges, lineIdx);

        // Fall back to fallbackRanges.
        if (range == null) {
            range = findRangeIn(fallbackRanges, lineIdx);
        }
        return range;
    }

    /**
     * Returns the first range whose inclusive word-index span contains the index.
     */
    private TranscriptRange findRangeIn(ArrayList<TranscriptRange> ranges, int lineIdx) {
        for (int i = 0; i < ranges.size(); i++) {
            TranscriptRange check = ranges.get(i);
            if (lineIdx >= check.getStartWordIndex() &&
                    lineIdx <= check.getEndWordIndex()) {
                return check;
            }
        }
        return null;
    }

    /**
     * Blur makes the background transparent; blur and night fade the accent to 30% for selection,
     * while the day theme lightens it by 0.7 instead.
     */
    private void updateColorScheme() {
        if (prefs.getTheme() == R.style.AppTheme_Blur) {
            backgroundColor = Color.TRANSPARENT;
            textColor = prefs.getBlurTextColor();
            accentColor = prefs.getBlurAccentColor();
            selectionColor = KeyboardHelper.fadeColor(accentColor, 0.3f);
        } else if (prefs.getTheme() == R.style.AppTheme_Night) {
            backgroundColor = prefs.getNightBackgroundColor();
            textColor = prefs.getNightTextColor();
            accentColor = prefs.getNightAccentColor();
            selectionColor = KeyboardHelper.fadeColor(accentColor, 0.3f);
        } else {
            backgroundColor = prefs.getDayBackgroundColor();
            textColor = prefs.getDayTextColor();
            accentColor = prefs.getDayAccentColor();
            selectionColor = KeyboardHelper.lightenColor(accentColor, 0.7f);
        }
    }

    /**
     * Other speeds keep the first three characters of the float text, so 1.5 becomes "1.5x" and
     * any float noise after the first decimal is dropped.
     */
    private String formatSpeed(float speed) {
        if (speed == 1.0f) {
            return "1x";
        }
        if (speed == 2.0f) {
            return "2x";
        }
        return String.valueOf(speed).substring(0, 3) + "x";
    }

    /**
     * Binding must come before any view is touched. setupLayout runs before setupRecyclerView
     * because the recycler's background color and the adapter's factory come from it, and the
     * handler created here must exist before startUpdates or stopUpdates are called.
     */
    private void init() {
        service = getMainActivity().getService();
        ButterKnife.bind(this, rootView);

        timeFormatter = new TimeFormatter();

        seekBar.setOnSeekBarChangeListener(this);

        txtTitle.setText("");

        // Tapping the description collapses the panel and opens the lesson's RSS category, or for
        // a program lesson its subject when set, otherwise its category.
        txtDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentItem != null) {
                    getMainActivity().collapsePanel();
                    if (currentItem instanceof RssLesson) {
                        RssLesson rssLesson = (RssLesson) currentItem;
                        getMainActivity().openRssCategory(rssLesson.getCategoryKey(), rssLesson.getCategory());
                    } else if (currentItem instanceof ProgramLesson) {
                        ProgramLesson lesson = (ProgramLesson) currentItem;
                        if (lesson.getSubject() != null) {
                            getMainActivity().openSubject(lesson.getSubjectKey(),
                                    lesson.getSubjectKeyReadable(),
                                    lesson.getSubject());
                        } else {
                            getMainActivity().openCategory(lesson.getCategoryKey(),
                                    lesson.getCategoryKeyReadable(),
                                    lesson.getCategory());
                        }
                    }
                }
            }
        });
        txtDescription.setText("");

        queueIcon = new d.f.a.a_2(getActivity(), GoogleMaterial.a_2.gmd_playlist_play)
                .B(R.dimen.icon_super_big).f(appPrefs.getIconColor());

        playIcon = new d.f.a.a_2(getActivity(), GoogleMaterial.a_2.gmd_play_arrow)
                .B(R.dimen.icon_super_big).f(appPrefs.getIconColor());

        pauseIcon = new d.f.a.a_2(getActivity(), GoogleMaterial.a_2.gmd_pause)
                .B(R.dimen.icon_super_big).f(appPrefs.getIconColor());

        repeatIcon = new d.f.a.a_2(getActivity(), GoogleMaterial.a_2.gmd_repeat)
                .B(R.dimen.icon_small).f(appPrefs.getIconColor());
        repeatOffIcon = new d.f.a.a_2(getActivity(), CommunityMaterial.b_2.cmd_chevron_double_right)
                .B(R.dimen.icon_small).f(appPrefs.getIconColor());

        rewindIcon = new d.f.a.a_2(getActivity(), GoogleMaterial.a_2.gmd_fast_rewind)
                .B(R.dimen.icon_super_big).f(appPrefs.getIconColor());
        rewindSentenceIcon = new d.f.a.a_2(getActivity(), GoogleMaterial.a_2.gmd_first_page)
                .B(R.dimen.icon_super_big).f(appPrefs.getIconColor());

        forwardIcon = new d.f.a.a_2(getActivity(), GoogleMaterial.a_2.gmd_fast_forward)
                .B(R.dimen.icon_super_big).f(appPrefs.getIconColor());

        autoScrollIcon = b.g.e.a_2.f(getActivity(), R.drawable.ic_auto_scroll_icon);
        AppPreferences.tint(autoScrollIcon, appPrefs.getIconColor());


        containerTranscriptSelect.setVisibility(View.GONE);
        btnDns.setVisibility(View.GONE);

        btnQueue.setImage(queueIcon);
        txtQueueCount.setVisibility(View.GONE);

        btnPlay.setImage(playIcon);
        btnRewind.setImage(rewindIcon);
        btnRewindSentence.setImage(rewindSentenceIcon);
        btnForward.setImage(forwardIcon);
        if (prefs.isRepeatEnabled()) {
            btnRepeat.setImage(repeatIcon);
        } else {
            btnRepeat.setImage(repeatOffIcon);
        }
        btnAutoScroll.setImage(autoScrollIcon);
        btnPlaybackSpeed.setText(formatSpeed(prefs.getPlaybackSpeed()));
        btnPlaybackSpeed.setTextSize(R.dimen.text_small);

        setIconColors(appPrefs.getIconColor());

        // Both states use the icon color, so the radio keeps one tint whether enabled or not.
        final int unChecked = appPrefs.getIconColor();
        final int checked = appPrefs.getIconColor();
        ColorStateList colorStateList = new ColorStateList(
                new int[][] {
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_enabled}},
                new int[] {unChecked, checked});
        radioAutoScroll.setSupportButtonTintList(colorStateList);
        radioAutoScroll.invalidate();

        autoScroll = prefs.isAutoScrollEnabled();
        radioAutoScroll.setChecked(autoScroll);

        progressBar.setVisibility(View.GONE);
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCurrentTrack();
            }
        });

        setupLayout();

        transcriptWords = new ArrayList<>();
        transcriptRanges = new ArrayList<>();
        fallbackRanges = new ArrayList<>();
        lines = new ArrayList<>();

        updateHandler = new Handler(Looper.getMainLooper());
        layoutManager = new LinearLayoutManager(getActivity());

        if (prefs.isPictureDictionaryEnabled()) {
            createPictureDictionary();
        }

        // Only used to record finger-lift times; it never consumes the event.
        recyclerView.setOnTouchListener(touchListener);

        setupRecyclerView();
    }

    /**
     * True when either end of the current highlight columns falls inside the previous-highlight
     * column span. Example: previous 3..100 and highlight 0..5 overlap because 5 lies in 3..100.
     */
    private boolean isLineHighlighted(LinePage linePage) {
        return (linePage.getHighlightStart() >= linePage.getPreviousStart() &&
                linePage.getHighlightStart() <= linePage.getPreviousEnd()) ||
                (linePage.getHighlightEnd() >= linePage.getPreviousStart() &&
                        linePage.getHighlightEnd() <= linePage.getPreviousEnd());
    }

    /**
     * Chooses the text to show and starts a fresh parse. For RSS lessons the text and raw data
     * follow transcriptChoice, with a "[MESSAGE] No transcript" placeholder when nothing matches;
     * other items use the set's single transcript and hide the selector. Any running parse is
     * cancelled first, so only one task fills the shared lists.
     */
    private void loadTranscript(TranscriptSet transcript) {
        if (transcript == null || currentItem == null) {
            return;
        }
        currentTranscript = transcript;
        String content = null;
        String rawData = null;
        String type = null;

        if (currentItem instanceof RssLesson) {
            // A fresh item has transcriptChoice -1, so its buttons are bound and a default kind
            // chosen before the text is picked.
            if (transcriptChoice < 0) {
                bindTranscriptButtons();
            }

            RssLesson rssLesson = (RssLesson) currentItem;
            if (currentTranscript != null) {
                if (transcriptChoice == customizedChoice) {
                    rawData = rssLesson.getCustomizedFormatted();
                    content = transcript.getCustomized();
                    type = "customizedFormated";
                } else if (transcriptChoice == integratedChoice) {
                    rawData = rssLesson.getIntegratedFormatted();
                    content = transcript.getIntegrated();
                    type = "intergratedFormated";
                } else if (transcriptChoice == at1Choice) {
                    rawData = rssLesson.getAutoFormatted();
                    content = transcript.getAt1();
                    type = "at1Formated";
                } else if (transcriptChoice == at3Choice) {
                    rawData = rssLesson.getAutoFormatted();
                    content = transcript.getAt3();
                    type = "at3Formated";
                }
            }
            if (content == null) {
                content = "[MESSAGE] No transcript";
            }
        } else {
            containerTranscriptSelect.setVisibility(View.GONE);
            content = transcript.getTranscript();
        }

        // The raw data and type string stay null for non-RSS items.
        if (pictureDictionary != null && currentItem != null) {
            pictureDictionary.setTranscript(currentItem.getKey(), rawData, type);
        }
        cancelTranscriptLoad();
        loadTask = new TranscriptLoadTask();
        loadTask.execute(content);
    }

    /**
     * Time 0 always scrolls to the top; any other time scrolls only when a timed range contains
     * it. Example: a range starting on row 10 scrolls to row 6, leaving it four rows below the
     * top; a range on row 2 clamps to 0.
     */
    private void scrollToRange(int time) {
        int scrollToLine;
        if (time == 0) {
            scrollToLine = 0;
        } else {
            TranscriptRange range = findRangeAt(time);
            if (range == null) {
                return;
            }
            scrollToLine = range.getStartLine();
        }
        int lineScroll = scrollToLine - SCROLL_OFFSET;
        if (lineScroll < 0) {
            lineScroll = 0;
        }
        scrollToLine(lineScroll);
    }

    /**
     * Shows the media error message, hides the loading spinner and puts an alert image on the
     * download-state button.
     */
    private void showMediaError() {
        MessageUtils.showError(getActivity(), getResources().getString(R.string.error_media_url_error));
        progressBar.setVisibility(View.GONE);
        imgCheck.setImage(new d.f.a.a_2(getActivity(), CommunityMaterial.b_2.cmd_alert)
                .B(R.dimen.icon_small).f(appPrefs.getIconColor()));
        imgCheck.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing the recycled pool before and after installing a new adapter keeps old row views,
     * built with the previous factory and sizes, from being reused. Item animations are turned off
     * so each row change redraws in place.
     */
    private void setupRecyclerView() {
        recyclerView.getRecycledViewPool().clear();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        if (prefs.getTheme() != R.style.AppTheme_Blur) {
            recyclerView.setBackgroundColor(backgroundColor);
        }
        adapter = new TranscriptAdapter(getActivity(), clickListener, longClickListener);
        adapter.setHasStableIds(true);
        // Tapping the list toggles the control panel; the listener returns true only when it has
        // just hidden the controls.
        adapter.setOnTapListener(new TranscriptAdapter.OnTapListener() {
            @Override
            public boolean onTap() {
                if (playingControlPanel.getVisibility() == View.GONE) {
                    showControls();
                    return false;
                } else {
                    hideControls();
                    return true;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.getRecycledViewPool().clear();
    }

    /**
     * Puts the given row at the very top of the list.
     */
    private void scrollToLine(int lineScroll) {
        layoutManager.scrollToPositionWithOffset(lineScroll, 0);
    }

    /**
     * Rebuilds the tinted images for the secondary buttons with the given color and puts them on
     * those buttons.
     */
    private void setIconColors(int color) {
        commentIcon = new d.f.a.a_2(getActivity(), CommunityMaterial.b_2.cmd_comment_multiple_outline)
                .B(R.dimen.icon_big).f(color);
        translateIcon = new d.f.a.a_2(getActivity(), MaterialDesignIconic.a_2.gmi_translate)
                .B(R.dimen.icon_big).f(color);
        favoriteIcon = new d.f.a.a_2(getActivity(), GoogleMaterial.a_2.gmd_play_arrow)
                .B(R.dimen.icon_big).f(color);
        favoritedIcon = new d.f.a.a_2(getActivity(), GoogleMaterial.a_2.gmd_pause)
                .B(R.dimen.icon_big).f(color);
        favoriteOutlineIcon = new d.f.a.a_2(getActivity(), MaterialDesignIconic.a_2.gmi_favorite_outline)
                .B(R.dimen.icon_big).f(color);
        helpIcon = new d.f.a.a_2(getActivity(), GoogleMaterial.a_2.gmd_help)
                .B(R.dimen.icon_big).f(color);
        downloadIcon = new d.f.a.a_2(getActivity(), CommunityMaterial.b_2.cmd_cloud_download)
                .B(R.dimen.icon_small).f(color);
        downloadedIcon = new d.f.a.a_2(getActivity(), CommunityMaterial.b_2.cmd_check)
                .B(R.dimen.icon_small).f(color);

        btnFavorite.setImage(favoriteIcon);
        btnTranslate.setImage(translateIcon);
        // A long press on the translate button requests a translation with no word and no
        // sentence.
        btnTranslate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String word = null;
                String sentence = null;
                getMainActivity().showTranslation(word, sentence);
                return true;
            }
        });
        btnHelp.setImage(helpIcon);
        btnComment.setImage(commentIcon);
    }

    /**
     * Long-pressing a word strips common punctuation and lowercases it ("Hello," becomes "hello"),
     * then rebuilds its sentence by joining with spaces every word in the range, timed or
     * fallback, that contains the view id. With no range the sentence is empty. Returns false, so
     * the long press is not reported as consumed.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The list is disabled here and not re-enabled in this listener.
            recyclerView.setEnabled(false);
            TextView view = (TextView) v;
            String text = view.getText().toString();
            String word = text
                    .replace(".", "")
                    .replace(",", "")
                    .replace("\"", "")
                    .replace("?", "")
                    .replace("!", "")
                    .replace("(", "")
                    .replace(")", "")
                    .replace(":", "")
                    .toLowerCase();
            TranscriptRange sentenceRange = findRangeById(v.getId());
            StringBuilder sentence = new StringBuilder();
            if (sentenceRange != null) {
                for (int i = sentenceRange.getStartWordIndex(); i <= sentenceRange.getEndWordIndex(); i++) {
                    if (i > sentenceRange.getStartWordIndex()) {
                        sentence.append(" ");
                    }
                    sentence.append(transcriptWords.get(i).getText());
                }
            }
            getMainActivity().showTranslation(word, sentence.toString());
            return false;
        }
    };

    /**
     * Seeks to the word before the tapped one, or to the tapped word when the previous one has
     * start time 0; an id of 0 or less uses the first word. Example: tapping id 5 whose word 4
     * starts at 12000 seeks to 12000. Words with start time 0 never cause a seek.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }
            TranscriptWord firstWord;
            if (v.getId() > 0) {
                firstWord = transcriptWords.get(v.getId() - 1);
                if (firstWord != null && firstWord.getStartTime() == 0) {
                    firstWord = transcriptWords.get(v.getId());
                }
            } else {
                firstWord = transcriptWords.get(0);
            }

            if (firstWord != null && firstWord.getStartTime() > 0) {
                service.seekTo(firstWord.getStartTime());
            }
        }
    };

    /**
     * Records when a finger leaves the list so the update runnable can pause highlighting for
     * three seconds after a scroll or tap.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                lastTouchTime = System.currentTimeMillis();
            }
            return false;
        }
    };

    /**
     * Called each tick with the seek bar's progress as the time. When the time leaves the current
     * range, the range before it loses its marks, the current range is drawn as previous, and a
     * new range is looked up and drawn as current. With no current range it looks up again on
     * every tick, so gaps between ranges leave nothing highlighted.
     */
    private void updateHighlight() {
        if (!highlightActive) {
            return;
        }
        int timecode = seekBar.getProgress();
        boolean requestUpdate = false;

        if (currentRange != null) {
            if (timecode < currentRange.getStartTime() ||
                    timecode > currentRange.getEndTime()) {
                if (previousRange != null) {
                    applyRangeState(previousRange, false, false);
                }
                previousRange = currentRange;
                applyRangeState(currentRange, false, true);
                requestUpdate = true;
            }
        } else {
            requestUpdate = true;
        }

        if (requestUpdate) {
            currentRange = findRangeAt(timecode);
            if (currentRange != null) {
                applyRangeState(currentRange, true, false);
                // Scrolls only when auto-scroll is on and the range's end row is greater than
                // layoutManager.b2(); the start row then goes to the top.
                if (highlightActive && autoScroll &&
                        currentRange.getEndLine() > layoutManager.b2()) {
                    scrollToLine(currentRange.getStartLine());
                }
            }
        }
    }

    /**
     * Writes highlight state into every row the range covers and refreshes each changed row. Both
     * flags false clears the current and previous marks; applyStart sets current columns; applyEnd
     * sets previous columns. Edge rows get column bounds with 100 as an open end and 0 as an open
     * start, and middle rows get -1 for both. Example: a range from row 2 column 3 to row 4 column
     * 1 gives row 2 3..100, row 3 -1..-1 and row 4 0..1.
     */
    private void applyRangeState(TranscriptRange range,
                                 boolean applyStart,
                                 boolean applyEnd) {
        int startLineIdx = range.getStartLine();
        int endLineIdx = range.getEndLine();

        for (int i = startLineIdx; i <= endLineIdx; i++) {
            // Ranges may reach past the rows built so far while a parse is running.
            if (i >= lines.size()) {
                break;
            }
            LinePage linePage = lines.get(i);
            // A null row ends the whole pass, skipping the refresh for that row too.
            if (linePage == null) {
                return;
            }
            if (!applyStart && !applyEnd) {
                linePage.setHighlighted(false);
                linePage.setPreviousHighlighted(false);
            } else {
                if (applyStart) {
                    linePage.setHighlighted(true);
                    if (i == startLineIdx || i == endLineIdx) {
                        if (startLineIdx == endLineIdx) {
                            linePage.setHighlightStart(range.getStartColumn());
                            linePage.setHighlightEnd(range.getEndColumn());
                        } else if (i == startLineIdx) {
                            linePage.setHighlightStart(range.getStartColumn());
                            linePage.setHighlightEnd(100);
                        } else if (i == endLineIdx) {
                            linePage.setHighlightStart(0);
                            linePage.setHighlightEnd(range.getEndColumn());
                        }
                        // When the new current span overlaps the previous span on this row, the
                        // previous mark is dropped so both are not drawn on the same words.
                        if (isLineHighlighted(linePage)) {
                            linePage.setPreviousHighlighted(false);
                        }
                    } else {
                        linePage.setHighlightStart(-1);
                        linePage.setHighlightEnd(-1);
                        linePage.setPreviousHighlighted(false);
                    }
                }

                if (applyEnd) {
                    linePage.setPreviousHighlighted(true);
                    if (i == startLineIdx || i == endLineIdx) {
                        if (startLineIdx == endLineIdx) {
                            linePage.setPreviousStart(range.getStartColumn());
                            linePage.setPreviousEnd(range.getEndColumn());
                        } else if (i == startLineIdx) {
                            linePage.setPreviousStart(range.getStartColumn());
                            linePage.setPreviousEnd(100);
                        } else if (i == endLineIdx) {
                            linePage.setPreviousStart(0);
                            linePage.setPreviousEnd(range.getEndColumn());
                        }
                        // The reverse case: an overlapping previous mark wins and the current mark
                        // on this row is dropped.
                        if (isLineHighlighted(linePage)) {
                            linePage.setHighlighted(false);
                        }
                    } else {
                        linePage.setPreviousStart(-1);
                        linePage.setPreviousEnd(-1);
                        linePage.setHighlighted(false);
                    }
                }
            }
            adapter.notifyItemChanged(i);
        }
    }

    private void hideControls() {
        dragbar.setVisibility(View.GONE);
        playingControlPanel.setVisibility(View.GONE);
    }

    /**
     * Starts or stops the once-a-second update loop along with the highlight flag.
     */
    public void setHighlightEnabled(boolean isEnabled) {
        highlightActive = isEnabled;
        if (!highlightActive) {
            stopUpdates();
        } else {
            startUpdates();
        }
    }

    /**
     * Parses one transcript string into the shared word, row and range lists. onPreExecute empties
     * those lists and hands them to the adapter, doInBackground fills them, each added row
     * triggers onProgressUpdate, and onPostExecute turns highlighting on. A new task is made for
     * every load, so the counters start at zero each time.
     */
    private class TranscriptLoadTask extends AsyncLoader<String, Void, Void> {

        /**
         * Number of rows already reported to the adapter as inserted.
         */
        private int insertedLines;

        /**
         * Turns one ":"-tagged token into a word: links become linked words or noload tokens,
         * break and paragraph tags become token types, and header, bold and super-header tags set
         * a style and keep the remaining text. When the remainder of a header or bold token starts
         * with ":", it is parsed again into the same word object so a further tag is applied to
         * it.
         */
        private TranscriptWord parseWord(String token, TranscriptWord word) {
            if (word == null) {
                word = new TranscriptWord();
            }
            if (token.startsWith(tags.getLinkStart())) {
                if (!parseLinkedWord(word, token)) {
                    word.setTokenType(TokenType.noload);
                }
            } else if (token.startsWith(tags.getBreakline())) {
                word.setTokenType(TokenType.breakline);
            } else if (token.startsWith(tags.getHeader())) {
                word.setStyle(TextStyle.header);
                word.setText(token.substring(tags.getHeader().length()));

                if (word.getText().startsWith(":")) {
                    return parseWord(word.getText(), word);
                }
            } else if (token.startsWith(tags.getBold())) {
                word.setStyle(TextStyle.bold);
                word.setText(token.substring(tags.getBold().length()));

                if (word.getText().startsWith(":")) {
                    return parseWord(word.getText(), word);
                }
            } else if (token.startsWith(tags.getParagraph())) {
                word.setTokenType(TokenType.paragraph_spliter);
            } else if (token.startsWith(tags.getSuperHeader())) {
                word.setStyle(TextStyle.superheader);
                word.setText(token.substring(tags.getSuperHeader().length()));
                // The super-header remainder may carry a link; when it does not, the stripped text
                // simply stays.
                parseLinkedWord(word, word.getText());
            } else {
                word.setText(token);
            }

            return word;
        }

        private String[] splitParts;

        /**
         * Removes the link start and end markers, then splits on the separator: the first part
         * becomes the text and the second the link. Returns true only when the separator is
         * present and the split gives at least two parts; otherwise the word is left unchanged.
         */
        private boolean parseLinkedWord(TranscriptWord word, String data) {
            String startToken = tags.getLinkStart();
            String endToken = tags.getLinkEnd();

            String linkData = data.replace(startToken, "")
                    .replace(endToken, "");
            if (linkData.contains(tags.getLinkSeparator())) {
                splitParts = linkData.split(tags.getLinkSeparator());
                if (splitParts.length > 1) {
                    word.setText(splitParts[0]);

                    word.setLink(splitParts[1]);
                    // Relative links are resolved against the lesson's host.
                    if (!word.getLink().startsWith("http") && currentItem != null && currentItem instanceof ProgramLesson) {
                        try {
                            String url = ((ProgramLesson) currentItem).getLink();
                            String lessonUrl = d.c.a.d_2.c(url);
                            Uri uri = Uri.parse(lessonUrl);
                            String host = uri.getHost();
                            String scheme = uri.getScheme();
                            // The result is the lesson link's scheme, "://", its host and the
                            // relative path joined together.
                            String uriPath = scheme + "://" + host + word.getLink();
                            word.setLink(uriPath);
                        } catch (Exception e) {
                            // Any failure while building the absolute link falls back to a fixed
                            // address.
                            word.setLink("https://google.com/");
                        }
                    }
                    word.setLinked(true);
                    return true;
                }
            }
            return false;
        }

        /**
         * Rows added after cancellation are dropped, so a cancelled task stops growing the shared
         * list.
         */
        private void addLine(LinePage linePage) {
            if (isCancelled()) {
                return;
            }
            lines.add(linePage);
            publishProgress();
        }

        /**
         * Closes a sentence range. With confirm the caller is at a break token, so the last word
         * is at i - 1; otherwise the word at i itself ends the sentence. It walks back past
         * text-less words to the nearest word with text and takes its end time, if positive, as
         * the range end. The end column follows the same shift: a break at i = 12 with wordIdx 5
         * gives end word 11 and end column 4. The end row is the row still being built, since it
         * has not been added yet.
         */
        private void finishRange(TranscriptRange range, int i, int wordIdx, boolean confirm) {
            int h = i - (confirm ? 1 : 0);
            int start = h;
            // The loop stops before index 0, so the first word is never used as an end word.
            while (start > 0) {
                if (transcriptWords.get(start).getText() == null) {
                    start--;
                    continue;
                }
                if (transcriptWords.get(start).getEndTime() > 0) {
                    range.setEndTime(transcriptWords.get(start).getEndTime());
                    range.setEndWordIndex(start);
                }
                break;
            }
            if (range.getEndTime() > 0) {
                // A range that has an end time but no start time begins one unit after the
                // previous timed range ended.
                if (range.getStartTime() <= 0 && transcriptRanges.size() > 0) {
                    range.setStartTime(
                            transcriptRanges.get(transcriptRanges.size() - 1).getEndTime() + 1);
                }
            } else {
                // Without an end time the range still gets an end word, so long-press sentence
                // lookup can use it.
                range.setEndWordIndex(h);
            }
            range.setEndLine(lines.size());
            range.setEndColumn(wordIdx - (confirm ? 1 : 0));

            // Only ranges with an end time can be matched against playback time; the rest go to
            // the fallback list.
            if (range.getEndTime() > 0) {
                transcriptRanges.add(range);
            } else {
                fallbackRanges.add(range);
            }
        }

        /**
         * Greedy word wrap over the tokens: offsetX is the running pixel width of the current row
         * and wordIdx the number of words on it. A word that would make the width reach
         * availableWidth starts a new row, a break or paragraph token ends the row, and each token
         * also feeds the sentence range being built. Returns the number of rows.
         */
        private int buildLines(ArrayList<TranscriptWord> transcriptWords) {
            TranscriptRange range = new TranscriptRange();

            LinePage linePage = new LinePage();
            linePage.setStartWordIndex(-1);

            int offsetX = 0;
            int wordIdx = 0;

            for (int i = 0; i < transcriptWords.size(); i++) {
                if (isCancelled()) {
                    break;
                }
                TranscriptWord word = transcriptWords.get(i);

                if (word.getTokenType() != null) {
                    switch (word.getTokenType()) {
                        case paragraph_spliter:
                        case breakline:
                            // A break always ends an open sentence, even without a closing dot.
                            if (range.isStarted()) {
                                finishRange(range, i, wordIdx, true);

                                range = new TranscriptRange();
                            }

                            // An empty row at a break adds a blank spacer row, except before the
                            // first row. Example: two breaks after a section's last word emit that
                            // row and then one blank row.
                            if (wordIdx == 0) {
                                if (lines.size() > 0) {
                                    LinePage emptyLinePage = new LinePage();
                                    emptyLinePage.setEndWordIndex(-1);
                                    emptyLinePage.setStartWordIndex(-1);
                                    addLine(emptyLinePage);
                                }
                            } else {
                                linePage.setEndWordIndex(i - 1);
                                addLine(linePage);

                                linePage = new LinePage();
                                linePage.setStartWordIndex(-1);
                            }
                            // Break tokens are removed from the shared list and i is stepped back
                            // so the next token, now at i, is not skipped; word indices therefore
                            // stay aligned with what the adapter shows.
                            transcriptWords.remove(i);
                            i--;
                            offsetX = 0;
                            wordIdx = 0;
                            break;
                    }
                } else if (word.getText() != null) {
                    // Words for which KeyboardHelper.isScriptMarker is true are dropped until the
                    // first row has been emitted.
                    if (lines.size() == 0 && KeyboardHelper.isScriptMarker(word.getText())) {
                        continue;
                    }
                    // Each word is measured with the same factory the adapter uses, with
                    // unspecified size limits, so row widths match what is drawn.
                    TextView measureView = lineFactory.createWordView(word);
                    measureView.measure(0, 0);
                    int textWidth = measureView.getMeasuredWidth();

                    int newWidth = offsetX + textWidth;
                    // Example with availableWidth 1000: offsetX 900 and a 150 px word give 1050,
                    // which wraps; offsetX 300 with a 100 px word and a 20 px space fits, and
                    // offsetX becomes 420.
                    if (newWidth >= availableWidth) {
                        // A row that holds no word yet is not emitted.
                        if (linePage.getStartWordIndex() >= 0) {
                            linePage.setWrapped(true);
                            linePage.setEndWordIndex(i - 1);
                            addLine(linePage);
                        }
                        // A word at least as wide as the usable width gets a row of its own and
                        // the next word starts a fresh row.
                        if (textWidth >= availableWidth) {
                            linePage = new LinePage();
                            linePage.setStartWordIndex(i);
                            linePage.setEndWordIndex(i);
                            addLine(linePage);

                            linePage = new LinePage();
                            linePage.setStartWordIndex(-1);

                            offsetX = 0;
                            wordIdx = 0;
                        } else {
                            offsetX = textWidth;
                            linePage = new LinePage();
                            linePage.setStartWordIndex(i);
                            wordIdx = 1;
                        }
                    } else {
                        offsetX = newWidth + spaceWidth;
                        if (wordIdx == 0) {
                            linePage.setStartWordIndex(i);
                        }
                        wordIdx++;
                    }
                    // The row index is taken after any row this word caused to be emitted.
                    word.setLineIndex(lines.size());
                    if (!range.isStarted()) {
                        range.setStartTime(word.getStartTime());
                        range.setStartColumn(wordIdx - 1 >= 0 ? wordIdx - 1 : 0);
                        range.setStartLine(lines.size());
                        range.setStartWordIndex(i);
                        range.setStarted(true);
                    } else {
                        // Narrow until word end with a dot.
                        boolean finished;
                        if (word.getText().endsWith(".")) {
                            finished = true;
                        } else {
                            // Softer endings close a sentence only once it spans more than 20
                            // words; other words force a close after more than 30. Example: a
                            // range starting at word 40 closes on a comma at word 61, since 61 -
                            // 40 = 21.
                            if (word.getText().endsWith(",") || word.getText().endsWith("?") || word.getText().endsWith("\"")) {
                                finished = i - range.getStartWordIndex() > 20;
                            } else {
                                finished = i - range.getStartWordIndex() > 30;
                            }
                        }
                        if (finished) {
                            finishRange(range, i, wordIdx - 1, false);

                            range = new TranscriptRange();
                        }
                    }
                }
            }
            return lines.size();
        }

        private TranscriptTags tags = AppConfig.getInstance().getTranscriptTags();

        /**
         * Splits on single spaces; ":"-prefixed tokens go through parseWord and the rest become
         * plain text words. Consecutive spaces yield words with empty text.
         */
        private ArrayList<TranscriptWord> tokenize(String rawData) {
            ArrayList<TranscriptWord> transcriptWords = new ArrayList<>();

            String[] tokens = rawData.split(" ");

            for (int i = 0; i < tokens.length; i++) {
                TranscriptWord word;
                if (tokens[i].startsWith(":")) {
                    word = parseWord(tokens[i], null);
                } else {
                    word = new TranscriptWord();
                    word.setText(tokens[i]);
                }
                transcriptWords.add(word);
            }
            return transcriptWords;
        }

        /**
         * Reads one word per text line as three space-separated fields: the word, its start time
         * and its end time. Lines with any other field count are skipped, as are lines whose times
         * KeyboardHelper.parseTime returns negative for. Null or empty input gives an empty list.
         */
        private ArrayList<TranscriptWord> parseTranscriptLines(String rawTranscript) {
            ArrayList<TranscriptWord> words = new ArrayList<>();
            if (rawTranscript == null || rawTranscript.equals("")) {
                return words;
            }
            String[] lines = rawTranscript.split("\n");

            for (int j = 0; j < lines.length; j++) {
                String[] parts = lines[j].split(" ");

                if (parts.length == 3) {
                    TranscriptWord word;
                    if (parts[0].startsWith(":")) {
                        word = parseWord(parts[0], null);
                    } else {
                        word = new TranscriptWord();
                        word.setText(parts[0]);
                    }
                    int fromTime = KeyboardHelper.parseTime(parts[1]);
                    int toTime = KeyboardHelper.parseTime(parts[2]);
                    if (fromTime < 0 || toTime < 0) {
                        continue;
                    }
                    word.setStartTime(fromTime);
                    word.setEndTime(toTime);
                    words.add(word);
                }
            }
            return words;
        }

        /**
         * Announces every line added since the last update, in order.
         */
        @Override
        protected void onProgressUpdate(final Void avoid) {
            super.onProgressUpdate(avoid);
            if (isCancelled()) {
                return;
            }
            // Each row added since the last update is reported once, in list order.
            while (insertedLines < lines.size()) {
                adapter.notifyItemInserted(insertedLines++);
            }
        }

        @Override
        protected void onPreExecute() {
            // Everything the adapter reads is emptied before it is given the same list objects
            // again, so it never shows rows from the previous transcript. The previous range is
            // not reset here.
            recyclerView.getRecycledViewPool().clear();

            lines.clear();
            transcriptWords.clear();
            transcriptRanges.clear();
            fallbackRanges.clear();
            currentRange = null;

            adapter.setData(currentItem, service.getTranscript(), lines, transcriptWords, lineFactory);

            adapter.notifyDataSetChanged();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String script) {
            if (script == null) {
                return null;
            }
            ArrayList<TranscriptWord> timedWords = null;
            ArrayList<TranscriptWord> linkedChinesedTranscriptWords = null;
            ArrayList<TranscriptWord> intergratedWords = null;
            String[] scripts = script.split(AppConfig.getInstance().getTranscriptTags().getSectionSeparator());

            if (scripts.length == 3) {
                if (!scripts[0].equals("null")) {
                    intergratedWords = tokenize(scripts[0]);
                }

                if (!scripts[2].equals("null")) {
                    linkedChinesedTranscriptWords = tokenize(scripts[2]);
                }

                if (!scripts[1].equals("null")) {
                    timedWords = parseTranscriptLines(scripts[1]);
                }
            } else {
                if (scripts[0].startsWith("[MESSAGE] ")) {
                    timedWords = tokenize(scripts[0].replace("[MESSAGE] ", ""));
                } else {
                    timedWords = parseTranscriptLines(scripts[0]);
                    if (timedWords.size() == 0) {
                        d.c.a.f_2.b("checknotranscript", script);
                        timedWords = tokenize("[No Transcript]");
                    }
                }
            }
            if (isCancelled()) {
                return null;
            }
            TranscriptWord word = new TranscriptWord();
            word.setTokenType(TokenType.breakline);
            // The first section is followed by two breaks, which buildLines turns into the end of
            // its last row plus one blank row.
            if (intergratedWords != null) {
                transcriptWords.addAll(intergratedWords);
                transcriptWords.add(word);
                word = new TranscriptWord();
                word.setTokenType(TokenType.breakline);
                transcriptWords.add(word);
            }
            if (timedWords != null) {
                transcriptWords.addAll(timedWords);
                transcriptWords.add(word);
            }
            if (linkedChinesedTranscriptWords != null) {
                transcriptWords.addAll(linkedChinesedTranscriptWords);
                transcriptWords.add(word);
            }

            int lineCount = buildLines(transcriptWords);

            wordSelected = new boolean[lineCount];
            Arrays.fill(wordSelected, false);

            return null;
        }

        public boolean isStopped() {
            return isCancelled();
        }

        @Override
        protected void onPostExecute(final Void avoid) {
            super.onPostExecute(avoid);

            // Highlighting starts only after all rows and ranges exist, so updateHighlight never
            // works on half-built lists.
            highlightActive = true;
            transcriptReady = true;
        }
    }

    // SeekBar.OnSeekBarChangeListener implements ///////////////////////////////////////////////////

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The secondary progress acts as a ceiling for seeking. Example: secondary at 120000 and a
     * drag to 150000 seeks to 120000 and snaps the thumb back there. Both paths scroll the
     * transcript to the new time.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int seekProgress = seekBar.getProgress();
        int maxAllowed = seekBar.getSecondaryProgress();
        if (seekProgress >= maxAllowed) {
            seekBar.setProgress(maxAllowed);
            service.seekTo(maxAllowed);
            scrollToRange(maxAllowed);
        } else {
            service.seekTo(seekProgress);

            if (transcriptWords != null) {
                scrollToRange(seekProgress);
            }
        }
    }

    /**
     * Resets the panel for a new item: any parse is cancelled, the transcript choice and error are
     * cleared, highlighting stops, and the labels, seek bar and buttons return to their starting
     * state. The transcript itself is not loaded here; that happens through refreshPlayback and
     * onTranscriptChanged. A null item is ignored.
     */
    public void showItem(MediaItem item) {
        if (item == null) {
            return;
        }
        cancelTranscriptLoad();

        transcriptChoice = -1;

        errorType = null;
        btnDns.setVisibility(View.GONE);

        transcriptReady = false;

        highlightActive = false;
        currentItem = item;

        // The 100 maximum and zero secondary progress hold until onDurationChanged sets the real
        // duration.
        seekBar.setMax(100);
        seekBar.setSecondaryProgress(0);
        seekBar.setProgress(0);

        txtTotalTime.setText(timeFormatter.format(0));
        txtTotalTime.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        txtCurrentTime.setText(timeFormatter.format(0));
        btnPlay.setImage(playIcon);

        if (item instanceof RssLesson) {
            btnComment.setVisibility(View.GONE);
        } else {
            btnComment.setVisibility(View.VISIBLE);
        }

        if (item.isDownloaded()) {
            imgCheck.setImage(downloadedIcon);
        } else {
            imgCheck.setImage(downloadIcon);
        }

        String description = null;
        if (item instanceof RssLesson) {
            RssLesson rssLesson = (RssLesson) item;
            description = rssLesson.getCategory();
        } else if (item instanceof ProgramLesson) {
            ProgramLesson lesson = (ProgramLesson) item;
            description = lesson.getSubject() != null ? lesson.getSubject() : lesson.getCategory();
        }
        txtDescription.setText(description);

        txtTitle.setText(item.getName());

        updateFavoriteIcon();
    }

    /**
     * Clearing awaitingLoad makes onTranscriptChanged ignore transcripts until refreshPlayback
     * asks for one again.
     */
    public void showPlayer() {
        showControls();
        awaitingLoad = false;

        btnFavorite.setImage(favoriteIcon);
        updateFavoriteIcon();

        stopUpdates();
    }

    /**
     * Sets the real duration on the seek bar and labels. The secondary progress is raised to the
     * duration only while it is still 0 or the 100 placeholder set by showItem, so a value already
     * set elsewhere is kept.
     */
    public void onDurationChanged() {
        long duration = service.getDuration();

        seekBar.setMax((int) duration);
        if (seekBar.getSecondaryProgress() == 100 ||
                seekBar.getSecondaryProgress() <= 0) {
            seekBar.setSecondaryProgress((int) duration);
        }
        txtTotalTime.setText(timeFormatter.format(duration));
        txtTotalTime.setVisibility(View.VISIBLE);

        progressBar.setVisibility(View.GONE);

        updateFavoriteIcon();
    }

    /**
     * awaitingLoad stays true after a load, so later transcripts from the service's load requests
     * are shown too.
     */
    public void onTranscriptChanged(TranscriptSet transcript) {
        if (!awaitingLoad) {
            return;
        }

        updateDnsButton();

        loadTranscript(transcript);
    }

    /**
     * The keep-screen-on lock and the update loop start only while the panel is expanded; a
     * collapsed panel just updates the buttons.
     */
    public void onPlaybackStarted() {
        errorType = null;

        if (getMainActivity().getSlidingLayout().getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            lastTouchTime = System.currentTimeMillis();
            getMainActivity().keepScreenOn();
            startUpdates();
        }

        updateFavoriteIcon();

        btnPlay.setImage(pauseIcon);
    }

    public void onPlaybackStopped() {
        btnPlay.setImage(playIcon);
        updateFavoriteIcon();

        getMainActivity().releaseScreenOn();
        stopUpdates();
    }

    /**
     * Messages appear only when the error differs from the last one, except no-connection, which
     * is reported every time. Connection-refused goes to the DNS button; every other value, null
     * included, shows the media error. Updates stop in all cases.
     */
    public void onErrorChanged(ErrorType errorType) {
        if (this.errorType != errorType ||
                errorType == ErrorType.no_internet_connection) {
            this.errorType = errorType;

            if (errorType == ErrorType.cannot_get_lesson_data) {
                getMainActivity().showMessage(R.string.error_cannot_get_lesson_data);
            } else if (errorType == ErrorType.no_internet_connection) {
                getMainActivity().showMessage(R.string.error_no_connection);
            } else if (errorType == ErrorType.connection_refuse) {
                updateDnsButton();
            } else {
                showMediaError();
            }
        }
        stopUpdates();
    }

    /**
     * Highlighting is turned off before cancelling so the update loop does not draw ranges while
     * the lists are cleared.
     */
    public void cancelTranscriptLoad() {
        highlightActive = false;
        transcriptActive = false;
        if (loadTask != null && !loadTask.isStopped()) {
            loadTask.cancel();
        }
    }

    public void clearErrorType() {
        this.errorType = null;
        updateDnsButton();
    }

    public View getDragView() {
        return dragbar;
    }

    public void setDownloadedState(boolean state) {
        if (currentItem != null) {
            currentItem.setDownloaded(state);

            if (state) {
                imgCheck.setImage(downloadedIcon);
            } else {
                imgCheck.setImage(downloadIcon);
            }
        }
    }

    public void updateQueueCount() {
        int queueSize = 0;

        List<QueueItem> queue = getMainActivity().getService().getQueue();
        if (queue != null) {
            queueSize = queue.size();
        }
        if (queueSize > 0) {
            txtQueueCount.setText(String.valueOf(queueSize));
            txtQueueCount.setVisibility(View.VISIBLE);
        } else {
            txtQueueCount.setVisibility(View.GONE);
        }
    }

    /**
     * Only program lessons can show the DNS button. It appears when the lesson's program key is in
     * dnsProgramKeys and the last error is connection-refused; the first time the guide dialog is
     * shown, later times an error message. In every other case the button is hidden.
     */
    public void updateDnsButton() {
        if (currentItem == null) {
            return;
        }
        if (!(currentItem instanceof ProgramLesson)) {
            return;
        }
        LessonItem lessonItem = (ProgramLesson) currentItem;
        if (dnsProgramKeys != null &&
                lessonItem != null &&
                lessonItem.getProgramKey() != null &&
                dnsProgramKeys.contains(lessonItem.getProgramKey()) &&
                errorType == ErrorType.connection_refuse) {
            if (!prefs.isDnsGuideShown()) {
                showDnsDialog();
            } else {
                MessageUtils.showError(getActivity(), getResources().getString(R.string.error_audio_dns));
            }
            btnDns.setVisibility(View.VISIBLE);
            btnDns.setImage(new d.f.a.a_2(getActivity(), CommunityMaterial.b_2.cmd_alert)
                    .B(R.dimen.icon_big).f(appPrefs.getIconColor()));
        } else {
            btnDns.setVisibility(View.GONE);
        }
    }

    /**
     * Once the guide has been shown, new keys are stored without rechecking the button.
     */
    public void setDnsProgramKeys(ArrayList<String> keys) {
        this.dnsProgramKeys = keys;
        if (!prefs.isDnsGuideShown()) {
            updateDnsButton();
        }
    }

    /**
     * The guide is flagged as shown right after the dialog chain runs, so later connection-refused
     * errors take the error message branch in updateDnsButton.
     */
    private void showDnsDialog() {
        new d.a.a.f_2.d_2(getActivity())
                .u(R.string.ok)
                .s(appPrefs.getIconColor())
                .I(R.string.dns_require_title)
                .g(R.string.dns_guide_content)
                .y(new d.a.a.f_2.l_2() {
                    @Override
                    public void onClick(d.a.a.f_2 dialog, b_2 which) {
                        dialog.dismiss();
                    }
                })
                .H(DialogTheme.CURRENT).F();
        prefs.setDnsGuideShown(true);
    }

    /**
     * Rebuilds measurements and the adapter, then clears transcriptReady and re-delivers the
     * service's transcript so rows are rebuilt with the new sizes; the re-delivery only takes
     * effect while awaitingLoad is set.
     */
    public void reloadLayout() {
        setupLayout();
        setupRecyclerView();

        transcriptReady = false;
        onTranscriptChanged(service.getTranscript());
    }

    public void scrollToStart() {
        scrollToLine(0);
    }

    /**
     * A load starts only when none is awaited, none has finished, and no task is running, so
     * repeated calls do not restart parsing. The update loop starts only when there is no error
     * and the service reports itself prepared.
     */
    public void refreshPlayback() {
        if (!awaitingLoad && !transcriptReady && (loadTask == null || loadTask.isStopped())) {
            awaitingLoad = true;
            loadTranscript(service.getTranscript());
        }

        updateFavoriteIcon();

        if (errorType == null && service.isPrepared()) {
            startUpdates();
        }
    }

    @OnClick void onRewindClick() {
        service.rewind(1);
    }

    /**
     * In the first half of the current range the button jumps to the start of the previous range,
     * otherwise to the start of the current one. Example: range 10000..14000 has midpoint 12000;
     * at 11000 it goes to the previous start, at 13000 to 10000. Nothing happens while no range is
     * current.
     */
    @OnClick void onRewindSentenceClick() {
        int seekto;
        if (currentRange != null) {
            if (service.getPosition() <= (currentRange.getStartTime() + currentRange.getEndTime()) / 2 && previousRange != null) {
                seekto = previousRange.getStartTime();
            } else {
                seekto = currentRange.getStartTime();
            }
            if (seekto >= 0) {
                service.seekTo(seekto);
            }
        }
    }

    @OnClick void onNextClick() {
        getMainActivity().getService().playNext(false);
    }

    /**
     * With an error set, the tap clears it and reloads instead of toggling playback.
     */
    @OnClick void onPlayClick() {
        if (errorType != null) {
            errorType = null;
            service.reload();
        } else {
            service.togglePlayback();
        }
    }

    /**
     * Ignored until the transcript has finished parsing.
     */
    @OnClick void onAutoScrollClick() {
        if (transcriptReady) {
            scrollToRange(seekBar.getProgress());
        }
    }

    @OnClick void onQueueClick() {
        getMainActivity().showQueue();
    }

    /**
     * Turning auto-scroll on also scrolls to the current position at once.
     */
    @OnClick void onRadioAutoScrollClick() {
        autoScroll = !autoScroll;
        prefs.setAutoScrollEnabled(autoScroll);

        radioAutoScroll.setChecked(autoScroll);

        if (autoScroll) {
            MessageUtils.showMessage(getActivity(), getResources().getString(R.string.autoscroll_on));
            onAutoScrollClick();
        } else {
            MessageUtils.showMessage(getActivity(), getResources().getString(R.string.autoscroll_off));
        }
    }

    @OnClick void onTranslateClick() {
        String word = null;
        String sentence = null;
        getMainActivity().showTranslation(word, sentence);
    }

    @OnClick void onCommentClick() {
        if (currentItem != null) {
            getMainActivity().showComments(currentItem);
        }
    }

    /**
     * Flips the stored repeat preference and shows the matching image and message.
     */
    @OnClick void onRepeatClick() {
        if (prefs.isRepeatEnabled()) {
            prefs.setRepeatEnabled(false);
            btnRepeat.setImage(repeatOffIcon);
            MessageUtils.showMessage(getActivity(), getResources().getString(R.string.repeat_off));
        } else {
            prefs.setRepeatEnabled(true);
            btnRepeat.setImage(repeatIcon);
            MessageUtils.showMessage(getActivity(), getResources().getString(R.string.repeat_on));
        }
    }

    /**
     * Help opens only for items that are ShareableItem instances.
     */
    @OnClick void onHelpClick() {
        if (currentItem instanceof ShareableItem) {
            getActivity().showHelp(currentItem);
        }
    }

    @OnClick void onDnsCLick() {
        showDnsDialog();
    }

    /**
     * Same two modes as updateFavoriteIcon: expanded opens collections for the item, collapsed
     * acts as play or pause.
     */
    @OnClick void onPlayOrFavoriteClick() {
        if (getMainActivity().getSlidingLayout().getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            if (currentItem != null) {
                getMainActivity().showCollections(currentItem);
            }
        } else {
            onPlayClick();
        }
    }

    /**
     * Without an error the button deletes or starts a download depending on the item's state; with
     * an error it opens the current track's URL instead.
     */
    @OnClick void onSaveClick() {
        if (errorType == null) {
            if (currentItem != null) {
                if (currentItem.isDownloaded()) {
                    getMainActivity().deleteDownload(currentItem);
                } else {
                    getMainActivity().downloadItem(currentItem);
                }
            }
        } else {
            openCurrentTrack();
        }
    }

    /**
     * Offers 20 speeds from 0.1 to 2.0 in steps of 0.1 and preselects the stored speed when it
     * equals one of them exactly, otherwise the first entry. On choose the speed is rebuilt from
     * the row index: position 4 gives (4 + 1) * 0.1, shown as "0.5x", and is applied to the
     * service, the preference and the button label.
     */
    @OnClick void onPlaybackSpeedClick() {
        List<String> list = new ArrayList<>();
        float timeSpeed = prefs.getPlaybackSpeed();
        int position = 0;
        for (int i = 1; i <= 20; i++) {
            float value = i * 0.1F;
            if (timeSpeed == value) {
                position = i - 1;
            }
            list.add(formatSpeed(value));
        }
        String[] items = list.toArray(new String[list.size()]);

        final RadioButtonItemAdapter model = new RadioButtonItemAdapter(
                getActivity(), items, position, RadioButtonItemAdapter.ListType.PLAYBACK_SPEED_LIST);
        AppPreferences instance = AppPreferences.getInstance();
        new d.a.a.f_2.d_2(getActivity())
                .J("Playback speed")
                .H(DialogTheme.CURRENT)
                .u(R.string.cancel)
                .D(R.string.choose)
                .B(instance.getIconColor())
                .s(instance.getIconColor())
                .a(model, null)
                .A(new d.a.a.f_2.l_2() {
                    @Override
                    public void onClick(d.a.a.f_2 dialog, b_2 which) {
                        float speed = (model.getSelectedPosition() + 1) * 0.1F;
                        if (service != null) {
                            service.setPlaybackSpeed(speed);
                        }
                        if (prefs != null) {
                            prefs.setPlaybackSpeed(speed);
                        }
                        if (btnPlaybackSpeed != null) {
                            btnPlaybackSpeed.setText(formatSpeed(speed));
                        }
                    }
                })
                .F();
    }

    /**
     * Marks the target as selected and clears selection on every other child of the selector
     * container, so exactly one transcript button appears selected when the target is a child.
     */
    private void selectTranscriptButton(CustomTextButton target) {
        for (int i = 0; i < containerTranscriptSelect.getChildCount(); i++) {
            View view = containerTranscriptSelect.getChildAt(i);
            if (view == target) {
                target.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }
}
