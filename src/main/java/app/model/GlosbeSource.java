/*
 * Describes one source by an int id, a name, a URL and a user string. The setters store these
 * values unchanged and check nothing.
 */
package app.model;

public class GlosbeSource {

    private String author;
    private int id;
    private String name;
    private String url;
    private String user;

    public String getAuthor() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(String user) {
        this.user = user;
    }

}
