/*
 * ObjectBox cursor for EsConfigBOX. Each native collect call takes at most four strings, so put
 * spreads the thirteen string properties over four calls on the same cursor: three collect400000
 * calls carry four strings each, and a closing collect313311 carries texample and the real entity
 * id. The id from that last call is stored on the entity and returned; no relations or store
 * binding are involved.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.internal.CursorFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

@SuppressWarnings("unused")
public final class EsConfigBOXCursor extends Cursor<EsConfigBOX> {
    private final static EsConfigBOX_.EsConfigBOXIdGetter ID_GETTER = EsConfigBOX_.__ID_GETTER;
    private final static int __ID_s2 = EsConfigBOX_.s2.id;
    private final static int __ID_s3 = EsConfigBOX_.s3.id;
    private final static int __ID_s4 = EsConfigBOX_.s4.id;
    private final static int __ID_s5 = EsConfigBOX_.s5.id;
    private final static int __ID_s6 = EsConfigBOX_.s6.id;
    private final static int __ID_s7 = EsConfigBOX_.s7.id;
    private final static int __ID_item = EsConfigBOX_.item.id;
    private final static int __ID_lesson = EsConfigBOX_.lesson.id;
    private final static int __ID_subject = EsConfigBOX_.subject.id;
    private final static int __ID_data = EsConfigBOX_.data.id;
    private final static int __ID_media = EsConfigBOX_.media.id;
    private final static int __ID_erss = EsConfigBOX_.erss.id;
    private final static int __ID_texample = EsConfigBOX_.texample.id;

    public EsConfigBOXCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EsConfigBOX_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(EsConfigBOX entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(EsConfigBOX entity) {
        String s2 = entity.s2;
        // A null field gets property id 0, which makes collect skip that slot.
        int __id2 = s2 != null ? __ID_s2 : 0;
        String s3 = entity.s3;
        int __id3 = s3 != null ? __ID_s3 : 0;
        String s4 = entity.s4;
        int __id4 = s4 != null ? __ID_s4 : 0;
        String s5 = entity.s5;
        int __id5 = s5 != null ? __ID_s5 : 0;
        // Flag 1 opens a multi-part put; the key is 0L here and in the middle calls because only
        // the closing call carries the entity's id.
        collect400000(cursor, 0L, 1,
                __id2, s2, __id3, s3, __id4, s4, __id5, s5);
        String s6 = entity.s6;
        int __id6 = s6 != null ? __ID_s6 : 0;
        String s7 = entity.s7;
        int __id7 = s7 != null ? __ID_s7 : 0;
        String item = entity.item;
        int __id8 = item != null ? __ID_item : 0;
        String lesson = entity.lesson;
        int __id9 = lesson != null ? __ID_lesson : 0;
        // Flag 0 continues the put begun above; these calls must stay between the opening and
        // closing calls.
        collect400000(cursor, 0L, 0,
                __id6, s6, __id7, s7, __id8, item, __id9, lesson);
        String subject = entity.subject;
        int __id10 = subject != null ? __ID_subject : 0;
        String data = entity.data;
        int __id11 = data != null ? __ID_data : 0;
        String media = entity.media;
        int __id12 = media != null ? __ID_media : 0;
        String erss = entity.erss;
        int __id13 = erss != null ? __ID_erss : 0;
        collect400000(cursor, 0L, 0,
                __id10, subject, __id11, data, __id12, media, __id13, erss);
        String texample = entity.texample;
        int __id14 = texample != null ? __ID_texample : 0;
        // Flag 2 completes the put, so the strings gathered by the earlier calls are written
        // together with texample; an entity.id of 0 yields a newly assigned id.
        long __id1 = collect313311(cursor, entity.id, 2,
                __id14, texample, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = __id1;

        return __id1;
    }

    static final class Factory implements CursorFactory<EsConfigBOX> {
        @Override
        public Cursor<EsConfigBOX> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EsConfigBOXCursor(tx, cursor, boxStore);
        }
    }
}
