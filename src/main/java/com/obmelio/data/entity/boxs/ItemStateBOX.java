/*
 * ObjectBox entity recording, per key, whether an item was opened and downloaded.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.annotation.Entity;

@Entity
public class ItemStateBOX {

    public long id;

    public String key;

    public boolean isOpened;

    public boolean isDownloaded;

}
