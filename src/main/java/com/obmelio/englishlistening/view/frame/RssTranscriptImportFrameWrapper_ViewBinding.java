/*
 * Binds the seven header views of an RssTranscriptImportFrameWrapper from its inflated header and
 * clears them in unbind. Each view is looked up by id in the source and stored directly on the
 * frame's package-visible fields, so the field names and ids here must stay in step with its
 * BindView annotations and the header layout.
 */
package com.obmelio.englishlistening.view.frame;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.CustomTextButton;

public class RssTranscriptImportFrameWrapper_ViewBinding implements Unbinder {
  private RssTranscriptImportFrameWrapper target;

  /**
   * The fields are set in a different order from their declaration in the frame; each is set on
   * its own, so the order has no effect.
   */
  public RssTranscriptImportFrameWrapper_ViewBinding(RssTranscriptImportFrameWrapper target,
      View source) {
    this.target = target;

    target.txtRssName = butterknife.internal.Utils.c(source, R.id.txt_rss_name_import_transcript_rss, "field 'txtRssName'", TextView.class);
    target.btnCheckAndImport = butterknife.internal.Utils.c(source, R.id.btn_import_transcript_rss, "field 'btnCheckAndImport'", CustomTextButton.class);
    target.btnPaste = butterknife.internal.Utils.c(source, R.id.btn_paste_import_transcript_rss, "field 'btnPaste'", CustomTextButton.class);
    target.edtInputTranscriptLink = butterknife.internal.Utils.c(source, R.id.edt_input_import_transcript_rss, "field 'edtInputTranscriptLink'", EditText.class);
    target.txtTranscriptExample = butterknife.internal.Utils.c(source, R.id.txt_transcript_example_url_import_transcript_rss, "field 'txtTranscriptExample'", TextView.class);
    target.txtMessage = butterknife.internal.Utils.c(source, R.id.txt_message_import_transcript_rss, "field 'txtMessage'", TextView.class);
    target.txtImportDetail = butterknife.internal.Utils.c(source, R.id.txt_detail_import_transcritp_rss, "field 'txtImportDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    RssTranscriptImportFrameWrapper target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the frame's references to the header views.
    target.txtRssName = null;
    target.btnCheckAndImport = null;
    target.btnPaste = null;
    target.edtInputTranscriptLink = null;
    target.txtTranscriptExample = null;
    target.txtMessage = null;
    target.txtImportDetail = null;
  }
}
