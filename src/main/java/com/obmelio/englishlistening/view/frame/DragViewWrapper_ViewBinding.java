/*
 * Connects a DragViewWrapper to the player and drag-bar views in its layout. The constructor looks
 * up 31 required views by id and writes each into a target field. It also attaches a debouncing
 * click listener to 15 views, each forwarding to one no-argument method on the target; one of
 * these, the auto-scroll radio container, gets a listener but no field. The binding keeps its own
 * reference to every view with a listener, because unbind first nulls the 31 fields and then uses
 * those references to remove the 15 listeners. unbind may run only once.
 */
package com.obmelio.englishlistening.view.frame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.CustomImageButton;
import com.obmelio.englishlistening.view.widget.CustomTextButton;

public class DragViewWrapper_ViewBinding implements Unbinder {
  private DragViewWrapper target;

  /**
   * Each private view field below holds a view whose listener this binding set, so unbind can
   * detach it after the matching target field is nulled; radioAutoScrollContainer has no target
   * field, so this is its only reference.
   */
  private View rewindSentenceView;

  private View rewindView;

  private View forwardView;

  private View playView;

  private View repeatView;

  private View autoScrollView;

  private View favoriteView;

  private View translateView;

  private View helpView;

  private View commentView;

  private View dnsView;

  private View queueView;

  private View playbackSpeedView;

  private View checkView;

  private View radioAutoScrollContainer;

