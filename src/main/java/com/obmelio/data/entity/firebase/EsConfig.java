/*
 * Thirteen string settings, each with a public getter and a public setter and no other logic.
 * Nothing here sets defaults, validates, trims or decodes, so a field reads as null until it is
 * set, and every getter returns the last value given to its setter.
 */
package com.obmelio.data.entity.firebase;

/**
 * The server and index settings, read from the metadata server ("e") or the realtime database
 * (metadata/e) and stored as EsConfigBOX. s2 to s5 may arrive encoded, see MetadataLoader.
 */
public class EsConfig {

    /**
     * s2 to s5 are kept exactly as stored, and getS2 to getS5 return that raw form, so any
     * decoding has to happen in the caller or before the setter is called.
     */
    private String s2;
    private String s3;
    private String s4;
    private String s5;
    private String s6;
    private String s7;
    private String item;
    private String lesson;
    private String subject;
    private String data;
    private String media;
    private String erss;
    private String texample;

    /**
     * The accessors follow bean naming (getS2 and setS2 for s2), so a bean-style mapper sees one
     * property per field, and renaming an accessor renames that property.
     */
    public String getS2() {
        return s2;
    }

    public String getS3() {
        return s3;
    }

    public String getS4() {
        return s4;
    }

    public String getS5() {
        return s5;
    }

    public String getS6() {
        return s6;
    }

    public String getS7() {
        return s7;
    }

    public String getItem() {
        return item;
    }

    public String getLesson() {
        return lesson;
    }

    public String getSubject() {
        return subject;
    }

    public String getData() {
        return data;
    }

    public String getMedia() {
        return media;
    }

    public String getErss() {
        return erss;
    }

    public String getTexample() {
        return texample;
    }

    public void setS2(String s2) {
        this.s2 = s2;
    }

    public void setS3(String s3) {
        this.s3 = s3;
    }

    public void setS4(String s4) {
        this.s4 = s4;
    }

    public void setS5(String s5) {
        this.s5 = s5;
    }

    public void setS6(String s6) {
        this.s6 = s6;
    }

    public void setS7(String s7) {
        this.s7 = s7;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setErss(String erss) {
        this.erss = erss;
    }

    public void setTexample(String texample) {
        this.texample = texample;
    }
}
