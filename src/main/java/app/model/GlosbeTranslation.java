/*
 * Gathers one translation lookup result: the queried phrase, its phrase fields and the source-side
 * phrase fields, lists of translations, tucs, examples and similar phrases, and a map from int
 * author id to GlosbeSource. Each setter keeps the caller's collection reference unchanged, so
 * later edits to a list or map show through its getter. Nothing is copied or validated.
 */
package app.model;

import java.util.ArrayList;
import java.util.HashMap;

public class GlosbeTranslation {

    /**
     * Keyed by boxed Integer ids. Looking up an id that is missing from the map gives null from
     * HashMap.get.
     */
    private HashMap<Integer, GlosbeSource> authors;
    private ArrayList<GlosbeExampleData> examples;
    private GlosbePhraseFields fromPhraseFields;
    private String phrase;
    private GlosbePhraseFields phraseFields;
    /**
     * similar and similars are separate lists; setting one leaves the other as it was.
     */
    private ArrayList<GlosbeSimilar> similar;
    private ArrayList<GlosbeSimilar> similars;
    /**
     * translations and tucs are likewise separate lists of the same element type.
     */
    private ArrayList<GlosbeTuc> translations;
    private ArrayList<GlosbeTuc> tucs;

    public HashMap<Integer, GlosbeSource> getAuthors() {
        return authors;
    }

    public ArrayList<GlosbeExampleData> getExamples() {
        return examples;
    }

    public GlosbePhraseFields getFromPhraseFields() {
        return fromPhraseFields;
    }

    public String getPhrase() {
        return phrase;
    }

    public GlosbePhraseFields getPhraseFields() {
        return phraseFields;
    }

    public ArrayList<GlosbeSimilar> getSimilar() {
        return similar;
    }

    public ArrayList<GlosbeSimilar> getSimilars() {
        return similars;
    }

    public ArrayList<GlosbeTuc> getTranslations() {
        return translations;
    }

    public ArrayList<GlosbeTuc> getTucs() {
        return tucs;
    }

    public void setAuthors(HashMap<Integer, GlosbeSource> authors) {
        this.authors = authors;
    }

    public void setExamples(ArrayList<GlosbeExampleData> examples) {
        this.examples = examples;
    }

    public void setFromPhraseFields(GlosbePhraseFields fromPhraseFields) {
        this.fromPhraseFields = fromPhraseFields;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public void setPhraseFields(GlosbePhraseFields phraseFields) {
        this.phraseFields = phraseFields;
    }

    public void setSimilar(ArrayList<GlosbeSimilar> similar) {
        this.similar = similar;
    }

    public void setSimilars(ArrayList<GlosbeSimilar> similars) {
        this.similars = similars;
    }

    public void setTranslations(ArrayList<GlosbeTuc> translations) {
        this.translations = translations;
    }

    public void setTucs(ArrayList<GlosbeTuc> tucs) {
        this.tucs = tucs;
    }

}
