/*
 * ItemMapper for podcast feeds. It copies the name, image, link, keys, episodes, transcript URL
 * and auto-update flag from a PodcastFeed into a PodcastModel. The creation timestamp is converted
 * from seconds to milliseconds.
 */
package app.mapper;

import app.model.ItemModel;
import app.model.PodcastModel;
import com.obmelio.data.entity.firebase.KeyedEntity;
import com.obmelio.data.entity.firebase.PodcastFeed;

public class PodcastMapper implements ItemMapper {
    @Override
    public <T extends KeyedEntity> ItemModel map(T item) {
        // Unlike the cast-based mappers, a wrong entity type returns null here instead of
        // throwing. Because instanceof is false for null, null input also reaches the outer else.
        if (item instanceof PodcastFeed) {
            PodcastFeed podcastFeed = (PodcastFeed) item;
            if (podcastFeed != null) {
                PodcastModel pm = new PodcastModel();
                pm.setName(podcastFeed.getName());
                pm.setImage(podcastFeed.getImage());
                pm.setLink(podcastFeed.getLink());
                pm.setKey(podcastFeed.getKey());
                pm.setReadableKey(podcastFeed.getReadableKey());
                if(podcastFeed.getCreated() != null)
                    pm.setCreated(podcastFeed.getCreated().getSeconds() * 1000L);
                pm.setEpisodes(podcastFeed.getEpisodes());
                pm.setTranscriptUrl(podcastFeed.getTranscriptUrl());
                pm.setAutoUpdateEpisodes(podcastFeed.isAutoUpdateEpisodes());
                return pm;
            } else return null;
        } else return null;

    }
}
