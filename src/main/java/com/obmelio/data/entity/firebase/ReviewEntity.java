package com.obmelio.data.entity.firebase;

import java.util.Map;

/**
 * A comment as it is written under messages or objectcomments. created and updated take
 * ServerValue.TIMESTAMP, which the database replaces with the server time; the getters are what
 * the database writes.
 */
public class ReviewEntity {

    private Map<String, String> created;
    private String from;
    private float rating;
    private String text;
    private String uid;
    private Map<String, String> updated;

    public Map<String, String> getCreated() {
        return created;
    }

    public String getFrom() {
        return from;
    }

    public float getRating() {
        return rating;
    }

    public String getText() {
        return text;
    }

    public String getUid() {
        return uid;
    }

    public Map<String, String> getUpdated() {
        return updated;
    }

    public void setCreated(Map<String, String> created) {
        this.created = created;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdated(Map<String, String> updated) {
        this.updated = updated;
    }
}
