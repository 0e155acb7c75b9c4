/*
 * Runs ObjectBoxModel's store against a fresh temporary directory for each test. The store is
 * opened before and closed after every test. One test stores a collection with a joined lesson
 * through its relations and reads it back by query and by backlink. The other checks that fields
 * survive closing the store and reopening it on the same directory.
 */
package com.obmelio.data.entity.boxs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.rules.TemporaryFolder;

@Category(NeedsObjectBox.class)
public class ObjectBoxModelTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File dir;
    private BoxStore store;

    @Before
    public void open() throws Exception {
        // The directory is kept in a field so a test can rebuild the store on the same files.
        dir = folder.newFolder("objectbox");
        store = ObjectBoxModel.builder().directory(dir).build();
    }

    @After
    public void close() {
        // Closes whatever store the field holds at that point, including one a test reopened.
        store.close();
    }

    @Test
    public void collectionWithJoinedLessonIsStoredAndReadBack() {
        LessonBOX lesson = new LessonBOX();
        lesson.key = "lesson-1";
        lesson.name = "At the airport";
        lesson.imageColor = 0xff3366;
        lesson.orderField = 7;
        CollectionBOXNormal collection = new CollectionBOXNormal();
        collection.key = "c1";
        collection.name = "Travel";
        collection.created = 1000L;
        JoinItemWithCollectionBOXNormal join = new JoinItemWithCollectionBOXNormal();
        join.addedTime = 2000L;
        // The lesson is new and has no id yet; it reaches the store only through this relation.
        join.lesson.setTarget(lesson);
        collection.items.add(join);

        long id = store.boxFor(CollectionBOXNormal.class).put(collection);
        assertNotEquals(0, id);
        // Putting the collection also put the join and its lesson target, so the lesson now has an
        // id.
        assertNotEquals(0, lesson.id);

        CollectionBOXNormal read = store.boxFor(CollectionBOXNormal.class).query()
                .equal(CollectionBOXNormal_.name, "Travel", io.objectbox.query.QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().findFirst();
        assertEquals("c1", read.key);
        assertEquals(1000L, read.created);
        assertEquals(1, read.items.size());
        JoinItemWithCollectionBOXNormal readJoin = read.items.get(0);
        assertEquals(2000L, readJoin.addedTime);
        // The join was never given its collection directly; putting it through collection.items
        // linked it back to the collection's id.
        assertEquals(id, readJoin.collection.getTargetId());
        LessonBOX readLesson = readJoin.lesson.getTarget();
        assertEquals("At the airport", readLesson.name);
        assertEquals(0xff3366, readLesson.imageColor);
        assertEquals(7, readLesson.orderField);
        // The lesson sees the collection through its backlink.
        assertEquals(1, readLesson.collections.size());

        // lessonId is the target-id property of the join's lesson relation, so this finds joins by
        // lesson.
        List<JoinItemWithCollectionBOXNormal> byLesson = store.boxFor(JoinItemWithCollectionBOXNormal.class).query()
                .equal(JoinItemWithCollectionBOXNormal_.lessonId, lesson.id).build().find();
        assertEquals(1, byLesson.size());
    }

    @Test
    public void entitiesPutInSeveralCallsKeepEveryFieldAndSurviveReopening() {
        MetaDataBOX meta = new MetaDataBOX();
        meta.deeplisten = "listen";
        meta.deeprssimport = "import";
        meta.adpriority = "fb";
        meta.rssatcompleted = 3;
        meta.fp = "fp";
        MemoBOX memo = new MemoBOX();
        memo.front = "apple";
        memo.back = "a fruit";
        memo.factor = 2.5f;
        memo.interval = 4;
        memo.due = 99L;
        store.boxFor(MetaDataBOX.class).put(meta);
        store.boxFor(MemoBOX.class).put(memo);
        // Closed before rebuilding, so the reads below come from the files, not from the objects
        // in memory.
        store.close();

        store = ObjectBoxModel.builder().directory(dir).build();
        // put filled in meta.id, which is used here as the key.
        MetaDataBOX readMeta = store.boxFor(MetaDataBOX.class).get(meta.id);
        assertEquals("listen", readMeta.deeplisten);
        assertEquals("import", readMeta.deeprssimport);
        assertEquals("fb", readMeta.adpriority);
        assertEquals(3, readMeta.rssatcompleted);
        assertEquals("fp", readMeta.fp);
        // A field never set reads back as null.
        assertNull(readMeta.deeplibrary);
        Box<MemoBOX> memos = store.boxFor(MemoBOX.class);
        MemoBOX readMemo = memos.query().equal(MemoBOX_.front, "apple",
                io.objectbox.query.QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
        assertEquals("a fruit", readMemo.back);
        assertEquals(2.5f, readMemo.factor, 0f);
        assertEquals(4, readMemo.interval);
        assertEquals(99L, readMemo.due);
    }
}
