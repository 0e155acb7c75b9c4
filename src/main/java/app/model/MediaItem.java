/*
 * Adds category, program and collection data and a downloaded flag to the BaseItem fields through
 * plain getter and setter pairs, and stays abstract so that only subclasses such as Playable are
 * created. The category and the program are each held three ways: a display name, a key and a
 * readable key. These are independent fields, so setting one never updates the other two.
 */
package app.model;

import java.util.List;

/**
 * A BaseItem that belongs to a category, program and subject (the lesson header).
 */
public abstract class MediaItem extends BaseItem {

    private String category;
    private String categoryKey;
    private String categoryKeyReadable;
    /**
     * Stored and returned by reference exactly as handed to setCollections, so later changes a
     * caller makes to that list show through getCollections; null until set.
     */
    private List<String> collections;
    /**
     * Defaults to false and changes only through setDownloaded; it is kept apart from any
     * listening record's own downloaded flag.
     */
    private boolean downloaded;
    private String program;
    private String programKey;
    private String programKeyReadable;

    public String getCategory() {
        return category;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public String getCategoryKeyReadable() {
        return categoryKeyReadable;
    }

    public List<String> getCollections() {
        return collections;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public String getProgram() {
        return program;
    }

    public String getProgramKey() {
        return programKey;
    }

    public String getProgramKeyReadable() {
        return programKeyReadable;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
    }

    public void setCategoryKeyReadable(String categoryKeyReadable) {
        this.categoryKeyReadable = categoryKeyReadable;
    }

    public void setCollections(List<String> collections) {
        this.collections = collections;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public void setProgramKey(String programKey) {
        this.programKey = programKey;
    }

    public void setProgramKeyReadable(String programKeyReadable) {
        this.programKeyReadable = programKeyReadable;
    }

}
