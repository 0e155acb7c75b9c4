/*
 * Writes a LessonBOX into the ObjectBox store through five native collect calls on one cursor
 * handle. The first call passes flag 1 to open the put, three more pass 0 and only add values, and
 * the last passes 2 with entity.id and returns the stored id, which put copies onto the entity.
 * Once the id is known, the entity is given the store and its collections relation is applied.
 * Factory builds one cursor per transaction and native handle.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.internal.CursorFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor that reads and writes {@link LessonBOX} entities.
 */
public final class LessonBOXCursor extends Cursor<LessonBOX> {
  /**
   * Shared by every instance; getId only delegates to it.
   */
  private static final LessonBOX_.IdGetter idGetter = LessonBOX_.__ID_GETTER;

  /**
   * Property ids are read once from LessonBOX_. put passes one next to each value so the native
   * side knows which property that value belongs to.
   */
  private final static int keyId = LessonBOX_.key.id;
  private final static int readableKeyId = LessonBOX_.readableKey.id;
  private final static int nameId = LessonBOX_.name.id;
  private final static int timeId = LessonBOX_.time.id;
  private final static int linkId = LessonBOX_.link.id;
  private final static int categoryNameId = LessonBOX_.categoryName.id;
  private final static int programNameId = LessonBOX_.programName.id;
  private final static int categoryKeyId = LessonBOX_.categoryKey.id;
  private final static int programKeyId = LessonBOX_.programKey.id;
  private final static int categoryKeyReadableId = LessonBOX_.categoryKeyReadable.id;
  private final static int programKeyReadableId = LessonBOX_.programKeyReadable.id;
  private final static int imageId = LessonBOX_.image.id;
  private final static int imageColorId = LessonBOX_.imageColor.id;
  private final static int updatedId = LessonBOX_.updated.id;
  private final static int descriptionId = LessonBOX_.description.id;
  private final static int orderFieldId = LessonBOX_.orderField.id;
  private final static int subjectNameId = LessonBOX_.subjectName.id;
  private final static int subjectKeyId = LessonBOX_.subjectKey.id;
  private final static int subjectKeyReadableId = LessonBOX_.subjectKeyReadable.id;
  private final static int lastUpdatedId = LessonBOX_.lastUpdated.id;

  public LessonBOXCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, LessonBOX_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(LessonBOX entity) {
    return idGetter.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(LessonBOX entity) {
    String key = entity.key;
    // A null string is paired with id 0, so nothing is written for that slot and the property
    // stays unset.
    int __id1 = key != null ? keyId : 0;
    String readableKey = entity.readableKey;
    int __id2 = readableKey != null ? readableKeyId : 0;
    String name = entity.name;
    int __id3 = name != null ? nameId : 0;
    String link = entity.link;
    int __id4 = link != null ? linkId : 0;

    // Flag 1 opens the put, and the key is 0 because only the closing call names the object. The
    // calls flagged 0 that follow add to the same pending object, and only the final call, flagged
    // 2, finishes it.
    collect400000(cursor, 0, 1,
            __id1, key,
            __id2, readableKey,
            __id3, name,
            __id4, link);

    String categoryName = entity.categoryName;
    int __id5 = categoryName != null ? categoryNameId : 0;
    String programName = entity.programName;
    int __id6 = programName != null ? programNameId : 0;
    String categoryKey = entity.categoryKey;
    int __id7 = categoryKey != null ? categoryKeyId : 0;
    String programKey = entity.programKey;
    int __id8 = programKey != null ? programKeyId : 0;

    collect400000(cursor, 0, 0,
            __id5, categoryName,
            __id6, programName,
            __id7, categoryKey,
            __id8, programKey);

    String categoryKeyReadable = entity.categoryKeyReadable;
    int __id9 = categoryKeyReadable != null ? categoryKeyReadableId : 0;
    String programKeyReadable = entity.programKeyReadable;
    int __id10 = programKeyReadable != null ? programKeyReadableId : 0;
    String image = entity.image;
    int __id11 = image != null ? imageId : 0;
    String description = entity.description;
    int __id12 = description != null ? descriptionId : 0;

    collect400000(cursor, 0, 0,
            __id9, categoryKeyReadable,
            __id10, programKeyReadable,
            __id11, image,
            __id12, description);

    String subjectName = entity.subjectName;
    int __id13 = subjectName != null ? subjectNameId : 0;
    String subjectKey = entity.subjectKey;
    int __id14 = subjectKey != null ? subjectKeyId : 0;
    String subjectKeyReadable = entity.subjectKeyReadable;
    int __id15 = subjectKeyReadable != null ? subjectKeyReadableId : 0;

    // Slot order is fixed by the method: three strings, an unused object slot, three long slots
    // for time, updated and orderField, three int slots with imageColor and two unused, then a
    // float slot and a double slot, both left at id 0.
    collect313311(cursor, 0, 0,
            __id13, subjectName,
            __id14, subjectKey,
            __id15, subjectKeyReadable,
            0, null,
            timeId, entity.time,
            updatedId, entity.updated,
            orderFieldId, entity.orderField,
            imageColorId, entity.imageColor,
            0, 0,
            0, 0,
            0, 0,
            0, 0);

    // Closing call: flag 2 ends the put. entity.id is the key, so 0 makes the store assign a new
    // id, and a non-zero id replaces that object. lastUpdated takes the first of four long slots,
    // and the other three carry id 0.
    long id = collect004000(cursor, entity.id, 2,
            lastUpdatedId, entity.lastUpdated,
            0, 0,
            0, 0,
            0, 0);
    // Written back so a later put of the same instance updates this object instead of adding
    // another.
    entity.id = id;

    entity.__boxStore = boxStoreForEntities;
    // Runs only after the id is set, so pending changes in collections can be linked to a stored
    // object. JoinItemWithCollectionBOXNormal.class names the relation's target type.
    checkApplyToManyToDb(entity.collections, JoinItemWithCollectionBOXNormal.class);
    return id;
  }

  /**
   * Lets the store create a LessonBOXCursor for a given transaction and native cursor handle.
   */
  static final class Factory implements CursorFactory<LessonBOX> {
    @Override
    public Cursor<LessonBOX> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new LessonBOXCursor(tx, cursor, boxStore);
    }
  }
}
