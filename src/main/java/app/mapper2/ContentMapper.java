/*
 * Turns a ChannelModel into an RssCheckResult, copying title, id, key and type, and storing the
 * exist flag as existing. Its tags are converted through the TagMapper passed to the constructor.
 */
package app.mapper2;

import app.model.RssCheckResult;
import app.model.ChannelModel;

public class ContentMapper {

    private TagMapper mapper;

    public ContentMapper(TagMapper mapper) {
        this.mapper = mapper;
    }

    public RssCheckResult map(ChannelModel model) {
        RssCheckResult item = null;

        if (model != null) {
            item = new RssCheckResult();
            item.setTitle(model.getTitle());
            item.setId(model.getId());
            item.setKey(model.getKey());
            item.setType(model.getType());
            item.setExisting(model.isExist());
            // TagMapper.mapList returns an empty list when the tags are null, so this call does
            // not fail on missing tags.
            item.setTags(mapper.mapList(model.getTags()));
        }

        return item;
    }

}
