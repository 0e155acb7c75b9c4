package app.mapper2;

import app.content.Tag;
import app.entity.EpisodeItemModel;
import java.util.ArrayList;
import java.util.List;

public class TagMapper {

    /**
     * A null list gives an empty list, never null. A null element becomes a null entry.
     */
    public List<Tag> mapList(List<EpisodeItemModel> list) {
        List<Tag> items = new ArrayList<>();

        if (list != null) {
            for (EpisodeItemModel model : list) {
                items.add(map(model));
            }
        }

        return items;
    }

    public Tag map(EpisodeItemModel model) {
        Tag item = null;

        if (model != null) {
            item = new Tag();
            // The key is the id as text. For example, id 42 gives key "42".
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
