/*
 * Wraps a single title string in a mutable bean.
 */
package app.model;

public class GlosbeSectionHeader {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
