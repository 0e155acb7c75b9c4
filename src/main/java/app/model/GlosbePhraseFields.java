/*
 * Collects what a phrase lookup carries: lists of audio, IPA, SAMPA and part-of-speech items, a
 * list of declensions, and plain-text forms of the IPA and the part of speech. Each setter keeps
 * the caller's list reference, so later edits to that list show through the getter, and a null
 * list stays null.
 */
package app.model;

import java.util.ArrayList;

public class GlosbePhraseFields {

    /**
     * audio and audios are separate lists; setting one leaves the other unchanged.
     */
    private ArrayList<GlosbeSimpleItem> audio;
    private ArrayList<GlosbeSimpleItem> audios;
    private ArrayList<GlosbeDeclension> declensions;
    /**
     * The ipa list and the ipaText string are independent, and neither setter fills in the other.
     */
    private ArrayList<GlosbeSimpleItem> ipa;
    private String ipaText;
    /**
     * Likewise, partOfSpeechText is not derived from the partsOfSpeech list.
     */
    private String partOfSpeechText;
    private ArrayList<GlosbeSimpleItem> partsOfSpeech;
    private ArrayList<GlosbeSimpleItem> sampa;

    public ArrayList<GlosbeSimpleItem> getAudio() {
        return audio;
    }

    public ArrayList<GlosbeSimpleItem> getAudios() {
        return audios;
    }

    public ArrayList<GlosbeDeclension> getDeclensions() {
        return declensions;
    }

    public ArrayList<GlosbeSimpleItem> getIpa() {
        return ipa;
    }

    public String getIpaText() {
        return ipaText;
    }

    public String getPartOfSpeechText() {
        return partOfSpeechText;
    }

    public ArrayList<GlosbeSimpleItem> getPartsOfSpeech() {
        return partsOfSpeech;
    }

    public ArrayList<GlosbeSimpleItem> getSampa() {
        return sampa;
    }

    public void setAudio(ArrayList<GlosbeSimpleItem> audio) {
        this.audio = audio;
    }

    public void setAudios(ArrayList<GlosbeSimpleItem> audios) {
        this.audios = audios;
    }

    public void setDeclensions(ArrayList<GlosbeDeclension> declensions) {
        this.declensions = declensions;
    }

    public void setIpa(ArrayList<GlosbeSimpleItem> ipa) {
        this.ipa = ipa;
    }

    public void setIpaText(String ipaText) {
        this.ipaText = ipaText;
    }

    public void setPartOfSpeechText(String partOfSpeechText) {
        this.partOfSpeechText = partOfSpeechText;
    }

    public void setPartsOfSpeech(ArrayList<GlosbeSimpleItem> partsOfSpeech) {
        this.partsOfSpeech = partsOfSpeech;
    }

    public void setSampa(ArrayList<GlosbeSimpleItem> sampa) {
        this.sampa = sampa;
    }

}
