/*
 * Stores play-queue entries as QueueBOX rows, converting between QueueItem and the entity through
 * the injected QueueMapper. Items can be added, removed by id, read in pages and updated; an
 * update finds its row by creation time, not by id.
 */
package app.data.local;

import android.content.Context;

import com.obmelio.data.entity.boxs.QueueBOX;
import com.obmelio.data.entity.boxs.QueueBOX_;

import mapper.QueueMapper;

import app.model.QueueItem;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class QueueRepository extends BaseRepository {

    private QueueMapper queueMapper;
    public QueueRepository(Context context, QueueMapper queueMapper) {
        super(context);
        this.queueMapper = queueMapper;
    }

    /**
     * Runs the query with find(offset, limit) for paging and maps every returned entity to a
     * QueueItem; a null result gives an empty list.
     */
    private List<QueueItem> toQueueItems(QueryBuilder<QueueBOX> query, int startIndex, int limit) {
        List<QueueItem> queueItems = new ArrayList<>();
        List<QueueBOX> entities = query.build().find(startIndex, limit);
        if (entities != null) {
            for (QueueBOX entity : entities) {
                queueItems.add(queueMapper.toQueueItem(entity));
            }
        }
        return queueItems;
    }

    /**
     * Returns the id that the put stores on the entity, which removeQueueItem takes later.
     */
    public long enqueue(QueueItem queueItem) {
        QueueBOX entity = queueMapper.toQueueBox(queueItem);
        boxStore.boxFor(QueueBOX.class).put(entity);
        return entity.id;
    }

    /**
     * Deletes every row with this id, which is at most one.
     */
    public void removeQueueItem(long id) {
        QueryBuilder<QueueBOX> query = boxStore.boxFor(QueueBOX.class).query();
        query.equal(QueueBOX_.id, id);
        query.build().remove();
    }


    /**
     * The arguments come in (limit, startIndex) order but are passed on as (startIndex, limit).
     */
    public List<QueueItem> loadQueue(int limit, int startIndex) {
        QueryBuilder<QueueBOX> query = boxStore.boxFor(QueueBOX.class).query();
        return toQueueItems(query, startIndex, limit);
    }

    /**
     * Finds the row by the item's created value and updates the first match in place; if no row
     * has that value, nothing is written.
     */
    public void updateQueueItem(QueueItem queue) {
        QueryBuilder<QueueBOX> query = boxStore.boxFor(QueueBOX.class).query();
        query.equal(QueueBOX_.created, queue.getCreated());
        QueueBOX entity = query.build().findFirst();
        if (entity == null) {
            return;
        }
        queueMapper.updateFromQueueItem(entity, queue);
        boxStore.boxFor(QueueBOX.class).put(entity);
    }
}
