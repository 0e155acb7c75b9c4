/*
 * Shows one feed entry as a card, inflated from rss_item_layout, with title, date, image, episode
 * count and an optional link. setValue maps a Notice onto bind and adds the image's background
 * color; both constructors run the same init.
 */
package com.obmelio.englishlistening.view.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmelio.englishlistening.R;
import com.facebook.drawee.view.SimpleDraweeView;

import app.model.Notice;
import app.util.AppUtils;
import app.util.IconTheme;

public class RssItemFrame extends FrameLayout {
    TextView titleView;
    TextView timeView;
    TextView episodesView;
    TextView linkView;
    SimpleDraweeView imageView;

    public RssItemFrame(Context context) {
        super(context);
        init();
    }

    private void init() {
        View rssItemLayout = View.inflate(getContext(), R.layout.rss_item_layout, null);

        titleView = (TextView) rssItemLayout.findViewById(R.id.txt_title_rss_item);
        episodesView = (TextView) rssItemLayout.findViewById(R.id.txt_episodes_rss_item);
        linkView = (TextView) rssItemLayout.findViewById(R.id.txt_link_rss_item);
        timeView = (TextView) rssItemLayout.findViewById(R.id.txt_time_rss_item);
        imageView = (SimpleDraweeView) rssItemLayout.findViewById(R.id.img_rss_item);

        addView(rssItemLayout);
    }

    /**
     * A null title hides the whole card, though its fields are still filled. The link line is
     * shown only when a link exists, and priority 12 appears as Episodes: 12.
     */
    public void bind(String title, String image, int priority, String link, long createTime) {
        if(title != null) setVisibility(VISIBLE);
        else setVisibility(GONE);
        titleView.setText(title);
        timeView.setText(AppUtils.formatDate(createTime));
        // The image name is turned into a URI by IconTheme before it is loaded.
        imageView.setImageURI(IconTheme.getInstance().getImageUri(image));
        episodesView.setText("Episodes: " + priority);

        if (link != null) {
            linkView.setText(link);
            linkView.setVisibility(VISIBLE);
        } else linkView.setVisibility(GONE);
    }

    public void setValue(Notice notice) {
        bind(notice.getName(), notice.getImage(), notice.getPriority(), notice.getLink(), notice.getCreated());
        // Set outside bind because the color comes only from the Notice.
        imageView.setBackgroundColor(notice.getImageColor());
    }

    public RssItemFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

}
