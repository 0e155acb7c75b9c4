/*
 * Writes a LessonDataBOX in two native calls. The first call, flagged 1, carries key, transcript,
 * video and audioS1. The second, flagged 2, carries audioS2 with entity.id and returns the stored
 * id, which put copies onto the entity. A null string is sent with id 0, so nothing is stored for
 * it. Factory creates the cursor for each transaction.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.internal.CursorFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class LessonDataBOXCursor extends Cursor<LessonDataBOX> {
  private static final LessonDataBOX_.IdGetter idGetter = LessonDataBOX_.__ID_GETTER;

  private final static int keyId = LessonDataBOX_.key.id;
  private final static int transcriptId = LessonDataBOX_.transcript.id;
  private final static int videoId = LessonDataBOX_.video.id;
  private final static int audioS1Id = LessonDataBOX_.audioS1.id;
  private final static int audioS2Id = LessonDataBOX_.audioS2.id;

  public LessonDataBOXCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, LessonDataBOX_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(LessonDataBOX entity) {
    return idGetter.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(LessonDataBOX entity) {
    String key = entity.key;
    // Id 0 for a null string leaves that property unset.
    int __id1 = key != null ? keyId : 0;
    String transcript = entity.transcript;
    int __id2 = transcript != null ? transcriptId : 0;
    String video = entity.video;
    int __id3 = video != null ? videoId : 0;
    String audioS1 = entity.audioS1;
    int __id4 = audioS1 != null ? audioS1Id : 0;

    collect400000(cursor, 0, 1,
            __id1, key,
            __id2, transcript,
            __id3, video,
            __id4, audioS1);

    String audioS2 = entity.audioS2;
    int __id5 = audioS2 != null ? audioS2Id : 0;

    // Only the first string slot is used, and every other slot has id 0. With entity.id at 0 the
    // store assigns a new id; with a non-zero id the existing object is replaced.
    long id = collect313311(cursor, entity.id, 2,
            __id5, audioS2,
            0, null,
            0, null,
            0, null,
            0, 0,
            0, 0,
            0, 0,
            0, 0,
            0, 0,
            0, 0,
            0, 0,
            0, 0);
    entity.id = id;

    return id;
  }

  static final class Factory implements CursorFactory<LessonDataBOX> {
    @Override
    public Cursor<LessonDataBOX> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new LessonDataBOXCursor(tx, cursor, boxStore);
    }
  }
}
