package com.obmelio.englishlistening.view.frame;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obmelio.englishlistening.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for RssItemFrame: the constructor fills five view fields from source by resource id, and
 * unbind clears them.
 */
public class RssItemFrame_ViewBinding implements Unbinder {
  private RssItemFrame target;

  public RssItemFrame_ViewBinding(RssItemFrame target, View source) {
    this.target = target;

    target.txtTitle = butterknife.internal.Utils.c(source, R.id.txt_title_rss_item, "field 'txtTitle'", TextView.class);
    target.txtEpisodes = butterknife.internal.Utils.c(source, R.id.txt_episodes_rss_item, "field 'txtEpisodes'", TextView.class);
    target.txtLink = butterknife.internal.Utils.c(source, R.id.txt_link_rss_item, "field 'txtLink'", TextView.class);
    target.txtTime = butterknife.internal.Utils.c(source, R.id.txt_time_rss_item, "field 'txtTime'", TextView.class);
    target.imgImage = butterknife.internal.Utils.c(source, R.id.img_rss_item, "field 'imgImage'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    RssItemFrame target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops this binding's reference so the frame is not held after unbinding.
    this.target = null;

    target.txtTitle = null;
    target.txtEpisodes = null;
    target.txtLink = null;
    target.txtTime = null;
    target.imgImage = null;
  }
}
