/*
 * Three statuses whose ids 0 to 2 match CardQueue's non-negative ids.
 */
package com.obmelio.data.entity.firebase;

public enum CardStatus {
    New(0),

    Learning(1),

    Due(2);

    private int id;

    CardStatus(int id) {
        this.id = id;
    }

    public int getID() {
        return id;
    }
};
