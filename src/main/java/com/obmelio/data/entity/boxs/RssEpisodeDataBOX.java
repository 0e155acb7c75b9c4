/*
 * Stored record holding an id and four strings: key, hash, type and data.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.annotation.Entity;

@Entity
public class RssEpisodeDataBOX {
    public long id;
    public String key;
    public String hash;
    public String type;
    public String data;

    public RssEpisodeDataBOX() {
    }
}
