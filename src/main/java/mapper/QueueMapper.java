package mapper;

import app.model.QueueItem;
import com.obmelio.data.entity.boxs.QueueBOX;

public class QueueMapper {
    /**
     * Null gives null. The row id becomes the local id and the stored remote key the item key.
     */
    public QueueItem toQueueItem(QueueBOX box) {
        if(box != null) {
            QueueItem item = new QueueItem();
            item.setLocalId(box.id);
            item.setKey(box.firebaseKey);
            item.setObjectKey(box.objectKey);
            item.setName(box.name);
            item.setImage(box.image);
            item.setCreated(box.created);
            item.setRss(box.isRss);
            return item;
        } else return null;
    }

    /**
     * Null gives null. The new box has id 0, so enqueueing it adds a row and the store assigns the
     * id.
     */
    public QueueBOX toQueueBox(QueueItem item) {
        if(item != null) {
            QueueBOX box = new QueueBOX();
            updateFromQueueItem(box, item);
            return box;
        } else return null;
    }

    /**
     * Copies the item into the stored box and keeps the box id.
     */
    public void updateFromQueueItem(QueueBOX box, QueueItem item) {
        box.firebaseKey = item.getKey();
        box.objectKey = item.getObjectKey();
        box.name = item.getName();
        box.image = item.getImage();
        box.created = item.getCreated();
        box.isRss = item.isRss();
    }
}
