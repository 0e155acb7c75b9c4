/*
 * Holds a similar-phrase record made of phrase, translation, key and value strings, each stored
 * unchanged by its setter.
 */
package app.model;

public class GlosbeSimilar {

    private String from;
    private String key;
    private String phrase;
    private String to;
    private String translation;
    private String value;

    public String getFrom() {
        return key;
    }

    public String getTo() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
