/*
 * Holds a string array and an int array with plain accessors. The setters keep the arrays they are
 * given without copying them, and nothing checks that the two lengths agree.
 */
package com.obmelio.data.entity.firebase;

public class CollectionList {
    private String[] collections;
    private int[] collections_total;

    public String[] getCollections() {
        return collections;
    }

    public int[] getCollections_total() {
        return collections_total;
    }

    public void setCollections(String[] collections) {
        this.collections = collections;
    }

    public void setCollections_total(int[] collections_total) {
        this.collections_total = collections_total;
    }
}
