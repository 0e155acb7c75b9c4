/*
 * Lets the user attach a transcript link to one RSS feed. createHeaderView inflates and binds the
 * header and wires the example link, paste and import buttons; bindFeedInfo then injects and
 * attaches the presenter once and fills in the feed name and stored link. The import button sends
 * the feed key and typed link to TranscriptImportPresenter, which reports back through
 * showImportResult and onImportFinished, and the main activity is told only after a success.
 */
package com.obmelio.englishlistening.view.frame;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.common.AppState;
import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.contract.TranscriptImportView;
import com.obmelio.englishlistening.model.RssFeed;
import com.obmelio.englishlistening.presenter.TranscriptImportPresenter;
import com.obmelio.englishlistening.view.widget.CustomTextButton;

public class RssTranscriptImportFrameWrapper extends BaseHeaderFrame implements
    TranscriptImportView {

  @BindView(R.id.txt_rss_name_import_transcript_rss) TextView txtRssName;
  @BindView(R.id.btn_import_transcript_rss) CustomTextButton btnCheckAndImport;
  @BindView(R.id.btn_paste_import_transcript_rss) CustomTextButton btnPaste;
  @BindView(R.id.edt_input_import_transcript_rss) EditText edtInputTranscriptLink;
  @BindView(R.id.txt_message_import_transcript_rss) TextView txtMessage;
  @BindView(R.id.txt_detail_import_transcritp_rss) TextView txtImportDetail;
  @BindView(R.id.txt_transcript_example_url_import_transcript_rss)
  TextView txtTranscriptExample;

  TranscriptImportPresenter importPresenter;

  /**
   * Given at construction; its key goes with every import request, and its name and link fill the
   * header.
   */
  private RssFeed rssFeed;

  /**
   * Set by any successful result and never reset in this class, so onImportFinished notifies the
   * activity whenever an earlier import succeeded.
   */
  private boolean importSucceeded;

  public RssTranscriptImportFrameWrapper(Context context, RssFeed rssFeed) {
    super(context);
    this.rssFeed = rssFeed;
  }

  /**
   * Sends the field text as typed, with no trimming or check here, so an empty field goes on as an
   * empty string.
   */
  private void submitLink() {
    String link = edtInputTranscriptLink.getText().toString();
    importPresenter.importTranscript(rssFeed.getKey(), link);
  }

  @Override protected void bindFeedInfo() {
    // The null check makes repeated calls inject and attach only once; the setText calls need the
    // views bound in createHeaderView.
    if (importPresenter == null) {
      getMainActivity().getAppComponent().inject(this);
      importPresenter.attachView(this);
    }
    txtRssName.setText(rssFeed.getName());
    edtInputTranscriptLink.setText(rssFeed.getTranscriptLink());
  }

  @Override protected ViewGroup createHeaderView() {
    LayoutInflater mInflater = LayoutInflater.from(getContext());
    ViewGroup contentView = (ViewGroup) mInflater.inflate(R.layout.rss_transcript_import_header_frame_layout, null);
    ButterKnife.bind(this, contentView);

    final String example = AppState.config.getTexample();
    // With no configured example, the text view keeps its layout text and gets no click handler.
    if (example != null) {
      txtTranscriptExample.setText(example);
      txtTranscriptExample.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(example));
          try {
            getContext().startActivity(intent);
          } catch (Exception exc) {
            // Any failure to start the view intent, such as no app able to open the link, shows a
            // generic error instead.
            showError(R.string.error_generic);
          }
        }
      });
    }

    btnCheckAndImport.setText(R.string.btn_import_transcript);
    btnCheckAndImport.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        submitLink();
      }
    });

    btnPaste.setText("PASTE");
    btnPaste.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        ClipboardManager clipboard =
            (ClipboardManager) getMainActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboard.getPrimaryClip();
        // Only the first clip item is used; a missing or empty clip leaves the field unchanged.
        if (clipData != null && clipData.getItemCount() > 0) {
          ClipData.Item itemAt = clipData.getItemAt(0);
          edtInputTranscriptLink.setText(itemAt.getText());
        }
      }
    });
    return contentView;
  }

  @Override public void onImportFinished() {
    if (importSucceeded) {
      getMainActivity().onTranscriptImported();
    }
  }

  @Override
  public void showImportResult(boolean success, String message, String transcriptExample) {
    // On success the input is cleared; the message and detail are shown whatever the outcome.
    if (success) {
      edtInputTranscriptLink.setText("");
      importSucceeded = true;
    }
    txtMessage.setText(message);
    txtImportDetail.setText(transcriptExample);
  }

  @Override protected int getTitleRes() {
    return R.string.rss_import_transcript;
  }
}
