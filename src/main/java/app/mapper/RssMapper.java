package app.mapper;

import app.model.QueueItem;
import com.obmelio.data.entity.firebase.RssRecord;

public class RssMapper {
    /**
     * Copies a remote queue record into a queue item, and null gives null. The document key
     * becomes the item key; the local id is assigned when the item is enqueued.
     */
    public QueueItem toQueueItem(RssRecord record) {
        if(record != null) {
            QueueItem item = new QueueItem();
            item.setKey(record.getKey());
            item.setObjectKey(record.getObjectKey());
            item.setName(record.getName());
            item.setImage(record.getImage());
            item.setRss(record.getIsRss());
            item.setCreated(record.getCreated());
            return item;
        } else return null;
    }
}
