/*
 * Drives a player panel: it binds the drag-bar and control buttons, forwards their actions to the
 * activity and the playback service, and shows the current item's title, times and download state.
 * A transcript string is parsed on a background TranscriptLoader into word blocks, packed into
 * pixel-measured rows and grouped into timed sentences. The loader's lists then become the panel's
 * shared lines, words and sentence ranges, which the adapter renders as rows are added. A
 * main-thread handler polls the service once a second; it moves the seek bar and, when the list
 * has not been touched recently, highlights the sentence at the current time and auto-scrolls to
 * it. Calls run in this order: showItem resets per-item state, showTranscript picks a transcript
 * variant and starts a load, and syncToProgress acts only once playing is set.
 */
package app.lesson.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EpisodeAdapter;
import app.res2.AppPreferences;
import app.res2.ErrorCode;
import app.res2.MetadataCache;
import app.model.Article;
import app.model.BaseItem;
import app.model.BlockKind;
import app.model.ContentBlock;
import app.model.Counters;
import app.model.Insets2;
import app.model.Playable;
import app.model.QueueItem;
import app.model.Upload;
import app.model.Recording;
import app.model.Resource;
import app.model.TextStyle;
import app.model.Track;
import app.util.AppUtils;
import app.util.DurationFormatter;
import app.util.IconTheme;
import app.util.LanguageDirection;
import app.util.ToastUtils;
import app.util.TranscriptFetcher;
import com.obmelio.englishlistening.ApplicationService;
import com.obmelio.englishlistening.R;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import util.AppFolderUtils;
import util.Logger;
import com.mikepenz.iconics.IconicsDrawable;
import task.AsyncTaskBase;

/**
 * Implements the seek bar listener so that a finished drag becomes a seek in onStopTrackingTouch;
 * the other two callbacks do nothing.
 */
@SuppressWarnings("FieldCanBeLocal")
public class PlayingPanel implements SeekBar.OnSeekBarChangeListener {

    /**
     * Period of the progress poll in startProgressUpdates: 1000 ms between runs.
     */
    private final static long from100To0msTimeInterval = 1000;
    /**
     * Time in ms after the last touch on the transcript list before the poll resumes sentence
     * highlighting; for 3000 ms a reader can scroll without syncToProgress pulling the list back.
     */
    private final static long from60sTimeInterval = 3000;

    /**
     * Values of selectedStyle and lastSelection, one per transcript variant button; in
     * showTranscript each one picks a different Recording field and Resource text.
     */
    private final int customizedMode = 1;
    private final int integratedMode = 2;
    private final int auto1Mode = 3;
    private final int auto3Mode = 5;

    private ApplicationService service;
    private IconTheme preferences;
    private AppPreferences settings;
    private View rootView;
    private MainActivity activity;

    /**
     * Set true by TranscriptLoader.onPostExecute and by setPlaying(true), cleared by showItem and
     * cancelTranscriptLoad; syncToProgress does nothing while it is false.
     */
    private boolean playing;
    /**
     * Set by refreshState when it starts a load for the service's media, cleared by
     * onPlaybackStopped; onTranscriptUpdated is ignored while it is false.
     */
    private boolean pendingUpdate;
    /**
     * True once a load has finished; showItem and setupTranscriptListAndRefresh clear it.
     * scrollToCurrent needs it, and refreshState starts a load only while it is false.
     */
    private boolean loaded;
    private boolean pendingLoad;
    /**
     * Wall-clock ms of the last finger lift on the transcript list; the poll measures both the
     * 3000 ms sync pause and the screen-off release from it.
     */
    private long lastTouchTime;

    /**
     * Program keys for which a refused connection shows DNS guidance in updateErrorView; null
     * until setBlockedPrograms is called.
     */
    private ArrayList<String> blockedProgramKeys;

    private float textSize;

    private Typeface typeface;

    /**
     * Set in setupTranscriptView: textHeight and spaceWidth come from one measured "A", lineHeight
     * is the gap between rows from the spacing setting, and lineWidth is the screen width minus
     * both side borders; layoutWords breaks rows against lineWidth.
     */
    private int textHeight;
    private int lineHeight;
    private int spaceWidth;
    private int lineWidth;

    /**
     * Resource whose transcript is shown; the variant buttons read its texts, and a fetched result
     * is loaded only while this still refers to the same object.
     */
    private Resource transcripts;


    /**
     * -1 until a variant is chosen for the current item; showItem resets it, so the next
     * showTranscript calls setupTranscriptOptions again.
     */
    private int selectedStyle = -1;
    /**
     * Last auto variant the user tapped; showItem keeps it, so the next Recording without genre or
     * album opens on the same auto variant.
     */
    private int lastSelection = -1;

    private boolean wrapText;


    private DurationFormatter timeFormatter;
    private LinearLayoutManager layoutManager;

    private IconicsDrawable commentIcon;
    private IconicsDrawable translateIcon;
    private IconicsDrawable favoriteIcon;
    private IconicsDrawable helpIcon;
    private IconicsDrawable downloadIcon;
    private IconicsDrawable checkIcon;
    private IconicsDrawable playIcon;
    private IconicsDrawable pauseIcon;
    private IconicsDrawable playlistIcon;
    private IconicsDrawable playBigIcon;
    private IconicsDrawable pauseBigIcon;
    private IconicsDrawable repeatIcon;
    private IconicsDrawable skipIcon;
    private IconicsDrawable rewindIcon;
    private IconicsDrawable firstPageIcon;
    private IconicsDrawable fastForwardIcon;
    private Drawable autoScrollIcon;
    private Handler handler;
    private Playable currentItem;
    /**
     * Set by setConnectionError; while it is non-null, togglePlay only clears it and
     * toggleDownload shows the media text instead of acting.
     */
    private ErrorCode errorType;
    private PhraseTextFactory wordViewFactory;
    /**
     * Latest load; cancelTranscriptLoad cancels it before showTranscript creates a new one.
     */
    private TranscriptLoader transcriptLoader;


    private EpisodeAdapter transcriptAdapter;

    /**
     * Sentences with an end time, in transcript order. Fields as used here: paddingTop and
     * paddingBottom are the start and end time, right and bottom the first and last row, left and
     * top the first and last word index, paddingRight and paddingLeft the first and last word's
     * position in its row.
     */
    private ArrayList<Insets2> sentenceRanges;
    private ArrayList<Insets2> sentenceRangesAlt;

    /**
     * Word blocks after layout, with break blocks removed; the indices stored in rows and
     * sentences point into this list.
     */
    private ArrayList<ContentBlock> words;


    /**
     * The loader sizes it to the number of laid-out rows, with every entry false.
     */
    private boolean wordStates[] = new boolean[0];

    /**
     * One Counters per laid-out row. total and score hold its first and last word index (total -1
     * for a row without words), and highlightRange sets its highlight fields.
     */
    private ArrayList<Counters> lines;
    private DividerItemDecoration dividerDecoration;
    private int visibleLineCount;
    private int transcriptTextColor;
    private int transcriptBackground;

    private boolean autoScrollEnabled;
    private int textColor;
    private int highlightColor;
    /**
     * lastRange is the sentence before currentRange; both are cleared when a new load starts, and
     * highlightRange and playPreviousSentence use them.
     */
    private Insets2 lastRange;
    private Insets2 currentRange;
    /**
     * Built once on first use and reposted by itself; stopProgressUpdates removes it.
     */
    private Runnable progressRunnable;
    /**
     * Non-null only while the picture dictionary is shown; the poll scrolls it to the current
     * time, and showTranscript passes it the variant's category and template.
     */
    private PictureDictionaryFrame dictionaryFragment;

    CustomImageButton dragPlayButton;
    CustomImageButton checkMarkButton;
    View dragBar;
    TextView titleView;
    TextView descriptionView;
    TextView currentTimeView;
    TextView totalTimeView;
    ProgressBar processingBar;
    View controlPanel;
    SeekBar seekBar;
    AppCompatRadioButton autoScrollRadio;
    RecyclerView transcriptList;

    ViewGroup transcriptSelector;

    CustomTextButton customizedButton;
    CustomTextButton integratedButton;
    CustomTextButton auto1Button;
    CustomTextButton auto3Button;
    FrameLayout pictureContainer;
    CustomImageButton previousSentenceButton;
    CustomImageButton previousButton;

    CustomImageButton nextButton;
    CustomImageButton playButton;
    CustomImageButton repeatButton;
    CustomImageButton autoScrollButton;
    FrameLayout autoScrollContainer;
    CustomImageButton dragTranslateButton;
    CustomImageButton dragHelpButton;
    CustomImageButton dragCommentButton;
    CustomImageButton dragDnsButton;
    CustomImageButton dragQueueButton;
    TextView queueCountView;
    CustomTextButton speedButton;

    /**
     * settings and preferences are assigned before bindViews because it reads icon colors and
     * transcript preferences from them.
     */
    public PlayingPanel(View root, MainActivity activity) {
        rootView = root;
        this.activity = activity;
        this.settings = AppPreferences.getInstance();
        this.preferences = IconTheme.getInstance();
        bindViews();
    }


    /**
     * With the reference dropped, the poll and showTranscript stop calling into the removed frame.
     */
    private void clearPicture() {
        dictionaryFragment = null;
        pictureContainer.removeAllViews();
    }

    public void scrollToStart() {
        scrollToPosition(0);
    }

