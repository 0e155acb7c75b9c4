package com.obmelio.data.entity.boxs;

import internal.CursorFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class MemoBOXCursor extends Cursor<MemoBOX> {
  private static final MemoBOXInfo.IdGetter idGetter = MemoBOXInfo.idGetter;

  private final static int firebaseSyncKeyId = MemoBOXInfo.firebaseSyncKeyProperty.t;
  private final static int audiosId = MemoBOXInfo.audiosProperty.t;
  private final static int ipaId = MemoBOXInfo.ipaProperty.t;
  private final static int posId = MemoBOXInfo.posProperty.t;
  private final static int examplesId = MemoBOXInfo.examplesProperty.t;
  private final static int backId = MemoBOXInfo.backProperty.t;
  private final static int creationTimeId = MemoBOXInfo.creationTimeProperty.t;
  private final static int dueId = MemoBOXInfo.dueProperty.t;
  private final static int factorId = MemoBOXInfo.factorProperty.t;
  private final static int frontId = MemoBOXInfo.frontProperty.t;
  private final static int intervalId = MemoBOXInfo.intervalProperty.t;
  private final static int lapsesId = MemoBOXInfo.lapsesProperty.t;
  private final static int daysBetweenReviewsId = MemoBOXInfo.daysBetweenReviewsProperty.t;
  private final static int modificationTimeId = MemoBOXInfo.modificationTimeProperty.t;
  private final static int lastUpdatedId = MemoBOXInfo.lastUpdatedProperty.t;
  private final static int queueId = MemoBOXInfo.queueProperty.t;
  private final static int reviewsId = MemoBOXInfo.reviewsProperty.t;
  private final static int typeId = MemoBOXInfo.typeProperty.t;

  public MemoBOXCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, MemoBOXInfo.INSTANCE, boxStore);
  }

  @Override
  public final long h(MemoBOX entity) {
    return idGetter.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long x(MemoBOX entity) {
    // A null string gets slot id 0 and is left out of the put.
    String firebaseSyncKey = entity.firebaseSyncKey;
    int __id1 = firebaseSyncKey != null ? firebaseSyncKeyId : 0;
    String audios = entity.audios;
    int __id2 = audios != null ? audiosId : 0;
    String ipa = entity.ipa;
    int __id3 = ipa != null ? ipaId : 0;
    String pos = entity.pos;
    int __id4 = pos != null ? posId : 0;

    // Flag 1 opens a three-call put. Key 0 is passed because only the last call takes the id.
    collect400000(this.s, 0, 1,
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

    // Flag 0 continues the put. examples, back and front go in as strings, creationTime, due and
    // modificationTime as longs, interval, lapses and queue as ints, and factor in the float slot.
    collect313311(this.s, 0, 0,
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

    // Flag 2 closes the put with entity.id. lastUpdated, reviews and type go in the long slots and
    // daysBetweenReviews in the float slot. Each call has just one float slot, so the two floats
    // need two calls.
    long id = collect313311(this.s, entity.id, 2,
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
    // Written back so the next put updates this memo.
    entity.id = id;

    return id;
  }

  static final class MemoBOXCursorFactory implements CursorFactory<MemoBOX> {
    @Override
    public Cursor<MemoBOX> create(Transaction tx, long cursor, BoxStore boxStore) {
      return new MemoBOXCursor(tx, cursor, boxStore);
    }
  }
}
