package mapper;

import app.model.Collection;
import com.obmelio.data.entity.boxs.CollectionBOXNormal;
import com.obmelio.data.entity.boxs.CollectionBOXRss;

public class CollectionMapper {
    /**
     * Null gives null. The stored key also serves as the model id: callers compare the ids of the
     * cached collections with the keys the server returns.
     */
    public Collection toModel(CollectionBOXNormal box) {
        if(box != null) {
            Collection collection = new Collection();
            collection.setId(box.key);
            collection.setKey(box.key);
            collection.setName(box.name);
            collection.setCreated(box.created);
            return collection;
        } else return null;
    }

    /**
     * Same fields as toModel, for an RSS collection.
     */
    public Collection toRssModel(CollectionBOXRss box) {
        if(box != null) {
            Collection collection = new Collection();
            collection.setId(box.key);
            collection.setKey(box.key);
            collection.setName(box.name);
            collection.setCreated(box.created);
            return collection;
        } else return null;
    }
}