    /**
     * Puts the row at the given adapter position at the top of the list, with offset 0.
     */
    private void scrollToPosition(int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);

    }

    /**
     * Builds the drag-bar icons in one color and assigns the initial ones. updatePlayIcon later
     * swaps playIcon, pauseIcon and favoriteIcon; showItem and setDownloaded swap checkIcon and
     * downloadIcon.
     */
    private void loadIcons(int color) {
        playIcon = new IconicsDrawable(getActivityContext(), GoogleMaterial.Icon.gmd_play_arrow)
                .sizeRes(R.dimen.icon_big).color(color);

        pauseIcon = new IconicsDrawable(getActivityContext(), GoogleMaterial.Icon.gmd_pause)
                .sizeRes(R.dimen.icon_big).color(color);

        commentIcon = new IconicsDrawable(getActivityContext(), CommunityMaterial.Icon.cmd_comment_multiple_outline)
                .sizeRes(R.dimen.icon_big).color(color);

        translateIcon = new IconicsDrawable(getActivityContext(), MaterialDesignIconic.Icon.gmi_translate)
                .sizeRes(R.dimen.icon_big).color(color);

        favoriteIcon = new IconicsDrawable(getActivityContext(), MaterialDesignIconic.Icon.gmi_favorite_outline)
                .sizeRes(R.dimen.icon_big).color(color);

        helpIcon = new IconicsDrawable(getActivityContext(), GoogleMaterial.Icon.gmd_help)
                .sizeRes(R.dimen.icon_big).color(color);

        downloadIcon = new IconicsDrawable(getActivityContext(), CommunityMaterial.Icon.cmd_cloud_download)
                .sizeRes(R.dimen.icon_small).color(color);


        checkIcon = new IconicsDrawable(getActivityContext(), CommunityMaterial.Icon.cmd_check)
                .sizeRes(R.dimen.icon_small).color(color);


        dragPlayButton.setImage(playIcon);
        dragTranslateButton.setImage(translateIcon);
        // A long press opens the translator with no word or sentence, as a tap does through
        // openTranslate.
        dragTranslateButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getActivity().showTranslator(null, null);
                return true;
            }
        });


        dragHelpButton.setImage(helpIcon);
        dragCommentButton.setImage(commentIcon);

    }

    /**
     * Keeps currentRange on the sentence that holds the seek bar's position. While the position
     * stays inside currentRange nothing changes. Once it leaves, the older lastRange is cleared,
     * the departing sentence is marked as the last one, and a search finds the new sentence, which
     * is marked as current.
     */
    private void syncToProgress() {
        if (!playing)
            return;

        int currentMillis = seekBar.getProgress();
        boolean missingRange = true;

        if (currentRange != null) {
            // Bounds are inclusive: for a sentence from 4000 to 6500, positions 4000 and 6500 both
            // stay in it.
            if (currentMillis >= currentRange.getPaddingTop()
                    && currentMillis <= currentRange.getPaddingBottom()) {
                missingRange = false;
            } else {
                // The sentence two steps back loses both flags before the one just left takes its
                // place.
                if (lastRange != null) {
                    highlightRange(lastRange, false, false);
                }

                lastRange = currentRange;
                highlightRange(lastRange, false,true);
            }
        }

        if (!missingRange)
            return;


        // A time between sentences gives null; currentRange stays null, so the next poll searches
        // again.
        currentRange = findSentenceAt(currentMillis);

        if (currentRange == null)
            return;

        highlightRange(currentRange, true, false);

        // Scrolls only when the sentence's last row is below the last visible row. With rows 0 to
        // 12 visible and a sentence on rows 12 to 14, 14 > 12, so row 12 moves to the top.
        if (playing && autoScrollEnabled
                && currentRange.getBottom() > layoutManager.findLastVisibleItemPosition()) {
            scrollToPosition(currentRange.getRight());
        }
    }

    /**
     * Marks or clears rows getRight() through getBottom() of a sentence and refreshes each one.
     * currentLine sets the sorted flag with the word span count..limit, and lastLine sets the
     * ascending flag with offset..size. With both false, only the two flags are cleared and the
     * spans are left as they were.
     */
    private void highlightRange(Insets2 range, boolean currentLine, boolean lastLine) {

        int from = range.getRight();
        int to = range.getBottom();

        for (int i = from; i <= to; i++) {

            // Rows may still be loading, so a range can reach past the end of lines; the loop
            // stops there.
            if (i >= lines.size()) {
                break;
            }

            Counters line = lines.get(i);

            // A null row ends the whole call, so later rows are neither changed nor refreshed.
            if (line == null) {
                return;
            }

            if (!(currentLine || lastLine)) {
                line.setSorted(false);
                line.setAscending(false);
            } else {

                if (currentLine) {
                    line.setSorted(true);


                    // Only the first and last row get a partial span. A sentence on rows 4 to 6,
                    // with its first word at position 3 and its last at position 2, gives row 4
                    // the span 3 to 100, row 6 the span 0 to 2, and row 5 the span -1 to -1.
                    if (i == from || i == to) {
                        if (from == to) {
                            line.setCount( range.getPaddingRight());
                            line.setLimit( range.getPaddingLeft());
                        } else if (i == from) {
                            line.setCount(range.getPaddingRight());
                            line.setLimit(100);
                        } else if (i == to) {
                            line.setCount(0);
                            line.setLimit(range.getPaddingLeft());
                        }

                        // When this row's current span starts or ends inside its last-sentence
                        // span, the last-sentence flag is dropped so that only the current marking
                        // remains.
                        if (isLineVisible(line)) {
                            line.setAscending(false);
                        }

                    } else {
                        line.setCount(-1);
                        line.setLimit(-1);
                        line.setAscending(false);
                    }
                }


                // The last-sentence marking mirrors the current one: it stores its span in offset
                // and size, and drops the current flag where the two spans overlap.
                if (lastLine) {
                    line.setAscending(true);

                    if (i == from || i == to) {
                        if (from == to) {
                            line.setOffset( range.getPaddingRight() );
                            line.setSize( range.getPaddingLeft() );
                        } else if (i == from) {
                            line.setOffset( range.getPaddingRight() );
                            line.setSize( 100);
                        } else if (i == to) {
                            line.setOffset( 0 );
                            line.setSize( range.getPaddingLeft() );
                        }

                        if (isLineVisible(line)) {
                            line.setSorted( false );
                        }

                    } else {
                        line.setOffset(-1);
                        line.setSize(-1);
                        line.setSorted( false );
                    }
                }
            }

            // Each row in the span is redrawn, including rows whose flags were only cleared.
            transcriptAdapter.refreshItemAt(i);
        }
    }

    /**
     * True when the current span's start or end position lies inside the last-sentence span,
     * bounds inclusive. Current 0 to 2 against last 3 to 100 gives false; current 3 to 100 against
     * last 3 to 100 gives true.
     */
    private boolean isLineVisible(Counters line) {

        return line.getCount() >= line.getOffset() && line.getCount() <= line.getSize() ||
                line.getLimit() >= line.getOffset() && line.getLimit() <= line.getSize();
    }


    /**
     * For a Recording with loaded Resource texts, chooses a variant, reports it to the service and
     * wires the variant buttons. Priority: a genre gives customized, an album gives integrated,
     * then comes the user's last auto choice, then the Resource's name text (auto1) and its label
     * text (auto3). If none applies, selectedStyle keeps its value.
     */
    private void setupTranscriptOptions() {

        if (transcripts != null && currentItem != null && currentItem instanceof Recording) {

            Recording recording = (Recording) currentItem;

            if (recording.getGenre() != null) {
                selectedStyle = customizedMode;
                selectTranscriptButton(customizedButton);
            } else if (recording.getAlbum() != null) {
                selectedStyle = integratedMode;
                selectTranscriptButton(integratedButton);
            } else if (lastSelection == auto1Mode || lastSelection == auto3Mode) {

                if (lastSelection == auto1Mode) {
                    selectTranscriptButton(auto1Button);
                } else {
                    selectTranscriptButton(auto3Button);
                }

                selectedStyle = lastSelection;

            } else if (transcripts.getName() != null) {
                selectedStyle = auto1Mode;
                selectTranscriptButton(auto1Button);
            } else if (transcripts.getLabel() != null) {
                selectedStyle = auto3Mode;
                selectTranscriptButton(auto3Button);
            }

            // Each variant has its own service mark call; here it runs once for the variant the
            // priority rules picked.
            if (selectedStyle == customizedMode) {
                getActivity().getApplicationService().markRssCompleted();
            } else if (selectedStyle == integratedMode) {
                getActivity().getApplicationService().markRssSkipped();
            } else if (selectedStyle == auto1Mode) {
                getActivity().getApplicationService().markRssPlayed();
            } else if (selectedStyle == auto3Mode) {
                getActivity().getApplicationService().markRssEpisode();
            }


            // A click switches the variant. If that variant's text is null or starts with the
            // "[MESSAGE] " marker, only the mark call runs and the shown transcript stays;
            // otherwise the transcript is reloaded.
            if (recording.getGenre() != null) {
                customizedButton.setText(R.string.rss_transcript_customized);
                customizedButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        selectedStyle = customizedMode;
                        selectTranscriptButton(customizedButton);

                        if (transcripts.getTag() == null || transcripts.getTag().startsWith("[MESSAGE] ")) {

                            getActivity().getApplicationService().markRssCompleted();
                        } else {
                            showTranscript(transcripts);

                        }
                    }
                });
                customizedButton.setVisibility(View.VISIBLE);
            } else {
                customizedButton.setVisibility(View.GONE);
            }

            // With an album, the integrated button replaces both auto buttons; without one, the
            // auto buttons are shown and the integrated one is hidden.
            if (recording.getAlbum() != null) {
                integratedButton.setText(R.string.rss_transcript_intergrated);
                integratedButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        selectedStyle = integratedMode;
                        selectTranscriptButton(integratedButton);
                        if (transcripts.getKind() == null || transcripts.getKind().startsWith("[MESSAGE] ")) {

                            getActivity().getApplicationService().markRssSkipped();
                        } else {
                            showTranscript(transcripts);

                        }
                    }
                });
                integratedButton.setVisibility(View.VISIBLE);
                auto1Button.setVisibility(View.GONE);
                auto3Button.setVisibility(View.GONE);
            } else {
                integratedButton.setVisibility(View.GONE);
                auto1Button.setVisibility(View.VISIBLE);
                auto3Button.setVisibility(View.VISIBLE);
            }

            auto1Button.setText(R.string.rss_auto_2);
            // Only the auto buttons write lastSelection, so a customized or integrated pick does
            // not carry over to the next item.
            auto1Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedStyle = auto1Mode;
                    lastSelection = selectedStyle;
                    selectTranscriptButton(auto1Button);

                    if (transcripts.getName() == null || transcripts.getName().startsWith("[MESSAGE] ")) {

                        getActivity().getApplicationService().markRssPlayed();
                    } else {
                        showTranscript(transcripts);

                    }
                }
            });

            auto3Button.setText(R.string.rss_auto_1);
            auto3Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedStyle = auto3Mode;
                    lastSelection = selectedStyle;
                    selectTranscriptButton(auto3Button);

                    if (transcripts.getLabel() == null || transcripts.getLabel().startsWith("[MESSAGE] ")) {

                        getActivity().getApplicationService().markRssEpisode();
                    } else {
                        showTranscript(transcripts);

                    }
                }
            });


            // The selector becomes visible only here; showTranscript hides it for items that are
            // not a Recording.
            transcriptSelector.setVisibility(View.VISIBLE);


        }
    }


    /**
     * Called by the adapter's fullscreen callback; the drag bar and the controls are hidden and
     * shown together.
     */
    private void hideControlPanel() {
        dragBar.setVisibility(View.GONE);
        controlPanel.setVisibility(View.GONE);
    }


    private void showControlPanel() {
        dragBar.setVisibility(View.VISIBLE);
        controlPanel.setVisibility(View.VISIBLE);
    }


    /**
     * Linear search of sentenceRanges for the first sentence whose start and end include position;
     * returns null when the list is unset or no sentence matches.
     */
    private Insets2 findSentenceAt(int position) {
        int count = 0;

        if (sentenceRanges == null)
            return null;

        while (count < sentenceRanges.size()) {
            Insets2 range = sentenceRanges.get(count);
            if (position >= range.getPaddingTop() && position <= range.getPaddingBottom()) {
                return range;
            }
            count++;
        }

        return null;

    }


    private MainActivity getActivityContext() {
        return activity;
    }

    private MainActivity getActivity() {
        return activity;
    }

    /**
     * Turns a raw transcript string into word blocks, rows and sentences off the main thread. It
     * owns fresh lists that onPreExecute hands to the panel and the adapter. doInBackground fills
     * them and publishes each added row so onProgressUpdate can insert it, and onPostExecute marks
     * the panel loaded. Once cancelled, the loader adds no more rows and skips pending inserts.
     */
    private class TranscriptLoader extends AsyncTaskBase<String, Void, Void> {

        String[] linkParts;
        /**
         * Tag strings read once when the loader is created; every prefix test in parseToken and
         * parseLink compares against them.
         */
        private Article.Details tags = MetadataCache.getInstance().getTranscriptTags();

        private final ArrayList<ContentBlock> words = new ArrayList<>();
        private final ArrayList<Insets2> sentenceRanges = new ArrayList<>();
        private final ArrayList<Insets2> sentenceRangesAlt = new ArrayList<>();
        private final ArrayList<Counters> lines = new ArrayList<>();
        /**
         * Number of rows in lines the adapter has been told about; onProgressUpdate advances it to
         * lines.size().
         */
        private int insertedLines;

        TranscriptLoader() {

        }

        /**
         * Fills one block from a token according to its leading tag. A code tag makes a link, or a
         * noload block when no link can be parsed. Other tags set a break kind, a paragraph split,
         * or a header, bold or superheader style with the text after the tag; plain text is kept
         * as is. A header or bold remainder that begins with ":" is parsed again into the same
         * block, so one token can carry a style and a second tag.
         */
        private ContentBlock parseToken(String token, ContentBlock phrase) {


            if (phrase == null)
                phrase = new ContentBlock();

            if (token.startsWith(tags.getCode()) ) {

                if (!parseLink(phrase, token)) {
                    phrase.setKind(BlockKind.noload);
                }

            } else if (token.startsWith(tags.getLabel())) {
                phrase.setKind(BlockKind.breakline);
            } else if (token.startsWith(tags.getPlaceholder())) {
                phrase.setStyle(TextStyle.header);
                phrase.setText(token.substring(tags.getPlaceholder().length()));
                if (phrase.getText().startsWith(":"))
                    phrase = parseToken(phrase.getText(), phrase);
            } else if (token.startsWith(tags.getName())) {
                phrase.setStyle(TextStyle.bold);
                phrase.setText(token.substring(tags.getName().length()));
                if (phrase.getText().startsWith(":"))
                    phrase = parseToken(phrase.getText(), phrase);
            } else if (token.startsWith(tags.getStep())) {
                phrase.setKind(BlockKind.paragraph_spliter);
            } else if (token.startsWith(tags.getRegex())) {
                phrase.setStyle(TextStyle.superheader);
                phrase.setText(token.substring(tags.getRegex().length()));
                // The superheader remainder is also tried as a link; the result is ignored, so
                // text without a link keeps the remainder as its text.
                parseLink(phrase, phrase.getText());
            } else
                phrase.setText(token);

            return phrase;
        }

        /**
         * Strips the code and value tags, then splits on the min tag, which String.split treats as
         * a regex. With at least two parts, the first becomes the text, the second the URL, and
         * the block is marked visible. Otherwise the block is unchanged and false is returned.
         */
        private boolean parseLink(ContentBlock phrase, String token) {
            token = token.replace(tags.getCode(), "");
            token = token.replace(tags.getValue(), "");

            if (token.contains(tags.getMin())) {
                linkParts = token.split(tags.getMin());

                if (linkParts.length > 1) {

                    phrase.setText(linkParts[0]);
                    phrase.setUrl(linkParts[1]);

                    // relative links are resolved against the host of the lesson's link
                    if (!phrase.getUrl().startsWith("http")) {
                        // Only a Track supplies a base: the scheme and host of its resolved link
                        // are put in front of the relative path. For other items the relative URL
                        // stays as it is, and a link that cannot be parsed gives a fixed fallback
                        // address.
                        if (currentItem != null && currentItem instanceof Track) {
                            try {
                                String link = ((Track) currentItem).getLink();
                                link = AppFolderUtils.resolveLink(link);
                                Uri rssUri = Uri.parse(link);
                                String host = rssUri.getHost();
                                phrase.setUrl(rssUri.getScheme() + "://" + host + phrase.getUrl());

                            } catch (Exception ex) {
                                phrase.setUrl("https://google.com/");

                            }
                        }

                    }

                    phrase.setVisible(true);

                    return true;
                }

            }

            return false;

        }

        /**
         * Closes a sentence. With newline set, count is the index of the break block, so the
         * sentence's last word is the one before it, and wordIdx is reduced by one to give that
         * word's position in its line. Sentences that end up with an end time go into
         * sentenceRanges. Those without one go into sentenceRangesAlt, which is only searched to
         * find the sentence of a long-pressed word.
         */
        private void addSentence(Insets2 sentence, int count, int wordIdx, boolean newline) {

            // Walking back from last skips blocks without text; if the first word with text has an
            // end time, it sets the sentence's end time and last word index.
            int last = count - (newline ? 1 : 0);
            int left = last;


            while (left > 0) {
                if (words.get(left).getText() == null) {
                    left--;
                    continue;
                }

                if (words.get(left).getEnd() > 0) {
                    sentence.setPaddingBottom(words.get(left).getEnd());
                    sentence.setTop(left);
                }

                break;
            }

            if (sentence.getPaddingBottom() > 0) {
                // A sentence with no start time takes one from the previous timed sentence: if
                // that one ended at 5000, this one starts at 5001.
                if (sentence.getPaddingTop() <= 0 && sentenceRanges.size() > 0) {
                    sentence.setPaddingTop(sentenceRanges.get(sentenceRanges.size() - 1).getPaddingBottom() + 1);
                }
            } else {
                // An untimed sentence still records last as its final word, so a long-press lookup
                // can span it.
                sentence.setTop(last);
            }


            // The sentence ends on the row still being filled; lines.size() is the index that row
            // gets when it is added.
            sentence.setBottom(lines.size());
            sentence.setPaddingLeft(wordIdx - (newline ? 1 : 0));


            if (sentence.getPaddingBottom() > 0) {
                sentenceRanges.add(sentence);
            } else {
                sentenceRangesAlt.add(sentence);

            }


        }

        /**
         * Each row is published as soon as it is added, so the list grows while layout goes on; a
         * cancelled loader adds nothing.
         */
        private void addLine(Counters line) {
            if (isCancelled()) {
                return;
            }

            lines.add(line);

            publishProgress();
        }

        /**
         * Walks the block list once, packing measured word views greedily into rows of lineWidth
         * and grouping words into sentences. Break blocks close the open sentence and row and are
         * removed from the list, with count stepped back, so stored indices refer to the list
         * without them. Returns the number of rows.
         */
        private int layoutWords(ArrayList<ContentBlock> phrases) {

            Insets2 sentence = new Insets2();

            Counters line = new Counters();
            // A total of -1 marks a row that has no first word yet.
            line.setTotal(-1);

            int count = 0;
            int right = 0;

            // wordIdx counts the words already placed on the current line. right is the pixel offset
            // where the next word would start.
            int wordIdx = 0;

            while (count < phrases.size() && !isCancelled()) {

                ContentBlock block = phrases.get(count);

                // Blocks of any kind other than the two breaks, such as noload, stay in the list
                // but are not laid out.
                if (block.getKind() != null) {
                    switch (block.getKind()) {
                        case paragraph_spliter:
                        case breakline:
                            if (sentence.isVisible()) {
                                addSentence(sentence, count, wordIdx, true);
                                sentence = new Insets2();

                            }

                            // A break on an empty row adds a blank row with -1 bounds, except
                            // before the first row; two breaks in a row therefore leave one blank
                            // line.
                            if (wordIdx == 0) {
                                if (lines.size() > 0) {

                                    Counters emptyLine = new Counters();
                                    emptyLine.setScore( -1 );
                                    emptyLine.setTotal( -1 );

                                    addLine(emptyLine);
                                }
                            } else {
                                // The row ends at the word before the break, whose index is count
                                // - 1 both now and after the removal.
                                line.setScore(count - 1);

                                addLine(line);

                                line = new Counters();
                                line.setTotal( -1 );
                            }

                            phrases.remove(count);

                            count--;

                            right = 0;
                            wordIdx = 0;

                            break;


                        default:
                            break;
                    }
                } else if (block.getText() != null) {


                    // Blank words are skipped until the first row has been added, so leading
                    // blanks take no width.
                    if (!(lines.size() == 0 && AppUtils.isBlank(block.getText()))) {
                        // Each word is measured through wordViewFactory, which is also handed to
                        // the adapter, with an unbounded spec.
                        View textView = wordViewFactory.createTextView(block);
                        textView.measure(0, 0);

                        int wordWidth = textView.getMeasuredWidth();

                        // Worked example with lineWidth 300, spaceWidth 10 and words 100 px wide.
                        // The first word leaves right at 110 and the second at 220. The third
                        // gives 320 >= 300, so the line so far is emitted and the third word
                        // starts a new line with right = 100 and wordIdx = 1.
                        if ((right + wordWidth >= lineWidth)) {

                            // A row that has a first word is closed at the previous word before
                            // this word starts a new row.
                            if (line.getTotal() >= 0) {
                                line.setEnabled(true);
                                line.setScore(count - 1);

                                addLine(line);
                            }

                            // A word at least as wide as a full row gets a row of its own, added
                            // at once, and the next word starts an empty row.
                            if (wordWidth >= lineWidth) {

                                line = new Counters();
                                line.setTotal(count);
                                line.setScore(count);

                                addLine(line);

                                line = new Counters();
                                line.setTotal(-1);
                                right = 0;
                                wordIdx = 0;

                            } else {
                                line = new Counters();
                                line.setTotal(count);
                                right = wordWidth;
                                wordIdx = 1;
                            }

                        } else {

                            right += wordWidth + spaceWidth;

                            wordIdx++;

                            // The first word placed on a row fixes the row's first word index.
                            if (wordIdx == 1)
                                line.setTotal(count);
                        }

                        // The word records lines.size(), the index its still-open row will get.
                        block.setLevel(lines.size());

                        // A sentence takes its start time, its first line and its first word's
                        // position in that line from its first word. wordIdx - 1 is clamped at 0, so
                        // the first word of a line gives position 0.
                        if (!sentence.isVisible()) {
                            sentence.setPaddingTop(block.getStart());

                            int p = wordIdx - 1;
                            if (p < 0)
                                p = 0;

                            sentence.setPaddingRight(p);

                            sentence.setRight(lines.size());
                            sentence.setLeft(count);

                            sentence.setVisible(true);

                        } else {

                            // a sentence ends at a period, or when it grows too long
                            boolean end;

                            // Example for a sentence starting at word 10: a comma at word 31 ends
                            // it (31 - 10 = 21, over 20), but a plain word first ends it at index
                            // 41 (31 over 30).
                            if (block.getText().endsWith(".")) {
                                end = true;
                            } else if (block.getText().endsWith(",") || block.getText().endsWith("?")
                                    || block.getText().endsWith("\"")) {
                                end = count - sentence.getLeft() > 20;
                            } else {
                                end = count - sentence.getLeft() > 30;
                            }


                            if (end) {
                                // wordIdx - 1 is this word's position in its row, so the sentence
                                // ends on this word.
                                addSentence(sentence, count, wordIdx - 1, false);
                                sentence = new Insets2();
                            }

                        }

                    }
                }

                count++;
            }

            return lines.size();
        }

        /**
         * Splits untimed text on single spaces into blocks, and words starting with ":" go through
         * parseToken. No times are set, so sentences built from these blocks have no end time and
         * go to sentenceRangesAlt.
         */
        private ArrayList<ContentBlock> parseLine(String text) {

            ArrayList<ContentBlock> phrases = new ArrayList<>();

            String[] words = text.split(" ");

            int count = 0;


            while (count < words.length) {


                ContentBlock phrase;
                if (words[count].startsWith(":")) {
                    phrase = parseToken(words[count], null);
                } else {
                    phrase = new ContentBlock();
                    phrase.setText(words[count]);
                }

                phrases.add(phrase);
                count++;

            }

            return phrases;
        }

        /**
         * Parses one word per line as three space-separated fields: text, start and end. A line
         * with a different field count, or whose start or end parses to a negative value, is
         * skipped. Example: "hello 1200 1650" gives text hello, start 1200 and end 1650.
         */
        private ArrayList<ContentBlock> parseTranscript(String text) {

            ArrayList<ContentBlock> phrases = new ArrayList<>();

            if (text == null || text.equals("")) {
                return phrases;

            }

            String[] lines = text.split("\n");

            int count = 0;

            while (count < lines.length) {
                String[] ww = lines[count].split(" ");

                if (ww.length != 3) {
                    count++;
                    continue;
                }

                ContentBlock phrase;

                if (ww[0].startsWith(":")) {
                    phrase = parseToken(ww[0], null);
                } else {
                    phrase = new ContentBlock();
                    phrase.setText(ww[0]);
                }

                int start = AppUtils.parseIntOrNegative(ww[1]);
                int len = AppUtils.parseIntOrNegative(ww[2]);

                if (start < 0 || len < 0) {
                    count++;
                    continue;
                }

                phrase.setStart(start);
                phrase.setEnd(len);

                phrases.add(phrase);
                count++;
            }

            return phrases;
        }

        /**
         * Splits the input on the help-text tag, as a regex. Three parts are header, body and
         * footer, each skipped when it is the literal string "null"; header and footer are read as
         * untimed text and the body as a timed transcript. Otherwise the first part is either a
         * "[MESSAGE] " text, shown untimed without its marker, or a timed transcript; when no line
         * of it parses, an untimed placeholder replaces it.
         */
        @Override
        protected Void doInBackground(String code) {


            if (code == null) {
                return null;
            }

            String[] tokens = code.split(MetadataCache.getInstance().getTranscriptTags().getHelpText());

            ArrayList<ContentBlock> header = null;
            ArrayList<ContentBlock> footer = null;
            ArrayList<ContentBlock> sentence = null;
            if (tokens.length == 3) {
                if (!tokens[0].equals("null"))
                    header = parseLine(tokens[0]);
                if (!tokens[2].equals("null"))
                    footer = parseLine(tokens[2]);
                if (!tokens[1].equals("null"))
                    sentence = parseTranscript(tokens[1]);
            } else {
                if (tokens[0].startsWith("[MESSAGE] ")) {
                    sentence = parseLine(tokens[0].replace("[MESSAGE] ", ""));
                } else {

                    sentence = parseTranscript(tokens[0]);
                    if (sentence.size() == 0) {
                        Logger.log("checknotranscript", code);
                        sentence = parseLine("[No Transcript]");
                    }
                }
            }

            // Break blocks separate the parts. The header is followed by two, which leaves a blank
            // row before the body, and body and footer each end with one so that their last row is
            // closed. Layout removes breaks by index, so sharing one block object does not matter.
            ContentBlock line = new ContentBlock();
            line.setKind(BlockKind.breakline);

            if (header != null) {

                words.addAll(header);
                words.add(line);
                line = new ContentBlock();
                line.setKind(BlockKind.breakline);
                words.add(line);
            }

            if (sentence != null) {
                words.addAll(sentence);
                words.add(line);
            }

            if (footer != null) {
                words.addAll(footer);
                words.add(line);
            }


            // The word list is laid out in place, and the row count sizes wordStates.
            int count = layoutWords(words);

            wordStates = new boolean[count];
            Arrays.fill( wordStates, false );

            return null;
        }

        /**
         * Marks the load finished: playing enables syncToProgress, and loaded enables
         * scrollToCurrent and keeps refreshState from starting another load.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            playing = true;
            loaded = true;
        }

        /**
         * Inserts every line added since the last update, in order.
         */
        @Override
        protected void onProgressUpdate(Void aVoid) {
            super.onProgressUpdate(aVoid);

            // After a cancel the adapter may already hold a newer loader's lists, so no insert
            // notices are sent.
            if (isCancelled()) {
                return;
            }

            while (insertedLines < lines.size())
                transcriptAdapter.insertItemAt(insertedLines++);
        }

        /**
         * Runs on the main thread before layout. This loader's own lists become the panel's and
         * are handed to the adapter, which reads lines as the loader appends to them.
         */
        @Override
        protected void onPreExecute() {
            transcriptList.getRecycledViewPool().clear();
            PlayingPanel.this.lines = lines;
            PlayingPanel.this.words = words;
            PlayingPanel.this.sentenceRanges = sentenceRanges;
            PlayingPanel.this.sentenceRangesAlt = sentenceRangesAlt;
            currentRange = null;
            lastRange = null;
            transcriptAdapter.setVideoData(currentItem, service.getMediaInfo(), lines, words, wordViewFactory);
            transcriptAdapter.notifyDataSetChanged();
            super.onPreExecute();

        }

        public boolean wasCancelledLoad() {
            return isCancelled();
        }
    }


    /**
     * Set in setupTranscriptList and passed to each new adapter.
     */
    private View.OnClickListener wordClickListener;

    /**
     * Chooses the transcript text for the current item and starts a loader for it. For a
     * Recording, the variant (chosen first if none is set) picks the category and template for the
     * picture dictionary and which Resource text is loaded; with no variant text, a "[MESSAGE] "
     * placeholder is loaded. Other items hide the selector and load the Resource's author text.
     * Any running load is cancelled first.
     */
    private void showTranscript(final Resource item) {

        if (item == null || currentItem == null) {
            return;
        }

        transcripts = item;

        String transcript = null;
        String category = null;
        String template = null;

        if (currentItem instanceof Recording) {

            // setupTranscriptOptions may leave selectedStyle at -1; then no branch below matches
            // and the placeholder is used.
            if (selectedStyle < 0)
                setupTranscriptOptions();

            Recording article = (Recording) currentItem;

            if (transcripts != null) {
                if (selectedStyle == customizedMode) {
                    category = article.getGenre();
                    transcript = item.getTag();
                    template = "customizedFormated";
                } else if (selectedStyle == integratedMode) {
                    category = article.getAlbum();
                    transcript = item.getKind();
                    template = "intergratedFormated";
                } else if (selectedStyle == auto1Mode) {
                    category = article.getArtist();
                    transcript = item.getName();
                    template = "at1Formated";
                } else if (selectedStyle == auto3Mode) {
                    category = article.getArtist();
                    transcript = item.getLabel();
                    template = "at3Formated";
                }
            }

            if (transcript == null) {
                transcript = "[MESSAGE] No transcript";
            }

        } else {
            transcriptSelector.setVisibility(View.GONE);
            transcript = item.getAuthor();
        }

        if (dictionaryFragment != null && currentItem != null) {
            dictionaryFragment.applyFilter(currentItem.getKey(), category, template);
        }
        // Cancelling also clears playing, so highlighting pauses until the new load finishes.
        cancelTranscriptLoad();

        // A lesson's transcript is a link: its text is fetched first, and loaded if the item is
        // still the one shown.
        if (transcript != null && transcript.startsWith("http")) {
            TranscriptFetcher.fetch(new TranscriptFetcher.FetchCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(String result) {
                    // Identity check: a fetch that returns after another Resource was shown is
                    // dropped. A failed fetch starts no loader.
                    if (transcripts == item) {
                        transcriptLoader = new TranscriptLoader();
                        transcriptLoader.execute(result);
                    }
                }
            }, new okhttp3.Request.Builder().url(transcript).build());
            return;
        }

        transcriptLoader = new TranscriptLoader();
        transcriptLoader.execute(transcript);

    }

    /**
     * Keeps four rows of context above the sentence: a sentence whose first row is 10 scrolls to
     * row 6, and one on row 2 is clamped to row 0. A time that falls between sentences does not
     * scroll at all.
     */
    private void scrollTo(int position) {

        int top;

        // position 0 scrolls to the top, otherwise to the sentence at that time
        if (position == 0) {
            top = 0;
        } else {
            Insets2 range = findSentenceAt(position);

            if (range == null) {
                return;
            }

            top = range.getRight();
        }


        top -= 4;

        if (top < 0) {
            top = 0;
        }

        scrollToPosition(top);
    }


    /**
     * Replaces the check or download icon with an alert; while errorType is set, a tap on it shows
     * the media text instead of downloading.
     */
    private void showMediaError() {
        ToastUtils.showShortToast(getActivityContext(), getResources().getString(R.string.error_media_url_error));

        processingBar.setVisibility(View.GONE);
        checkMarkButton.setImage(new IconicsDrawable(getActivityContext(), CommunityMaterial.Icon.cmd_alert)
                .sizeRes(R.dimen.icon_small).color(preferences.getIconColor()));
        checkMarkButton.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the word tap handler and a new adapter and attaches them. It reads
     * wordLongClickListener and layoutManager, so both must be set first. The recycled pool is
     * cleared before and after, so no rows built for an earlier adapter are reused.
     */
    private void setupTranscriptList() {


        wordClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (view == null) {
                    return;
                }

                ContentBlock phrase;

                // The view id is read as an offset into words: id 5 reads words[4], and if that
                // block's start is 0 it reads words[5]; an id of 0 or below reads words[0]. Only a
                // block with a positive start seeks.
                if (view.getId() > 0) {
                    phrase =  words.get( view.getId() - 1 );

                    if (phrase != null && phrase.getStart() == 0) {
                        phrase =  words.get( view.getId() );
                    }

                } else {
                    phrase =  words.get( 0 );
                }

                if (phrase != null && phrase.getStart() > 0) {
                    service.seekTo( phrase.getStart() );
                }
            }
        };


        transcriptList.getRecycledViewPool().clear();
        transcriptList.setLayoutManager(layoutManager);
        transcriptList.setItemAnimator(null);

        // The blur theme keeps the list's own background; there loadThemeColors also sets
        // transcriptBackground to transparent.
        if (settings.getThemeStyle() != R.style.AppTheme_Blur) {
            transcriptList.setBackgroundColor(transcriptBackground);
        }

        transcriptAdapter = new EpisodeAdapter(getActivityContext(), wordClickListener, wordLongClickListener);
        transcriptAdapter.setHasStableIds(true);
        transcriptAdapter.setFullscreenListener(new EpisodeAdapter.FullscreenStateProvider() {
            // Each call toggles the controls: a hidden panel is shown and false is returned, a
            // visible one is hidden and true is returned.
            @Override
            public boolean isFullscreen() {

                if ( controlPanel.getVisibility() == View.GONE ) {
                    showControlPanel();
                    return false;
                }


                hideControlPanel();


                return true;
            }
        });
        transcriptList.setAdapter(transcriptAdapter);
        transcriptList.getRecycledViewPool().clear();

    }


    /**
     * Marks one child of the selector as selected and clears the others; a button that is not a
     * child leaves every child cleared.
     */
    private void selectTranscriptButton(CustomTextButton button) {
        for (int count = 0; count < transcriptSelector.getChildCount(); count++) {

            View child = transcriptSelector.getChildAt(count);

            if (child == button) {
                button.setSelected(true);
            } else {
                child.setSelected(false);
            }

        }
    }


    void openTranslate() {
        getActivity().showTranslator( null, null );
    }


    /**
     * Only a BaseItem opens the selection panel; other items, or no item, are ignored.
     */
    void openHelp() {

        if (currentItem instanceof BaseItem) {
            activity.showSelectionPanel(currentItem);
        }
    }


    void openQueue() {
        getActivity().showCategoryPanel();
    }

    void openComments() {
        if ( currentItem != null ) {
            getActivity().showEditor(currentItem);
        }
    }


    /**
     * Any earlier frame is removed from the container before the new one is added.
     */
    private void showPicture() {
        dictionaryFragment = new PictureDictionaryFrame(getActivityContext());
        pictureContainer.removeAllViews();
        pictureContainer.addView(dictionaryFragment.getView());
    }

    /**
     * Records that the guide was shown as soon as the dialog opens, so updateErrorView switches to
     * a toast afterwards.
     */
    private void showDnsDialog() {


        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivityContext())
                .negativeText(R.string.ok).negativeColor(preferences.getIconColor())
                .title(R.string.dns_require_title)
                .content(R.string.dns_guide_content)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction whichButton) {
                        dialog.dismiss();
                    }
                })
                .theme(LanguageDirection.theme);

        builder.show();

        settings.setDnsGuideShown( true );


    }


    void showDnsGuide() {
        showDnsDialog();
    }


    /**
     * Reads the theme, spacing, padding, size and font settings and derives the metrics used by
     * layoutWords and the adapter, ending with a new PhraseTextFactory. After any of those
     * settings changes, this must run again before the next layout, as
     * setupTranscriptListAndRefresh does.
     */
    private void setupTranscriptView() {


        int horizontalBorder;


        loadThemeColors();

        wrapText = settings.isWrapText();

        LinearLayout textViewContainer = new LinearLayout( getActivityContext() );

        lineHeight = getResources().getDimensionPixelSize( R.dimen.default_playing_transcript_line_height );

        String spacingType = settings.getLineSpacing();

        // With a default spacing of 12 px: types[0] gives 0, types[1] gives 6, types[3] gives 18,
        // types[4] gives 24, and any other value, such as types[2], keeps 12.
        if (spacingType.equals(LineSpacingPreference.types[0])) {
            lineHeight = 0;
        } else if (spacingType.equals(LineSpacingPreference.types[1])) {
            lineHeight = lineHeight / 2;
        } else if (spacingType.equals( LineSpacingPreference.types[3] ) ) {
            lineHeight = lineHeight + (lineHeight / 2);
        } else if (spacingType.equals( LineSpacingPreference.types[4] ) ) {
            lineHeight = lineHeight * 2;
        }

        // The decoration is added only once; later calls only swap its drawable, so repeated
        // setups do not stack gaps.
        if ( dividerDecoration == null ) {
            dividerDecoration = new DividerItemDecoration( transcriptList.getContext(), DividerItemDecoration.VERTICAL);
            transcriptList.addItemDecoration( dividerDecoration );
        }

        // an empty drawable whose size sets the spacing between lines
        GradientDrawable emptyDraw = new GradientDrawable();
        emptyDraw.setSize( lineHeight, lineHeight );

        dividerDecoration.setDrawable( emptyDraw );

        transcriptList.invalidateItemDecorations();


        // Side border in dp by padding setting: values[0] gives 3, values[1] 10, values[2] 18, and
        // anything else 4.
        String leftrightPaddingType = AppPreferences.getInstance().getTranscriptPadding();
        if (TranscriptPaddingLeftRightPreference.values[0].equals(leftrightPaddingType)) { // narrow
            horizontalBorder = AppUtils.dpToPx(getActivityContext(),3 );
        } else if (TranscriptPaddingLeftRightPreference.values[1].equals(leftrightPaddingType)) {
            horizontalBorder = AppUtils.dpToPx(getActivityContext(),10 );
        } else if (TranscriptPaddingLeftRightPreference.values[2].equals(leftrightPaddingType)) {
            horizontalBorder = AppUtils.dpToPx(getActivityContext(),18 );
        } else {
            horizontalBorder = AppUtils.dpToPx(getActivityContext(),4 );
        }

        int totalWidth = preferences.getScreenWidth();


        // Example: a 1080 px screen with a 30 px border gives rows 1020 px wide.
        lineWidth = totalWidth - horizontalBorder - horizontalBorder;



        textViewContainer.setOrientation(LinearLayout.HORIZONTAL);
        textSize = RadioButtonItemAdapter.getTextSize( settings.getTranscriptTextSize() );
        typeface = RadioButtonItemAdapter.getTypeface( settings.getTranscriptFont(), getActivityContext() );

        // measure a single character to get the line height and space width
        TextView mainTextView = new TextView( getActivityContext() );

        mainTextView.setTypeface( typeface );
        mainTextView.setText( "A" );
        mainTextView.setTextSize( TypedValue.COMPLEX_UNIT_SP, textSize );
        mainTextView.measure(View.MeasureSpec.makeMeasureSpec(totalWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED));

        textHeight = mainTextView.getMeasuredHeight();

        // The width of one "A" is used as the gap between words when layoutWords packs a row.
        spaceWidth =  mainTextView.getMeasuredWidth();

        // Rows that fit on screen, halved: a 1920 px screen with 48 px text and 12 px spacing
        // gives 32 rows and visibleLineCount 16.
        int itemHeight = preferences.getScreenHeight() / (textHeight + lineHeight);
        visibleLineCount = itemHeight / 2;



        wordViewFactory = new PhraseTextFactory(
                getActivityContext(),
                textSize,
                typeface,
                wrapText,
                transcriptTextColor,
                spaceWidth,
                textColor,
                highlightColor,
        horizontalBorder);

    }

    /**
     * Shows the controls again if fullscreen hid them, clears pendingUpdate so onTranscriptUpdated
     * is ignored until refreshState starts another load, and stops polling.
     */
    public void onPlaybackStopped() {

        showControlPanel();

        pendingUpdate = false;
        dragPlayButton.setImage(playIcon);
        updatePlayIcon();
        stopProgressUpdates();
    }


    /**
     * Stopping before posting leaves a single chain of posts, so repeated starts do not speed up
     * the poll.
     */
    private void startProgressUpdates() {
        if (progressRunnable == null) {
            progressRunnable = new Runnable() {
                @Override
                public void run() {

                    long currentMillis = System.currentTimeMillis();
                    // lastTouchTime is also set when playback starts in the expanded panel, so the
                    // screen-off release counts from then and does not undo keepScreenOn at once.
                    long millis10minus100ms = currentMillis - lastTouchTime;

                    // 19 minutes without touching the transcript
                    if (millis10minus100ms > 1140000L) {

                        MainActivity mainActivityContext = getActivity();
                        if (mainActivityContext != null)
                            mainActivityContext.allowScreenOff();
                    }

                    // The position is read from the service on each tick and written to the seek
                    // bar, which syncToProgress then reads.
                    int progress = (int) service.getPosition();
                    currentTimeView.setText( timeFormatter.formatClock(progress) );
                    seekBar.setProgress( progress );

                    // follow playback only when the transcript was not touched recently
                    if (millis10minus100ms > from60sTimeInterval) {
                        syncToProgress();
                    }

                    if ( dictionaryFragment != null ) {
                        dictionaryFragment.scrollToWordAt( progress );
                    }

                    handler.postDelayed( this, from100To0msTimeInterval );
                }
            };
        }

        stopProgressUpdates();
        handler.post( progressRunnable );
    }

    /**
     * removeCallbacksAndMessages(null) also drops anything else posted to this handler.
     */
    private void stopProgressUpdates() {
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacksAndMessages(null);
    }


    private Resources getResources() {
        return activity.getResources();
    }


    /**
     * playing also gates syncToProgress, so setting it true enables highlighting whether or not a
     * load has finished.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;


        if (!playing) {
            stopProgressUpdates();
        } else {
            startProgressUpdates();
        }


    }

    /**
     * Starts a transcript load for the service's media only when none is pending, none has
     * finished and no loader is running. Polling restarts when there is no error and the service
     * reports that it is paused.
     */
    public void refreshState() {
        if (!pendingUpdate && !loaded && (transcriptLoader == null || transcriptLoader.wasCancelledLoad())) {
            pendingUpdate = true;
            showTranscript(service.getMediaInfo());
        }

        updatePlayIcon();

        if (errorType == null && service.isPaused()) {
            startProgressUpdates();
        }

    }

    /**
     * Turning the picture dictionary on rebuilds the list and reloads the transcript; turning it
     * off only removes the frame.
     */
    public void updateTranscriptMode() {
        if (settings.isPictureDictionaryEnabled()) {
            showPicture();
            setupTranscriptListAndRefresh();
        } else {
            clearPicture();
        }
    }

    /**
     * Resets per-item state before showing a new item: any load is cancelled, the variant is
     * cleared so it is chosen again, and errors and the DNS button are cleared. The seek bar shows
     * 0 of 100 until onDurationReady supplies the duration. A null item is ignored.
     */
    public void showItem(Playable item) {
        if (item == null) {
            return;
        }


        cancelTranscriptLoad();
        selectedStyle = -1;
        errorType = null;
        dragDnsButton.setVisibility( View.GONE );
        loaded = false;
        playing = false;
        currentItem = item;
        // A secondary progress of 0 lets onDurationReady replace it with the full duration.
        seekBar.setMax( 100 );
        seekBar.setSecondaryProgress( 0 );
        seekBar.setProgress( 0 );
        totalTimeView.setText( timeFormatter.formatClock( 0 ) );
        totalTimeView.setVisibility( View.GONE );
        processingBar.setVisibility( View.VISIBLE );
        currentTimeView.setText( timeFormatter.formatClock( 0 ) );
        playButton.setImage(playBigIcon);


        if (item instanceof Recording) {
            dragCommentButton.setVisibility( View.GONE );
        } else {
            dragCommentButton.setVisibility( View.VISIBLE );
        }

        if (item.isDownloaded()) {
            checkMarkButton.setImage( checkIcon );

        } else {
            checkMarkButton.setImage(downloadIcon);
        }

        String subject = null;

        // A Track shows its subject and falls back to its category; the description click handler
        // in bindViews makes the same choice.
        if (item instanceof Recording) {
            subject = ((Recording) item).getCategory();
        } else if (item instanceof Track) {
            String title = ((Track) item).getSubject();

            if (title != null) {
                subject = title;
            } else {
                subject = ((Track) item).getCategory();
            }
        }

        descriptionView.setText(subject);
        titleView.setText(item.getName());


        updatePlayIcon();

    }

    /**
     * Shows DNS guidance only for a Track whose program key is blocked and whose error is a
     * refused connection: a dialog the first time, a toast after that, plus the alert button. Any
     * other Track hides the button, and other item kinds leave it unchanged.
     */
    public void updateErrorView() {
        if (currentItem == null) {
            return;
        }


        if (currentItem instanceof Track) {

            Track audio = (Track) currentItem;

            if (blockedProgramKeys != null &&
                    audio != null && audio.getProgramKey() != null && blockedProgramKeys.contains(audio.getProgramKey())
                    && errorType == ErrorCode.connection_refuse) {

                if (settings.isDnsGuideShown()) {
                    ToastUtils.showShortToast(getActivityContext(), getResources().getString(R.string.error_audio_dns));
                } else {
                    showDnsDialog();
                }
                dragDnsButton.setVisibility(View.VISIBLE);
                dragDnsButton.setImage(new IconicsDrawable(getActivityContext(), CommunityMaterial.Icon.cmd_alert)
                        .sizeRes(R.dimen.icon_big).color(preferences.getIconColor()));

            } else {
                dragDnsButton.setVisibility( View.GONE );

            }
        }
    }


    /**
     * Ignored unless refreshState has marked an update as pending.
     */
    public void onTranscriptUpdated(final Resource item) {
        if (!pendingUpdate) {
            return;
        }


        updateErrorView();
        showTranscript(item);
    }


    /**
     * The error view is refreshed only while the DNS guide has not been shown.
     */
    public void setBlockedPrograms(ArrayList<String> keys) {
        blockedProgramKeys = keys;

        if (!settings.isDnsGuideShown()) {
            updateErrorView();
        }
    }

    /**
     * Rebuilds metrics, list and adapter, then reloads. loaded is cleared; without a pending update
     * (a paused item) the transcript is shown again directly, as the new list starts empty.
     */
    public void setupTranscriptListAndRefresh() {
        setupTranscriptView();
        setupTranscriptList();


        loaded = false;

        onTranscriptUpdated( service.getMediaInfo() );
        if (!pendingUpdate) {
            showTranscript( service.getMediaInfo() );
        }
    }

    public View getDragBarView() {
        return dragBar;
    }


    /**
     * Clearing playing keeps syncToProgress from touching rows of the load being replaced.
     */
    public void cancelTranscriptLoad() {

        playing = false;
        pendingLoad = false;

        if (transcriptLoader != null && !transcriptLoader.wasCancelledLoad()) {
            transcriptLoader.cancel();
        }
    }

    public void resetError() {
        errorType = null;
        updateErrorView();
    }

    /**
     * Timed sentences are searched before untimed ones; the word index id must lie between a
     * sentence's first (left) and last (top) word, inclusive.
     */
    private Insets2 findSentenceForWord(int id) {
        Insets2 range = findSentenceIn(sentenceRanges, id);

        if (range == null) {
            range = findSentenceIn(sentenceRangesAlt, id);
        }

        return range;
    }

    private Insets2 findSentenceIn(ArrayList<Insets2> sentenceRanges, int id) {

        int count = 0;

        while (count < sentenceRanges.size()) {

            Insets2 range = sentenceRanges.get(count);
            if (id >= range.getLeft() && id <= range.getTop()) {
                return range;
            }

            count++;
        }

        return null;

    }


    /**
     * Picks transcript colors by theme: highlightColor is textColor with its brightness scaled by
     * 0.3 for the blur and night themes, and blended with 0.7 alpha for the light theme.
     */
    private void loadThemeColors() {
        if (settings.getThemeStyle() == R.style.AppTheme_Blur) {
            transcriptBackground = Color.TRANSPARENT;

            transcriptTextColor = settings.getBlurTranscriptTextColor();

            textColor = settings.getBlurTextColor();
            highlightColor = AppUtils.scaleBrightness(textColor, 0.3f);


        } else if (settings.getThemeStyle() == R.style.AppTheme_Night) {
            transcriptBackground = settings.getNightBackgroundColor();

            transcriptTextColor = settings.getNightTranscriptTextColor();

            textColor = settings.getNightTextColor();
            highlightColor = AppUtils.scaleBrightness(textColor, 0.3f);
        } else {
            transcriptBackground = settings.getLightBackgroundColor();

            transcriptTextColor = settings.getLightTranscriptTextColor();

            textColor = settings.getLightTextColor();
            highlightColor = AppUtils.blendWithAlpha(textColor, 0.7f);
        }
    }

    /**
     * 1 and 2 print as whole numbers (1x, 2x); other speeds keep the first three characters of the
     * float string, so 1.5 gives 1.5x and 0.70000005 gives 0.7x.
     */
    private String formatSpeed(float speed) {
        String result;

        if (speed == 1f || speed == 2f) {
            result = (int) speed + "x";

        } else {
            result = String.valueOf(speed).substring(0, 3) + "x";
        }
        return result;
    }

    /**
     * In the expanded panel, the drag button shows the favorite icon, tinted active when the item
     * has collections, and onDragPlayClicked opens download details. Otherwise it shows pause
     * while the service is playing and play when it is not.
     */
    public void updatePlayIcon() {

        if ( getActivity().getSlidingLayout().getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ) {
            dragPlayButton.setImage(favoriteIcon);

            if (currentItem != null  && currentItem.getCollections() != null ) {
                dragPlayButton.setIconColor( preferences.getActiveIconColor() );


            } else {
                dragPlayButton.setIconColor( preferences.getIconColor() );

            }


            return;
        } else if ( service.isPlaying() ) {
            dragPlayButton.setImage(pauseIcon);
        } else {
            dragPlayButton.setImage(playIcon);
        }


    }
    /**
     * Finds and wires every view and builds the icons, then sets up the transcript metrics, empty
     * lists, the handler and the layout manager, and lastly the list. setupTranscriptView runs
     * first, and wordLongClickListener and layoutManager must exist before setupTranscriptList
     * creates the adapter.
     */
    @SuppressWarnings("deprecation")
    private void bindViews() {

        service = getActivity().getApplicationService();



        previousSentenceButton = (CustomImageButton)rootView.findViewById(R.id.playing_previous_sentence);
        previousSentenceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPreviousSentence();
            }
        });

        previousButton = (CustomImageButton)rootView.findViewById(R.id.playing_previous);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPrevious();
            }
        });

        nextButton = (CustomImageButton)rootView.findViewById(R.id.playing_next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playNext();
            }
        });

        playButton = (CustomImageButton)rootView.findViewById(R.id.playing_play_button);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });

        repeatButton = (CustomImageButton)rootView.findViewById(R.id.playing_repeat_button);
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleRepeat();
            }
        });

        autoScrollButton = (CustomImageButton)rootView.findViewById(R.id.playing_auto_scroll_button);
        autoScrollButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToCurrent();
            }
        });

        autoScrollContainer = (FrameLayout) rootView.findViewById(R.id.container_raiobutton_auto_scroll_dragview);
        autoScrollContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAutoScroll();
            }
        });

        dragPlayButton = (CustomImageButton)rootView.findViewById(R.id.dragbar_play_button);
        dragPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDragPlayClicked();
            }
        });

        dragTranslateButton = (CustomImageButton)rootView.findViewById(R.id.dragbar_translate_button);
        dragTranslateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTranslate();
            }
        });

        dragHelpButton = (CustomImageButton)rootView.findViewById(R.id.dragbar_help_button);
        dragHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHelp();
            }
        });

        dragCommentButton = (CustomImageButton)rootView.findViewById(R.id.dragbar_comment_button);
        dragCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComments();
            }
        });

        dragDnsButton = (CustomImageButton)rootView.findViewById(R.id.dragbar_dns_button);
        dragDnsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDnsGuide();
            }
        });

        dragQueueButton = (CustomImageButton)rootView.findViewById(R.id.dragbar_queue_button);
        dragQueueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQueue();
            }
        });

        queueCountView = (TextView)rootView.findViewById(R.id.dragbar_txt_count_queue);

        speedButton = (CustomTextButton)rootView.findViewById(R.id.playing_playback_speed);
        speedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpeedDialog();
            }
        });

        checkMarkButton = (CustomImageButton)rootView.findViewById(R.id.playing_check_mark);
        checkMarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDownload();
            }
        });

        titleView = (TextView)rootView.findViewById(R.id.dragbar_title);
        descriptionView = (TextView)rootView.findViewById(R.id.dragbar_description);
        currentTimeView = (TextView)rootView.findViewById(R.id.playing_current_time);
        totalTimeView = (TextView)rootView.findViewById(R.id.playing_total_time);
        processingBar = (ProgressBar)rootView.findViewById(R.id.playing_audio_processing);

        dragBar = rootView.findViewById(R.id.dragbar);
        controlPanel = rootView.findViewById(R.id.playing_control_panel);
        seekBar = (SeekBar) rootView.findViewById(R.id.playing_seekbar);
        autoScrollRadio = (AppCompatRadioButton) rootView.findViewById(R.id.raiobutton_auto_scroll_dragview);
        transcriptList = (RecyclerView) rootView.findViewById(R.id.recycler_view_transcripts_dragview);

        transcriptSelector = (ViewGroup)rootView.findViewById(R.id.container_transcript_select);
        customizedButton = (CustomTextButton) rootView.findViewById(R.id.btn_transcript_customized_dragview);
        integratedButton = (CustomTextButton) rootView.findViewById(R.id.btn_transcript_intergrated_dragview);
        auto1Button = (CustomTextButton) rootView.findViewById(R.id.btn_transcript_at1_dragview);
        auto3Button = (CustomTextButton) rootView.findViewById(R.id.btn_transcript_at3_dragview);
        pictureContainer = (FrameLayout) rootView.findViewById( R.id.view_container_picture_dictionary_frame );


        timeFormatter = new DurationFormatter();

        seekBar.setOnSeekBarChangeListener(this);

        titleView.setText("");
        // Collapses the panel and opens the list the item belongs to, using the same
        // subject-or-category choice as showItem.
        descriptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (currentItem != null) {

                    getActivity().collapseSlidingPanel();

                    if (currentItem instanceof Recording) {
                        Recording recording = (Recording) currentItem;

                        getActivity().onFavoriteSelected(recording.getCategoryKey(), recording.getCategory());

                    } else if (currentItem instanceof Track) {

                        Track audio = (Track) currentItem;

                        if (audio.getSubject() != null) {
                            getActivity().onPlaylistSelected(audio.getSubjectKey(), audio.getSubjectKeyReadable(), audio.getSubject());
                        } else {
                            getActivity().onCategoryClick(audio.getCategoryKey(), audio.getCategoryKeyReadable(), audio.getCategory());
                        }

                    }
                }
            }
        });
        descriptionView.setText("");

        playlistIcon = new IconicsDrawable( getActivityContext(), GoogleMaterial.Icon.gmd_playlist_play )
                .sizeRes(R.dimen.icon_super_big)
                .color(preferences.getIconColor());

        playBigIcon = new IconicsDrawable( getActivityContext(), GoogleMaterial.Icon.gmd_play_arrow )
                .sizeRes(R.dimen.icon_super_big)
                .color(preferences.getIconColor());

        pauseBigIcon = new IconicsDrawable( getActivityContext(), GoogleMaterial.Icon.gmd_pause )
                .sizeRes(R.dimen.icon_super_big)
                .color(preferences.getIconColor());

        repeatIcon = new IconicsDrawable( getActivityContext(), GoogleMaterial.Icon.gmd_repeat )
                .sizeRes(R.dimen.icon_small)
                .color(preferences.getIconColor());

        skipIcon = new IconicsDrawable( getActivityContext(), CommunityMaterial.Icon.cmd_chevron_double_right )
                .sizeRes(R.dimen.icon_small)
                .color(preferences.getIconColor());

        rewindIcon = new IconicsDrawable( getActivityContext(), GoogleMaterial.Icon.gmd_fast_rewind )
                .sizeRes(R.dimen.icon_super_big)
                .color(preferences.getIconColor());


        firstPageIcon = new IconicsDrawable( getActivityContext(), GoogleMaterial.Icon.gmd_first_page )
                .sizeRes(R.dimen.icon_super_big)
                .color(preferences.getIconColor());


        fastForwardIcon = new IconicsDrawable( getActivityContext(), GoogleMaterial.Icon.gmd_fast_forward )
                .sizeRes(R.dimen.icon_super_big)
                .color(preferences.getIconColor());

        autoScrollIcon = ContextCompat.getDrawable(getActivityContext(),
                R.drawable.ic_auto_scroll_icon
        );

        IconTheme.tint( autoScrollIcon, preferences.getIconColor() );


        transcriptSelector.setVisibility( View.GONE );

        dragDnsButton.setVisibility( View.GONE );
        dragQueueButton.setImage( playlistIcon );
        updateQueueCount();

        playButton.setImage( playBigIcon );
        previousButton.setImage( rewindIcon );

        previousSentenceButton.setImage( firstPageIcon );
        nextButton.setImage( fastForwardIcon );

        // The repeat icon shows while repeat is on and the skip icon while it is off; toggleRepeat
        // keeps the two in step.
        if ( settings.isRepeat() ) {
            repeatButton.setImage( repeatIcon );
        } else {
            repeatButton.setImage( skipIcon );
        }

        autoScrollButton.setImage( autoScrollIcon );
        speedButton.setText( formatSpeed( settings.getPlaybackSpeed() ) );
        speedButton.setTextSize( R.dimen.text_small );

        loadIcons( preferences.getIconColor() );


        // Both states use the icon color, so the radio looks the same whether enabled or disabled.
        ColorStateList sslist = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled}, // disabled
                        new int[]{android.R.attr.state_enabled} // enabled
                },
                new int[] {
                        preferences.getIconColor(),  // disabled
                        preferences.getIconColor() // enabled
                }
        );
        autoScrollRadio.setSupportButtonTintList(sslist);
        autoScrollRadio.invalidate();


        autoScrollEnabled = settings.isAutoScroll();
        autoScrollRadio.setChecked(autoScrollEnabled);


        processingBar.setVisibility(View.GONE);

        processingBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMediaText();
            }
        });

        setupTranscriptView();

        words = new ArrayList<>();
        sentenceRanges = new ArrayList<>();
        sentenceRangesAlt = new ArrayList<>();
        lines = new ArrayList<>();

        handler = new Handler(Looper.getMainLooper());

        layoutManager = new LinearLayoutManager(getActivityContext());

        if (settings.isPictureDictionaryEnabled()) {
            showPicture();
        }



        // Opens the translator with the long-pressed word, lowercased and stripped of common
        // punctuation, and with its sentence's words joined by spaces from first to last. When no
        // sentence is found, the sentence text is empty. The list is disabled first, and returning
        // false leaves the event unconsumed.
        wordLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View view) {

                transcriptList.setEnabled(false);

                String word = ((TextView) view).getText().toString()
                        .replace(".", "").replace(",", "")
                        .replace("\"", "").replace("?", "").replace("!", "")
                        .replace("(", "").replace(")", "").replace(":", "")
                        .toLowerCase();

                Insets2 range = findSentenceForWord(view.getId());

                StringBuilder sentence = new StringBuilder();

                if (range != null) {
                    int left = range.getLeft();
                    int right = range.getTop();

                    while (left <= right) {

                        if (left > range.getLeft())
                            sentence.append(" ");

                        sentence.append( words.get( left ).getText() );
                        left++;
                    }
                }

                getActivity().showTranslator( word, sentence.toString() );

                return false;
            }
        };


        // Only the finger lift is recorded; returning false lets the list handle the touch as
        // usual.
        touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:

                        lastTouchTime = System.currentTimeMillis();
                        break;
                    default:
                        break;
                }


                return false;
            }
        };

        transcriptList.setOnTouchListener(touchListener);

        setupTranscriptList();


    }

    private View.OnLongClickListener wordLongClickListener;
    private View.OnTouchListener touchListener;

    /**
     * The badge is hidden when the queue is null or empty.
     */
    public void updateQueueCount() {
        List<Upload> queue = getActivity().getApplicationService().getQueue();
        int queueCount = 0;

        if (queue != null) {
            queueCount = queue.size();
        }

        if (queueCount > 0) {
            queueCountView.setText( String.valueOf( queueCount ) );
            queueCountView.setVisibility( View.VISIBLE );

        } else {
            queueCountView.setVisibility( View.GONE );
        }



    }

    /**
     * Does nothing until a load has finished.
     */
    void scrollToCurrent() {
        if (loaded) {
            scrollTo(seekBar.getProgress());
        }
    }

    /**
     * The new state is saved, and turning auto-scroll on jumps to the current sentence at once.
     */
    void toggleAutoScroll() {
        autoScrollEnabled = !autoScrollEnabled;

        settings.setAutoScroll( autoScrollEnabled );
        autoScrollRadio.setChecked(autoScrollEnabled);

        if (autoScrollEnabled) {
            ToastUtils.showToastNoCancel( getActivityContext(), getResources().getString( R.string.autoscroll_on ) );
            scrollToCurrent();
        } else {
            ToastUtils.showToastNoCancel( getActivityContext(), getResources().getString( R.string.autoscroll_off ) );
        }
    }

    void toggleRepeat() {

        if (settings.isRepeat()) {
            settings.setRepeat( false );
            repeatButton.setImage( skipIcon );
            ToastUtils.showToastNoCancel( getActivityContext(), getResources().getString( R.string.repeat_off ) );
        } else {
            settings.setRepeat( true );
            repeatButton.setImage( repeatIcon );
            ToastUtils.showToastNoCancel( getActivityContext(), getResources().getString( R.string.repeat_on ) );
        }


    }

    /**
     * While an error is set, the first press only clears it and refreshes the notification; the
     * next press toggles playback.
     */
    void togglePlay() {

        if (errorType != null) {
            errorType = null;
            service.refreshNotification();
            return;
        }

        service.togglePlayPause();
    }

    private void showMediaText() {

        if (service.getMediaInfo() != null) {
            getActivity().showTextDialog(service.getMediaInfo().getTitle());
        }
    }

    /**
     * In the expanded panel the button opens download details for the item; otherwise it toggles
     * playback.
     */
    void onDragPlayClicked() {

        if ( getActivity().getSlidingLayout().getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ) {
            if ( currentItem != null ) {
                getActivity().showDownloadDetail(currentItem);
            }

            return;
        }

        togglePlay();
    }

    /**
     * With an error, the button shows the media text; otherwise a downloaded item asks for
     * deletion and any other item goes through the download check.
     */
    void toggleDownload() {
        if (errorType == null) {
            if (currentItem != null) {
                if (currentItem.isDownloaded()) {
                    getActivity().confirmDeleteDownload(currentItem);
                } else {
                    getActivity().checkDownload(currentItem);
                }
            }
        } else {
            showMediaText();
        }
    }

    public void setDownloaded(boolean value) {
        if (currentItem != null) {
            currentItem.setDownloaded(value);

            if (value) {
                checkMarkButton.setImage( checkIcon );
            } else {
                checkMarkButton.setImage( downloadIcon );
            }

        }
    }

    /**
     * In the first half of the current sentence, jumps to the start of lastRange; later in it,
     * restarts the current sentence. A sentence from 10000 to 14000 has its pivot at 12000, so at
     * 11000 it goes to lastRange's start and at 13000 back to 10000. Without a current sentence
     * nothing happens.
     */
    void playPreviousSentence() {
        if (currentRange != null) {


            // in the first half of a sentence, go back to the previous one
            int pivot = (currentRange.getPaddingTop() + currentRange.getPaddingBottom()) / 2;
            int position;

            if (service.getPosition() <= pivot && lastRange != null) {
                position = lastRange.getPaddingTop();
            } else {
                position = currentRange.getPaddingTop();
            }

            if (position >= 0) {
                service.seekTo(position);
            }
        }
    }

    /**
     * An error is reported only when it differs from the stored one, except no-connection, which
     * is reported every time. Polling stops in every case.
     */
    public void setConnectionError(ErrorCode connectionError) {
        if (errorType != connectionError || connectionError == ErrorCode.no_internet_connection) {
            errorType = connectionError;

            if (connectionError == ErrorCode.cannot_get_lesson_data) {

                getActivity().showMessage(R.string.error_cannot_get_lesson_data);

            } else if (connectionError == ErrorCode.no_internet_connection) {
                getActivity().showMessage(R.string.error_no_connection);

            } else if (connectionError == ErrorCode.connection_refuse) {
                updateErrorView();

            } else {
                showMediaError();
            }
        }

        stopProgressUpdates();
    }

    public void onPlaybackStarted() {
        playButton.setImage(playBigIcon);
        updatePlayIcon();

        getActivity().allowScreenOff();
        stopProgressUpdates();

    }

    /**
     * The seek bar takes the duration as its max. Secondary progress limits how far a drag can
     * seek, and it is set to the duration only while it still holds showItem's 0 or the value 100.
     */
    public void onDurationReady() {

        long duration = service.getDuration();
        seekBar.setMax((int) duration);

        if (seekBar.getSecondaryProgress() == 100 || seekBar.getSecondaryProgress() <= 0) {
            seekBar.setSecondaryProgress((int) duration);
        }


        totalTimeView.setText(timeFormatter.formatClock(duration));

        totalTimeView.setVisibility(View.VISIBLE);
        processingBar.setVisibility(View.GONE);

        updatePlayIcon();


    }

    /**
     * Only when the panel is expanded is the screen held on and polling restarted.
     */
    public void onPlaybackEnded() {
        errorType = null;

        if ( getActivity().getSlidingLayout().getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ) {
            lastTouchTime = System.currentTimeMillis();
            getActivity().keepScreenOn();
            startProgressUpdates();
        }

        updatePlayIcon();
        playButton.setImage(pauseBigIcon);

    }

    void playNext() {
        getActivity().getApplicationService().playNext(false);
    }

    void playPrevious() {
        service.seekBackward( 1 );
    }

    /**
     * Offers 20 speeds, 0.1 to 2.0 in steps of 0.1. The current speed is preselected by exact
     * float match. The saved value comes from the same (index + 1) * 0.1f expression, so a speed
     * picked here matches again next time, while any other value preselects 0.1.
     */
    void showSpeedDialog() {


        ArrayList<String> items = new ArrayList<>();

        int position = 0;

        float currentSpeed = settings.getPlaybackSpeed();

        int speedValue = 1;
        float newSpeed = 0;

        while (speedValue <= 20) {

            newSpeed = (float) speedValue * 0.1f;

            if (currentSpeed == newSpeed) {
                position = speedValue - 1;

            }

            items.add( formatSpeed(newSpeed) );
            speedValue++;
        }

        final String[] listItemsArray = items.toArray(new String[0]);
        final RadioButtonItemAdapter adapter = new RadioButtonItemAdapter(getActivityContext(), listItemsArray,
                position, RadioButtonItemAdapter.ListType.PLAYBACK_SPEED_LIST);


        IconTheme globalColors = IconTheme.getInstance();

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivityContext())
                .title("Playback speed")
                .theme(LanguageDirection.theme)
                .negativeText(R.string.cancel)
                .positiveText(R.string.choose)
                .positiveColor(globalColors.getIconColor())
                .negativeColor(globalColors.getIconColor())
                .adapter( adapter, null )
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction whichButton) {

                        int selectedIndex = adapter.getSelectedPosition();
                        // Example: index 14 maps to 15 * 0.1f, shown as 1.5x.
                        float speed = (selectedIndex + 1) * 0.1f;

                        if (service != null) {
                            service.setPlaybackSpeed(speed);
                        }

                        if (settings != null) {
                            settings.setPlaybackSpeed( speed );
                        }

                        if (speedButton != null) {
                            speedButton.setText( formatSpeed( speed ) );
                        }
                    }
                });
        builder.show();

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Seeks to where the drag ended, limited by the secondary progress: with secondary 60000, a
     * drag to 90000 seeks to 60000 and moves the thumb back. The list then scrolls to the sentence
     * at that time.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        int progress = seekBar.getProgress();
        int secondary = seekBar.getSecondaryProgress();

        if (progress < secondary) {

            service.seekTo(progress);

            if (words != null) {

                scrollTo(progress);

            }
        } else {
            progress = secondary;
            service.seekTo(progress);
            seekBar.setProgress(progress);

            scrollTo(progress);
        }
    }

    public void showBuffering() {
        processingBar.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the duration and position into the seek bar and the elapsed clock.
     */
    public void updateProgress(core.PlaybackProgress progress) {
        seekBar.setMax((int) progress.getDuration());
        seekBar.setProgress((int) progress.getPosition());
        currentTimeView.setText(timeFormatter.formatClock(progress.getPosition()));
    }

    /**
     * Loading ends when the player is ready: the duration is shown, the transcript loads and the
     * progress is polled.
     */
    public void setLoading(boolean loading) {
        processingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (!loading) {
            onDurationReady();
            refreshState();
        }
    }

    /**
     * Cancels loading and polling, forgets the item and clears the error; with no item,
     * updateErrorView returns at once.
     */
    public void reset() {
        cancelTranscriptLoad();
        stopProgressUpdates();
        currentItem = null;
        resetError();
    }

    /**
     * Polling resumes only while playing is set.
     */
    public void onExpanded() {
        if (playing) {
            startProgressUpdates();
        }
        updatePlayIcon();
    }

    public void onCollapsed() {
        stopProgressUpdates();
        updatePlayIcon();
    }

    /**
     * Becoming active goes through refreshState; becoming inactive only stops polling.
     */
    public void setActive(boolean active) {
        if (active) {
            refreshState();
        } else {
            stopProgressUpdates();
        }
    }

    public void refreshTranscript() {
        setupTranscriptListAndRefresh();
    }

    public void hideTranscriptMenu() {
        transcriptSelector.setVisibility(View.GONE);
    }

    public void refreshDnsIcon() {
        updateErrorView();
    }

    public void refreshPictureDictionary() {
        updateTranscriptMode();
    }

    /**
     * Stops the loader and the poll so neither touches the views after release.
     */
    public void release() {
        cancelTranscriptLoad();
        stopProgressUpdates();
    }

}
