/*
 * Connects the views of one RSS list row to the fields of an RssItemFrame: the constructor looks
 * up five views in the given source view by id and stores them straight on the frame, and unbind
 * clears them again, after which this binding cannot be used a second time.
 */
package com.obmelio.englishlistening.view.frame;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obmelio.englishlistening.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RssItemFrame_ViewBinding implements Unbinder {
  private RssItemFrame target;

  public RssItemFrame_ViewBinding(RssItemFrame target, View source) {
    this.target = target;

    // Each lookup passes a description naming the target field, and the class given must match the
    // view declared under that id in the row layout.
    target.titleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_title_rss_item, "field 'titleView'", TextView.class);
    target.episodesView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_episodes_rss_item, "field 'episodesView'", TextView.class);
    target.linkView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_link_rss_item, "field 'linkView'", TextView.class);
    target.timeView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_time_rss_item, "field 'timeView'", TextView.class);
    target.imageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_rss_item, "field 'imageView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    RssItemFrame target = this.target;
    // Target is cleared by the first unbind, so any later call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.episodesView = null;
    target.linkView = null;
    target.timeView = null;
    target.imageView = null;
  }
}
