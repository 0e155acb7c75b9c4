/*
 * Builds a CardModel from a LegacyFlashcard. Most fields are copied directly. Part of speech and
 * IPA are parsed out of the legacy phrase-fields text, which holds one labelled value per line.
 * Null input gives null.
 */
package app.mapper;

import app.ads.AdsManager;
import app.model.CardModel;
import com.obmelio.data.entity.firebase.LegacyFlashcard;

public class CardMapper {
    private AdsManager helper = new AdsManager();

    public CardModel map(LegacyFlashcard lFlashcard) {
        if(lFlashcard != null) {
            CardModel flashcard = new CardModel();
            flashcard.setAudios(lFlashcard.getAudios());

            // Only the first two lines are examined. For "part of speech: noun\npronunciation:
            // IPA: /a/", pos becomes "noun" and ipa becomes "/a/".
            String[] phraseFields = lFlashcard.getPhraseFields().split("\n");
            // split drops trailing empty strings, so text made only of newlines yields an empty
            // array and nothing is parsed.
            if(phraseFields.length > 0) {
                // replace removes the label wherever it occurs. A line starting "pronunciation: "
                // without "IPA: " therefore keeps its whole text as the IPA.
                if(phraseFields[0].startsWith("part of speech: "))
                    flashcard.setPos(phraseFields[0].replace("part of speech: ", ""));
                else if(phraseFields[0].startsWith("pronunciation: "))
                    flashcard.setIpa(phraseFields[0].replace("pronunciation: IPA: ", ""));

                // If both lines carry a pronunciation, the second one overwrites the first.
                if(phraseFields.length > 1 && phraseFields[1].startsWith("pronunciation: "))
                    flashcard.setIpa(phraseFields[1].replace("pronunciation: IPA: ", ""));
            }

            flashcard.setExamples(lFlashcard.getExamples());
            flashcard.setBack(lFlashcard.getBack());
            flashcard.setCreationTime(lFlashcard.getCreationTime());
            flashcard.setDue(lFlashcard.getDue());
            flashcard.setFactor(lFlashcard.getFactor());
            flashcard.setFront(lFlashcard.getFront());

            flashcard.setInterval(lFlashcard.getInterval());
            flashcard.setLapses(lFlashcard.getLapses());
            flashcard.setDaysBetweenReviews(lFlashcard.getDaysBetweenReviews());
            flashcard.setModificationTime(lFlashcard.getModificationTime());
            flashcard.setQueue(lFlashcard.getQueue());
            flashcard.setReviews(lFlashcard.getReviews());
            flashcard.setType(lFlashcard.getType());
            return flashcard;
        } else return null;
    }
}
