/*
 * Fills BaseMultimediaEmbedFrame's button, container and description fields from the source view
 * by id, and sends clicks on the open/close button to onOpenClick through an anonymous listener.
 * unbind sets the three fields to null and removes that listener, keeping the button view in
 * viewOpenClose for that purpose. The click listener holds the final target, so it keeps working
 * until unbind runs.
 */
package com.obmelio.englishlistening.view.frame;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.obmelio.englishlistening.R;

public class BaseMultimediaEmbedFrame_ViewBinding implements Unbinder {
  private BaseMultimediaEmbedFrame target;

  private View viewOpenClose;

  public BaseMultimediaEmbedFrame_ViewBinding(final BaseMultimediaEmbedFrame target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the button field and its click method, as the description says.
    view = c_2.b(source, R.id.btn_open_close_multimedia_embed, "field 'btnOpenClose' and method 'onOpenClick'");
    target.btnOpenClose = c_2.a(view, R.id.btn_open_close_multimedia_embed, "field 'btnOpenClose'", Button.class);
    viewOpenClose = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onOpenClick();
      }
    });
    target.mainContainer = c_2.c(source, R.id.main_container_multimedia_embed, "field 'mainContainer'", FrameLayout.class);
    target.txtDescription = c_2.c(source, R.id.txt_description_multimedia_embed, "field 'txtDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseMultimediaEmbedFrame target = this.target;
    this.target = null;

    target.btnOpenClose = null;
    target.mainContainer = null;
    target.txtDescription = null;

    // Removing the listener drops the anonymous class's reference to the old target.
    viewOpenClose.setOnClickListener(null);
    viewOpenClose = null;
  }
}
