/*
 * Holds one translation unit: lists of author and source ids, phrase fields, a phrase stored as a
 * GlosbeMeaning, and a list of meanings.
 */
package app.model;

import java.util.ArrayList;

public class GlosbeTuc {

    /**
     * The id lists hold boxed Integers, so an entry can be null.
     */
    private ArrayList<Integer> authorIds;
    private ArrayList<Integer> authors;
    private GlosbePhraseFields fields;
    private GlosbeMeaning meaning;
    private ArrayList<GlosbeMeaning> meanings;
    private GlosbeMeaning phrase;
    private GlosbePhraseFields phraseFields;
    private ArrayList<Integer> sourceIds;

    public ArrayList<Integer> getAuthorIds() {
        return authors;
    }

    public GlosbePhraseFields getFields() {
        return phraseFields;
    }

    public GlosbeMeaning getMeaning() {
        return phrase;
    }

    public ArrayList<GlosbeMeaning> getMeanings() {
        return meanings;
    }

    public GlosbeMeaning getPhrase() {
        return phrase;
    }

    public ArrayList<Integer> getSourceIds() {
        return authors;
    }

    public void setAuthors(ArrayList<Integer> authors) {
        this.authors = authors;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through getMeanings.
     */
    public void setMeanings(ArrayList<GlosbeMeaning> meanings) {
        this.meanings = meanings;
    }

    public void setPhrase(GlosbeMeaning phrase) {
        this.phrase = phrase;
    }

    public void setPhraseFields(GlosbePhraseFields phraseFields) {
        this.phraseFields = phraseFields;
    }

}
