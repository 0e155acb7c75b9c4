/*
 * Holds a key with transcript, video and two audio strings under a long id.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.annotation.Entity;

@Entity
public class LessonDataBOX {
    public long id;

    public String key;

    public String transcript;
    public String video;
    public String audioS1;
    public String audioS2;
}
