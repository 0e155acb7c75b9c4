/*
 * Converts flashcards in both directions between the app's CardModel and the stored Flashcard
 * entity. toEntity and toModel copy the same set of fields: key, audios, IPA, part of speech,
 * examples, front and back text, timestamps and the review-scheduling numbers. Audio lists are the
 * only fields transformed, through AppFolderUtils; every other field is assigned directly. A field
 * added to one direction must also be added to the other, or it is lost on a round trip. Null
 * input gives null in both methods.
 */
package app.mapper;

import app.ads.AdsManager;
import app.model.CardModel;
import util.AppFolderUtils;
import com.obmelio.data.entity.firebase.Flashcard;

public class CardEntityMapper {
    private AdsManager helper = new AdsManager();

    public Flashcard toEntity(CardModel flashcard) {
        if(flashcard != null) {
            Flashcard fl = new Flashcard();
            fl.setKey(flashcard.getKey());
            // When the model has no audios the setter is not called, so the entity keeps whatever
            // audios a new Flashcard starts with.
            if(flashcard.getAudios() != null)
                fl.setAudios(AppFolderUtils.toAudioEntities(flashcard.getAudios()));

            fl.setIpa(flashcard.getIpa());
            fl.setPos(flashcard.getPos());

            fl.setExamples(flashcard.getExamples());

            fl.setBack(flashcard.getBack());
            // The scheduling fields (due, factor, interval, lapses, days between reviews, queue,
            // reviews, type) are copied unchanged, with no recomputation here.
            fl.setCreationTime(flashcard.getCreationTime());
            fl.setDue(flashcard.getDue());
            fl.setFactor(flashcard.getFactor());
            fl.setFront(flashcard.getFront());

            fl.setInterval(flashcard.getInterval());
            fl.setLapses(flashcard.getLapses());
            fl.setDaysBetweenReviews(flashcard.getDaysBetweenReviews());
            fl.setModificationTime(flashcard.getModificationTime());
            fl.setQueue(flashcard.getQueue());
            fl.setReviews(flashcard.getReviews());
            fl.setType(flashcard.getType());

            fl.setLastUpdated(flashcard.getLastUpdated());

            return fl;
        } else return null;
    }

    public CardModel toModel(Flashcard fl) {
        if(fl != null) {
            CardModel flashcard = new CardModel();
            flashcard.setKey(fl.getKey());

            // Mirrors toEntity: a null audio list leaves the new model's audios untouched.
            if(fl.getAudios() != null)
                flashcard.setAudios(AppFolderUtils.toAudioModels(fl.getAudios()));
            flashcard.setIpa(fl.getIpa());
            flashcard.setPos(fl.getPos());

            flashcard.setExamples(fl.getExamples());

            flashcard.setBack(fl.getBack());
            flashcard.setCreationTime(fl.getCreationTime());
            flashcard.setDue(fl.getDue());
            flashcard.setFactor(fl.getFactor());
            flashcard.setFront(fl.getFront());

            flashcard.setInterval(fl.getInterval());
            flashcard.setLapses(fl.getLapses());
            flashcard.setDaysBetweenReviews(fl.getDaysBetweenReviews());
            flashcard.setModificationTime(fl.getModificationTime());
            flashcard.setQueue(fl.getQueue());
            flashcard.setReviews(fl.getReviews());
            flashcard.setType(fl.getType());

            flashcard.setLastUpdated(fl.getLastUpdated());

            return flashcard;
        } else return null;
    }
}
