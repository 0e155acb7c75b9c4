package app.mapper2;

import app.content.ContentItem;
import app.entity.ChannelModel;

public class ContentMapper {

    private TagMapper mapper;

    /**
     * The mapper must not be null whenever a non-null model is mapped.
     */
    public ContentMapper(TagMapper mapper) {
        this.mapper = mapper;
    }

    public ContentItem map(ChannelModel model) {
        ContentItem item = null;

        if (model != null) {
            item = new ContentItem();
            item.setTitle(model.getTitle());
            item.setId(model.getId());
            item.setKey(model.getKey());
            item.setType(model.getType());
            // Null tags become an empty list because TagMapper.mapList handles a null list.
            item.setTags(mapper.mapList(model.getTags()));
        }

        return item;
    }

}
