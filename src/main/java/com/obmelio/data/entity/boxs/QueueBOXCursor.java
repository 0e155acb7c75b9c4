/*
 * Writes a QueueBOX in two native calls. A call flagged 1 carries the four strings, then a call
 * flagged 2 adds created and isRss, passes entity.id and returns the stored id, which put copies
 * back. Null strings go with id 0 and stay unset. Factory creates the cursor for each transaction.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.internal.CursorFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class QueueBOXCursor extends Cursor<QueueBOX> {
  private static final QueueBOX_.QueueBOXIdGetter idGetter = QueueBOX_.__ID_GETTER;

  private final static int firebaseKeyId = QueueBOX_.firebaseKey.id;
  private final static int objectKeyId = QueueBOX_.objectKey.id;
  private final static int nameId = QueueBOX_.name.id;
  private final static int imageId = QueueBOX_.image.id;
  private final static int createdId = QueueBOX_.created.id;
  private final static int isRssId = QueueBOX_.isRss.id;

  public QueueBOXCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, QueueBOX_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(QueueBOX entity) {
    return idGetter.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(QueueBOX entity) {
    String firebaseKey = entity.firebaseKey;
    int __id1 = firebaseKey != null ? firebaseKeyId : 0;
    String objectKey = entity.objectKey;
    int __id2 = objectKey != null ? objectKeyId : 0;
    String name = entity.name;
    int __id3 = name != null ? nameId : 0;
    String image = entity.image;
    int __id4 = image != null ? imageId : 0;

    collect400000(cursor, 0, 1,
            __id1, firebaseKey,
            __id2, objectKey,
            __id3, name,
            __id4, image);

    // isRss becomes 1 for true and 0 for false so it fits a long slot.
    long __id5 = entity.isRss ? 1 : 0;

    // The 2 is the closing flag even though it sits on the next line. created and isRss fill two
    // of the four long slots, and the last two slots carry id 0.
    long id = collect004000(cursor, entity.id,
            2, createdId, entity.created,
            isRssId, __id5,
            0, 0,
            0, 0);
    entity.id = id;

    return id;
  }

  static final class Factory implements CursorFactory<QueueBOX> {
    @Override
    public Cursor<QueueBOX> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new QueueBOXCursor(tx, cursor, boxStore);
    }
  }
}
