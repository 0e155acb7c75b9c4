/*
 * Writes a MemoBOX with three native calls on the same cursor. Flag 1 opens the put with four
 * strings, a call flagged 0 adds three more strings and most of the numbers, and a call flagged 2
 * adds the rest, passes entity.id and returns the stored id, which is copied back. Null strings
 * are sent with id 0 and stay unset. Factory makes one cursor per transaction.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.internal.CursorFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class MemoBOXCursor extends Cursor<MemoBOX> {
  private static final MemoBOX_.IdGetter idGetter = MemoBOX_.__ID_GETTER;

  private final static int firebaseSyncKeyId = MemoBOX_.firebaseSyncKey.id;
  private final static int audiosId = MemoBOX_.audios.id;
  private final static int ipaId = MemoBOX_.ipa.id;
  private final static int posId = MemoBOX_.pos.id;
  private final static int examplesId = MemoBOX_.examples.id;
  private final static int backId = MemoBOX_.back.id;
  private final static int creationTimeId = MemoBOX_.creationTime.id;
  private final static int dueId = MemoBOX_.due.id;
  private final static int factorId = MemoBOX_.factor.id;
  private final static int frontId = MemoBOX_.front.id;
  private final static int intervalId = MemoBOX_.interval.id;
  private final static int lapsesId = MemoBOX_.lapses.id;
  private final static int daysBetweenReviewsId = MemoBOX_.daysBetweenReviews.id;
  private final static int modificationTimeId = MemoBOX_.modificationTime.id;
  private final static int lastUpdatedId = MemoBOX_.lastUpdated.id;
  private final static int queueId = MemoBOX_.queue.id;
  private final static int reviewsId = MemoBOX_.reviews.id;
  private final static int typeId = MemoBOX_.type.id;

  public MemoBOXCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, MemoBOX_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(MemoBOX entity) {
    return idGetter.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(MemoBOX entity) {
    String firebaseSyncKey = entity.firebaseSyncKey;
    int __id1 = firebaseSyncKey != null ? firebaseSyncKeyId : 0;
    String audios = entity.audios;
    int __id2 = audios != null ? audiosId : 0;
    String ipa = entity.ipa;
    int __id3 = ipa != null ? ipaId : 0;
    String pos = entity.pos;
    int __id4 = pos != null ? posId : 0;

    collect400000(cursor, 0, 1,
            __id1, firebaseSyncKey,
            __id2, audios,
            __id3, ipa,
            __id4, pos);

    String examples = entity.examples;
    int __id5 = examples != null ? examplesId : 0;
    String back = entity.back;
    int __id6 = back != null ? backId : 0;
    String front = entity.front;
    int __id7 = front != null ? frontId : 0;

    // Slots here: examples, back and front as strings, an unused object slot, creationTime, due
    // and modificationTime as longs, interval, lapses and queue as ints, and factor as the float.
    // The double slot is unused.
    collect313311(cursor, 0, 0,
            __id5, examples,
            __id6, back,
            __id7, front,
            0, null,
            creationTimeId, entity.creationTime,
            dueId, entity.due,
            modificationTimeId, entity.modificationTime,
            intervalId, entity.interval,
            lapsesId, entity.lapses,
            queueId, entity.queue,
            factorId, entity.factor,
            0, 0);

    // Closing call with flag 2. Every string and object slot carries id 0. lastUpdated takes a
    // long slot, reviews and type take int slots, and daysBetweenReviews takes the float slot. If
    // entity.id is 0 the store picks a new id; otherwise the stored object with that id is
    // replaced.
    long id = collect313311(cursor, entity.id, 2,
            0, null,
            0, null,
            0, null,
            0, null,
            lastUpdatedId, entity.lastUpdated,
            reviewsId, entity.reviews,
            typeId, entity.type,
            0, 0,
            0, 0,
            0, 0,
            daysBetweenReviewsId, entity.daysBetweenReviews,
            0, 0);
    // Kept on the entity so the next put of this instance targets the same object.
    entity.id = id;

    return id;
  }

  static final class Factory implements CursorFactory<MemoBOX> {
    @Override
    public Cursor<MemoBOX> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new MemoBOXCursor(tx, cursor, boxStore);
    }
  }
}