  public DragViewWrapper_ViewBinding(final DragViewWrapper target, View source) {
    this.target = target;

    View view;
    // Every lookup goes through findRequiredView, which throws IllegalStateException with this
    // description if the id is absent, and castView then throws if the view is not a
    // CustomImageButton; a missing view stops construction at that point.
    view = Utils.findRequiredView(source, R.id.playing_previous_sentence, "field 'btnRewindSentence' and method 'onRewindSentenceClick'");
    target.btnRewindSentence = Utils.castView(view, R.id.playing_previous_sentence, "field 'btnRewindSentence'", CustomImageButton.class);
    rewindSentenceView = view;
    // The listener captures target through the final parameter and ignores the View it receives,
    // so every tap simply calls onRewindSentenceClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRewindSentenceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.playing_previous, "field 'btnRewind' and method 'onRewindClick'");
    target.btnRewind = Utils.castView(view, R.id.playing_previous, "field 'btnRewind'", CustomImageButton.class);
    rewindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRewindClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.playing_next_button, "field 'btnForward' and method 'onNextClick'");
    target.btnForward = Utils.castView(view, R.id.playing_next_button, "field 'btnForward'", CustomImageButton.class);
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.playing_play_button, "field 'btnPlay' and method 'onPlayClick'");
    target.btnPlay = Utils.castView(view, R.id.playing_play_button, "field 'btnPlay'", CustomImageButton.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.playing_repeat_button, "field 'btnRepeat' and method 'onRepeatClick'");
    target.btnRepeat = Utils.castView(view, R.id.playing_repeat_button, "field 'btnRepeat'", CustomImageButton.class);
    repeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepeatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.playing_auto_scroll_button, "field 'btnAutoScroll' and method 'onAutoScrollClick'");
    target.btnAutoScroll = Utils.castView(view, R.id.playing_auto_scroll_button, "field 'btnAutoScroll'", CustomImageButton.class);
    autoScrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAutoScrollClick();
      }
    });
    // The view with id dragbar_play_button is stored in btnFavorite and its taps go to
    // onPlayOrFavoriteClick, so the id and the field name differ here.
    view = Utils.findRequiredView(source, R.id.dragbar_play_button, "field 'btnFavorite' and method 'onPlayOrFavoriteClick'");
    target.btnFavorite = Utils.castView(view, R.id.dragbar_play_button, "field 'btnFavorite'", CustomImageButton.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayOrFavoriteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dragbar_translate_button, "field 'btnTranslate' and method 'onTranslateClick'");
    target.btnTranslate = Utils.castView(view, R.id.dragbar_translate_button, "field 'btnTranslate'", CustomImageButton.class);
    translateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTranslateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dragbar_help_button, "field 'btnHelp' and method 'onHelpClick'");
    target.btnHelp = Utils.castView(view, R.id.dragbar_help_button, "field 'btnHelp'", CustomImageButton.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dragbar_comment_button, "field 'btnComment' and method 'onCommentClick'");
    target.btnComment = Utils.castView(view, R.id.dragbar_comment_button, "field 'btnComment'", CustomImageButton.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dragbar_dns_button, "field 'btnDns' and method 'onDnsCLick'");
    target.btnDns = Utils.castView(view, R.id.dragbar_dns_button, "field 'btnDns'", CustomImageButton.class);
    dnsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDnsCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dragbar_queue_button, "field 'btnQueue' and method 'onQueueClick'");
    target.btnQueue = Utils.castView(view, R.id.dragbar_queue_button, "field 'btnQueue'", CustomImageButton.class);
    queueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQueueClick();
      }
    });
    // The queue count text is bound without a listener, so taps on it are not forwarded by this
    // binding.
    target.txtQueueCount = Utils.findRequiredViewAsType(source, R.id.dragbar_txt_count_queue, "field 'txtQueueCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.playing_playback_speed, "field 'btnPlaybackSpeed' and method 'onPlaybackSpeedClick'");
    // Unlike the image buttons above, the playback speed control is cast to CustomTextButton, so a
    // layout change to an image button would fail here.
    target.btnPlaybackSpeed = Utils.castView(view, R.id.playing_playback_speed, "field 'btnPlaybackSpeed'", CustomTextButton.class);
    playbackSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlaybackSpeedClick();
      }
    });
    // The check mark is typed as CustomImageButton and its taps call onSaveClick.
    view = Utils.findRequiredView(source, R.id.playing_check_mark, "field 'imgCheck' and method 'onSaveClick'");
    target.imgCheck = Utils.castView(view, R.id.playing_check_mark, "field 'imgCheck'", CustomImageButton.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    // From here on the views are bound without listeners, except the container at the end, so
    // unbind only nulls their fields.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.dragbar_title, "field 'txtTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.dragbar_description, "field 'txtDescription'", TextView.class);
    target.txtCurrentTime = Utils.findRequiredViewAsType(source, R.id.playing_current_time, "field 'txtCurrentTime'", TextView.class);
    target.txtTotalTime = Utils.findRequiredViewAsType(source, R.id.playing_total_time, "field 'txtTotalTime'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.playing_audio_processing, "field 'progressBar'", ProgressBar.class);
    // findRequiredView without a type leaves dragbar and playingControlPanel as plain View, so no
    // cast can fail for these two.
    target.dragbar = Utils.findRequiredView(source, R.id.dragbar, "field 'dragbar'");
    target.playingControlPanel = Utils.findRequiredView(source, R.id.playing_control_panel, "field 'playingControlPanel'");
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.playing_seekbar, "field 'seekBar'", SeekBar.class);
    target.radioAutoScroll = Utils.findRequiredViewAsType(source, R.id.raiobutton_auto_scroll_dragview, "field 'radioAutoScroll'", AppCompatRadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_transcripts_dragview, "field 'recyclerView'", RecyclerView.class);
    target.containerTranscriptSelect = Utils.findRequiredViewAsType(source, R.id.container_transcript_select, "field 'containerTranscriptSelect'", ViewGroup.class);
    // The four transcript buttons are found as CustomTextButton fields, but this binding attaches
    // no click handling to them.
    target.btnTranscriptCustomized = Utils.findRequiredViewAsType(source, R.id.btn_transcript_customized_dragview, "field 'btnTranscriptCustomized'", CustomTextButton.class);
    target.btnTranscriptIntergrated = Utils.findRequiredViewAsType(source, R.id.btn_transcript_intergrated_dragview, "field 'btnTranscriptIntergrated'", CustomTextButton.class);
    target.btnTranscriptAt1 = Utils.findRequiredViewAsType(source, R.id.btn_transcript_at1_dragview, "field 'btnTranscriptAt1'", CustomTextButton.class);
    target.btnTranscriptAt3 = Utils.findRequiredViewAsType(source, R.id.btn_transcript_at3_dragview, "field 'btnTranscriptAt3'", CustomTextButton.class);
    target.containerPictureDictionaryFrame = Utils.findRequiredViewAsType(source, R.id.view_container_picture_dictionary_frame, "field 'containerPictureDictionaryFrame'", FrameLayout.class);
    // This container is found only for its click, so the description names a method and no field;
    // tapping it calls onRadioAutoScrollClick, while radioAutoScroll itself, bound above, gets no
    // listener here.
    view = Utils.findRequiredView(source, R.id.container_raiobutton_auto_scroll_dragview, "method 'onRadioAutoScrollClick'");
    radioAutoScrollContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioAutoScrollClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local lets the method null this.target before clearing anything, so
    // the guard below rejects any second call.
    DragViewWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any DragViewWrapper code that reads these fields sees null, so
    // methods touching the views must not run after unbind.
    target.btnRewindSentence = null;
    target.btnRewind = null;
    target.btnForward = null;
    target.btnPlay = null;
    target.btnRepeat = null;
    target.btnAutoScroll = null;
    target.btnFavorite = null;
    target.btnTranslate = null;
    target.btnHelp = null;
    target.btnComment = null;
    target.btnDns = null;
    target.btnQueue = null;
    target.txtQueueCount = null;
    target.btnPlaybackSpeed = null;
    target.imgCheck = null;
    target.txtTitle = null;
    target.txtDescription = null;
    target.txtCurrentTime = null;
    target.txtTotalTime = null;
    target.progressBar = null;
    target.dragbar = null;
    target.playingControlPanel = null;
    target.seekBar = null;
    target.radioAutoScroll = null;
    target.recyclerView = null;
    target.containerTranscriptSelect = null;
    target.btnTranscriptCustomized = null;
    target.btnTranscriptIntergrated = null;
    target.btnTranscriptAt1 = null;
    target.btnTranscriptAt3 = null;
    target.containerPictureDictionaryFrame = null;

    // Each listener captures target, so setting it to null prevents taps from reaching a wrapper
    // whose fields were just nulled and lets the view drop its reference to the wrapper; the
    // private reference is then cleared as well.
    rewindSentenceView.setOnClickListener(null);
    rewindSentenceView = null;
    rewindView.setOnClickListener(null);
    rewindView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    playView.setOnClickListener(null);
    playView = null;
    repeatView.setOnClickListener(null);
    repeatView = null;
    autoScrollView.setOnClickListener(null);
    autoScrollView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    translateView.setOnClickListener(null);
    translateView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    dnsView.setOnClickListener(null);
    dnsView = null;
    queueView.setOnClickListener(null);
    queueView = null;
    playbackSpeedView.setOnClickListener(null);
    playbackSpeedView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    // The container is cleared last, in the same order it was bound; it has no target field to
    // null above.
    radioAutoScrollContainer.setOnClickListener(null);
    radioAutoScrollContainer = null;
  }
}
