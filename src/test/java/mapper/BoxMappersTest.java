/*
 * Checks the mappers between the stored box entities and the app models through round trips. A
 * card goes through MemoMapper to a MemoBOX and back, and a SectionEntity goes through
 * LessonMapper the same way. A QueueBOX goes through QueueMapper to a QueueItem and then back onto
 * the same box. Each test builds its objects in memory and calls the mappers directly, and the
 * last test checks that one method of each mapper turns a null input into null.
 */
package mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.model.CardModel;
import app.model.QueueItem;
import app.model.SectionEntity;
import com.obmelio.data.entity.boxs.LessonBOX;
import com.obmelio.data.entity.boxs.MemoBOX;
import com.obmelio.data.entity.boxs.QueueBOX;
import java.util.Arrays;
import org.junit.Test;

/** The mappers between the stored boxes and the app's models. */
public class BoxMappersTest {

    @Test
    public void memoSurvivesTheStoreWithItsSyncKeyAndAudios() {
        CardModel card = new CardModel();
        card.setFirebaseKey("-Nmemo1");
        card.setFront("apple");
        card.setBack("a fruit");
        card.setAudios(Arrays.asList("http://x/a.mp3", "http://x/b.mp3"));
        card.setFactor(2.3f);
        card.setInterval(6);
        card.setDue(123456L);
        card.setReviews(3);
        card.setLapses(1);

        MemoMapper mapper = new MemoMapper();
        MemoBOX box = mapper.toBox(card);
        // The card's key must land in the box's firebaseSyncKey field, so the box itself is
        // checked before mapping back.
        assertEquals("-Nmemo1", box.firebaseSyncKey);
        CardModel back = mapper.toModel(box);

        assertEquals("-Nmemo1", back.getFirebaseKey());
        assertEquals("apple", back.getFront());
        assertEquals("a fruit", back.getBack());
        // The box keeps audios in a single String field (see the next test), so the two URLs must
        // be packed into it and unpacked again in the same order.
        assertEquals(Arrays.asList("http://x/a.mp3", "http://x/b.mp3"), back.getAudios());
        // A delta of 0 demands the exact float back.
        assertEquals(2.3f, back.getFactor(), 0f);
        assertEquals(6, back.getInterval());
        assertEquals(123456L, back.getDue());
        assertEquals(3, back.getReviews());
        assertEquals(1, back.getLapses());
    }

    @Test
    public void memoStoredWithAPlainAudioUrlReadsAsOneAudio() {
        MemoBOX box = new MemoBOX();
        // A value holding one bare URL, with no list packing, must still read as a one-element
        // list.
        box.audios = "http://x/old.mp3";
        assertEquals(Arrays.asList("http://x/old.mp3"), new MemoMapper().toModel(box).getAudios());
    }

    @Test
    public void queueItemKeepsItsSyncKeyAndAnUpdateKeepsTheRowId() {
        QueueBOX box = new QueueBOX();
        box.id = 42;
        box.firebaseKey = "q1";
        box.objectKey = "lesson-1";
        box.isRss = true;
        QueueMapper mapper = new QueueMapper();
        QueueItem item = mapper.toQueueItem(box);
        assertEquals("q1", item.getKey());
        assertEquals("lesson-1", item.getObjectKey());

        item.setName("Renamed");
        // The update copies the item's fields onto the existing box but must leave its id, so a
        // later put replaces row 42 instead of adding a row.
        mapper.updateFromQueueItem(box, item);
        assertEquals(42, box.id);
        assertEquals("Renamed", box.name);
        // A fresh box keeps id 0, which put treats as a new row and gives the next free id.
        assertEquals(0, mapper.toQueueBox(item).id);
    }

    @Test
    public void lessonKeepsItsProgramCategoryAndSubjectKeys() {
        SectionEntity lesson = new SectionEntity();
        lesson.setKey("k1");
        lesson.setName("At the airport");
        lesson.setOrderField(5);
        lesson.setProgramKey("p1");
        lesson.setCategoryKeyReadable("travel");
        lesson.setSubjectName("Trips");
        LessonMapper mapper = new LessonMapper();
        LessonBOX box = mapper.toBox(lesson);
        SectionEntity back = mapper.toModel(box);
        assertEquals("k1", back.getKey());
        assertEquals("At the airport", back.getName());
        assertEquals(5, back.getOrderField());
        assertEquals("p1", back.getProgramKey());
        assertEquals("travel", back.getCategoryKeyReadable());
        assertEquals("Trips", back.getSubjectName());
    }

    @Test
    public void missingInputsMapToNull() {
        assertNull(new MemoMapper().toModel(null));
        assertNull(new QueueMapper().toQueueBox(null));
        assertNull(new LessonMapper().toBox(null));
    }
}
