/*
 * Turns EpisodeItemModel objects into RssEntry objects, singly or as a list, copying title,
 * description, image, id, URL and position.
 */
package app.mapper2;

import app.model.RssEntry;
import app.model.EpisodeItemModel;
import java.util.ArrayList;
import java.util.List;

public class TagMapper {

    public List<RssEntry> mapList(List<EpisodeItemModel> list) {
        List<RssEntry> items = new ArrayList<>();

        // A null list yields an empty list rather than an exception, but null elements still
        // become null entries.
        if (list != null) {
            for (EpisodeItemModel model : list) {
                items.add(map(model));
            }
        }

        return items;
    }

    public RssEntry map(EpisodeItemModel model) {
        RssEntry item = null;

        if (model != null) {
            item = new RssEntry();
            // The key is the id as text: an id of 42 gives the key "42". The id is also stored
            // separately below.
            item.setKey(String.valueOf(model.getId()));
            item.setTitle(model.getTitle());
            item.setDescription(model.getDescription());
            item.setImage(model.getImage());
            item.setId(model.getId());
            item.setUrl(model.getUrl());
            item.setPosition(model.getPosition());
        }

        return item;
    }

}
