/*
 * Writes a ListenObjectStateBOX in a single native call and copies the returned id back onto the
 * entity. Factory creates the cursor for each transaction.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.internal.CursorFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ListenObjectStateBOXCursor extends Cursor<ListenObjectStateBOX> {
  private static final ListenObjectStateBOX_.IdGetter idGetter = ListenObjectStateBOX_.__ID_GETTER;

  private final static int keyId = ListenObjectStateBOX_.key.id;
  private final static int listenCountId = ListenObjectStateBOX_.listenCount.id;
  private final static int listenTotalTimeId = ListenObjectStateBOX_.listenTotalTime.id;
  private final static int lastOpenId = ListenObjectStateBOX_.lastOpen.id;

  public ListenObjectStateBOXCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ListenObjectStateBOX_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(ListenObjectStateBOX entity) {
    return idGetter.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(ListenObjectStateBOX entity) {
    String key = entity.key;
    // A null key gets id 0 and is not stored.
    int __id1 = key != null ? keyId : 0;

    // Flag 3 combines the opening 1 and the closing 2 because this one call carries every field.
    // lastOpen, listenCount and listenTotalTime fill the three long slots, so the two ints are
    // widened to long. The int, float and double slots stay at id 0.
    long id = collect313311(cursor, entity.id, 3,
            __id1, key,
            0, null,
            0, null,
            0, null,
            lastOpenId, entity.lastOpen,
            listenCountId, entity.listenCount,
            listenTotalTimeId, entity.listenTotalTime,
            0, 0,
            0, 0,
            0, 0,
            0, 0,
            0, 0);
    entity.id = id;

    return id;
  }

  static final class Factory implements CursorFactory<ListenObjectStateBOX> {
    @Override
    public Cursor<ListenObjectStateBOX> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new ListenObjectStateBOXCursor(tx, cursor, boxStore);
    }
  }
}
