/*
 * Connects the RSS import header's seven view fields to views under an inflated layout, and nulls
 * them again on unbind. Each lookup checks the view's class, so the layout must hold a view of the
 * stated type for every id. unbind may run only once.
 */
package com.obmelio.englishlistening.view.frame;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.CustomTextButton;
import com.obmelio.englishlistening.view.widget.SimpleTextAndIconButton;

public class RssImportHeaderFrameWrapper_ViewBinding implements Unbinder {
    private RssImportHeaderFrameWrapper target;

    public RssImportHeaderFrameWrapper_ViewBinding(RssImportHeaderFrameWrapper target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the class does not match, and
        // names the quoted field in its message.
        target.txtErssLink = Utils.findRequiredViewAsType(source, R.id.txt_erss_link_import_rss, "field 'txtErssLink'", TextView.class);
        target.btnCheckRss = Utils.findRequiredViewAsType(source, R.id.btn_check_import_rss, "field 'btnCheckRss'", CustomTextButton.class);
        target.btnPaste = Utils.findRequiredViewAsType(source, R.id.btn_paste_import_rss, "field 'btnPaste'", CustomTextButton.class);
        target.edtInputRssLink = Utils.findRequiredViewAsType(source, R.id.edt_input_import_rss, "field 'edtInputRssLink'", EditText.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message_import_rss, "field 'txtMessage'", TextView.class);
        // The feed preview must be a RssItemFrame, because the header calls bind on it.
        target.rssItemFrame = Utils.findRequiredViewAsType(source, R.id.rss_item_rss_import_header, "field 'rssItemFrame'", RssItemFrame.class);
        target.btnStartImport = Utils.findRequiredViewAsType(source, R.id.btn_start_import_rss, "field 'btnStartImport'", SimpleTextAndIconButton.class);
    }

    @Override
    public void unbind() {
        RssImportHeaderFrameWrapper target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtErssLink = null;
        target.btnCheckRss = null;
        target.btnPaste = null;
        target.edtInputRssLink = null;
        target.txtMessage = null;
        target.rssItemFrame = null;
        target.btnStartImport = null;
    }
}
