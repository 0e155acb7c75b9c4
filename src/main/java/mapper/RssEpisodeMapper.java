package mapper;

import app.model.Episode;
import com.obmelio.data.entity.boxs.RssEpisodeBOX;

import java.util.Date;

public class RssEpisodeMapper {
    /**
     * Null gives null. The box id is left at 0 for the store to assign. The publication date is
     * stored as its milliseconds since the epoch.
     */
    public RssEpisodeBOX toBox(Episode episode) {
        if(episode != null) {
            RssEpisodeBOX box = new RssEpisodeBOX();
            box.key = episode.getKey();
            box.name = episode.getName();
            box.image = episode.getImage();
            if(episode.getPubDate() != null)
                box.pubDate = String.valueOf(episode.getPubDate().getTime());
            box.created = episode.getCreated();
            box.audioUrl = episode.getAudioUrl();
            box.audioUrlHash = episode.getAudioUrlHash();
            box.intergratedHash = episode.getIntergratedHash();
            box.customizedHash = episode.getCustomizedHash();
            box.rssId = episode.getRssId();
            box.rssName = episode.getRssName();
            return box;
        } else return null;
    }

    /**
     * Mirror of toBox: null gives null, and a stored date that is not a number leaves the
     * publication date unset.
     */
    public Episode toModel(RssEpisodeBOX box) {
        if(box != null) {
            Episode episode = new Episode();
            episode.setKey(box.key);
            episode.setName(box.name);
            episode.setImage(box.image);
            if(box.pubDate != null) {
                try {
                    episode.setPubDate(new Date(Long.parseLong(box.pubDate)));
                } catch (NumberFormatException e) {
                    episode.setPubDate(null);
                }
            }
            episode.setCreated(box.created);
            episode.setAudioUrl(box.audioUrl);
            episode.setAudioUrlHash(box.audioUrlHash);
            episode.setIntergratedHash(box.intergratedHash);
            episode.setCustomizedHash(box.customizedHash);
            episode.setRssId(box.rssId);
            episode.setRssName(box.rssName);
            return episode;
        } else return null;
    }
}
