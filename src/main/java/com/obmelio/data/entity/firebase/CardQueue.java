/*
 * Six queue states, each holding a fixed int id from -3 to 2.
 */
package com.obmelio.data.entity.firebase;

public enum CardQueue {
    ScheduleBuried(-3),
    UserBuried(-2),
    Suspended(-1),

    New(0),

    Learning(1),

    Due(2);

    private int id;

    CardQueue(int id) {
        this.id = id;
    }

    public int getID() {
        return id;
    }
}
