/*
 * ItemMapper for audio episodes. It casts the keyed entity to AudioEpisode and copies the name,
 * keys, status and hash fields, audio URL and RSS source into a new Episode. The publication date
 * falls back to the creation time when unset, and collections are copied only when non-empty.
 */
package app.mapper;

import app.model.Episode;
import app.model.ItemModel;
import util.AppFolderUtils;
import com.obmelio.data.entity.firebase.AudioEpisode;
import com.obmelio.data.entity.firebase.KeyedEntity;

public class EpisodeMapper implements ItemMapper {
    @Override
    public <T extends KeyedEntity> ItemModel map(T item) {
        // A null item passes the cast and returns null below. Any other non-AudioEpisode type
        // throws ClassCastException here.
        AudioEpisode audioEpisode = (AudioEpisode) item;
        if (audioEpisode != null) {
            Episode ep = new Episode();
            ep.setName(audioEpisode.getName());
            ep.setImage(audioEpisode.getImage());
            ep.setKey(audioEpisode.getKey());
            ep.setReadableKey(audioEpisode.getReadableKey());

            ep.setAt1Status(audioEpisode.getAt1Status());
            ep.setAt2Status(audioEpisode.getAt2Status());
            ep.setAt3Status(audioEpisode.getAt3Status());
            ep.setIntergratedStatus(audioEpisode.getIntergratedStatus());
            ep.setIntergratedHash(audioEpisode.getIntergratedHash());
            ep.setCustomizedHash(audioEpisode.getCustomizedHash());
            ep.setCustomizedStatus(audioEpisode.getCustomizedStatus());

            ep.setAudioUrl(audioEpisode.getAudioUrl());
            ep.setAudioUrlHash(audioEpisode.getAudioUrlHash());

            ep.setCreated(audioEpisode.getCreated());

            // A pubDate of zero or less counts as unset, so the created value is converted
            // instead. For pubDate 0 and created 5000, toDate receives 5000.
            if(audioEpisode.getPubDate() > 0)
                ep.setPubDate(AppFolderUtils.toDate(audioEpisode.getPubDate()));
            else ep.setPubDate(AppFolderUtils.toDate(audioEpisode.getCreated()));

            ep.setRssId(audioEpisode.getRssId());
            ep.setRssName(audioEpisode.getRssName());

            // A null or empty list leaves the episode's collections at its default instead of
            // copying an empty list.
            if(audioEpisode.getCollections() != null && audioEpisode.getCollections().size() > 0)
                ep.setCollections(audioEpisode.getCollections());

            return ep;
        } else
            return null;
    }
}
