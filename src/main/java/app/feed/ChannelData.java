package app.feed;

import java.util.List;

/**
 * A feed as the RSS items server returns it for a feed id.
 */
public class ChannelData {
    private boolean exist;
    private String title;
    private String link;
    private String image;
    private List<EpisodeItem> items;

    public boolean isExist() {
        return exist;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }

    public List<EpisodeItem> getItems() {
        return items;
    }
}
