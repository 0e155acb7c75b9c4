package mapper;

import app.model.CardModel;
import com.obmelio.data.entity.boxs.MemoBOX;
import util.AppFolderUtils;

public class MemoMapper {
    /**
     * Null gives null. The audio URLs are stored as a JSON array and read back only when present.
     */
    public CardModel toModel(MemoBOX box) {
        if(box != null) {
            CardModel card = new CardModel();
            card.setFirebaseKey(box.firebaseSyncKey);
            if(box.audios != null)
                card.setAudios(AppFolderUtils.toAudioModels(box.audios));
            card.setIpa(box.ipa);
            card.setPos(box.pos);
            card.setExamples(box.examples);
            card.setBack(box.back);
            card.setFront(box.front);

            card.setCreationTime(box.creationTime);
            card.setDue(box.due);
            card.setFactor(box.factor);
            card.setInterval(box.interval);
            card.setLapses(box.lapses);
            card.setDaysBetweenReviews(box.daysBetweenReviews);
            card.setModificationTime(box.modificationTime);
            card.setLastUpdated(box.lastUpdated);
            card.setQueue(box.queue);
            card.setReviews(box.reviews);
            card.setType(box.type);
            return card;
        } else return null;
    }

    /**
     * Null gives null. The new box has id 0, so putting it adds a row.
     */
    public MemoBOX toBox(CardModel card) {
        if(card != null) {
            MemoBOX box = new MemoBOX();
            updateBox(box, card);
            return box;
        } else return null;
    }

    /**
     * Copies every card field into the stored box and keeps its id, so putting it replaces that
     * row. A null audio list is stored as null.
     */
    public void updateBox(MemoBOX box, CardModel card) {
        box.firebaseSyncKey = card.getFirebaseKey();
        box.audios = card.getAudios() != null ? AppFolderUtils.toAudioEntities(card.getAudios()) : null;
        box.ipa = card.getIpa();
        box.pos = card.getPos();
        box.examples = card.getExamples();
        box.back = card.getBack();
        box.front = card.getFront();

        box.creationTime = card.getCreationTime();
        box.due = card.getDue();
        box.factor = card.getFactor();
        box.interval = card.getInterval();
        box.lapses = card.getLapses();
        box.daysBetweenReviews = card.getDaysBetweenReviews();
        box.modificationTime = card.getModificationTime();
        box.lastUpdated = card.getLastUpdated();
        box.queue = card.getQueue();
        box.reviews = card.getReviews();
        box.type = card.getType();
    }
}
