/*
 * Superclass holding a key and a readable key as two separate strings. Flashcard inherits both,
 * and nothing keeps them consistent with each other.
 */
package com.obmelio.data.entity.firebase;

public class KeyedEntity {

    private String key;
    private String readableKey;

    public String getKey() {
        return key;
    }

    public String getReadableKey() {
        return readableKey;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setReadableKey(String readableKey) {
        this.readableKey = readableKey;
    }

}
