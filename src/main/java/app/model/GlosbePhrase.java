/*
 * Wraps a single phrase string in a mutable bean.
 */
package app.model;

public class GlosbePhrase {

    private String phrase;

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

}
