/*
 * ObjectBox entity holding an id plus thirteen nullable string fields, which its cursor writes in
 * four batches.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.annotation.Entity;

@Entity
public class EsConfigBOX {
    public long id;

    public String s2;

    public String s3;

    public String s4;

    public String s5;

    public String s6;

    public String s7;

    public String item;

    public String lesson;

    public String subject;

    public String data;

    public String media;

    public String erss;

    public String texample;
}
