/*
 * Pairs a display name with an integer duration in a mutable bean that has no checks or derived
 * values.
 */
package app.model;

public class MediaModel {

    private int duration;
    private String name;

    public int getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

}
