/*
 * Describes a resource by id, kind, author, label, name, tag, title and URL, plus a published
 * flag, as a plain bean whose setters store values unchecked.
 */
package app.model;

public class Resource {

    private String author;
    private String code;
    private String id;
    /**
     * Free text: no set of allowed kinds is enforced here.
     */
    private String kind;
    private String label;
    private String name;
    /**
     * Defaults to false, so a Resource counts as unpublished until setPublished(true) is called.
     */
    private boolean published;
    private String tag;
    private String title;
    private String url;

    public String getAuthor() {
        return author;
    }

    public String getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public boolean isPublished() {
        return published;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Stored as given; the URL is neither parsed nor validated here.
     */
    public void setUrl(String url) {
        this.url = url;
    }

}
