/*
 * Tracks a key's last open time, listen count and total listen time.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.annotation.Entity;

@Entity
public class ListenObjectStateBOX {
    public long id;

    public String key;
    public long lastOpen;
    public int listenCount;
    public int listenTotalTime;
}
