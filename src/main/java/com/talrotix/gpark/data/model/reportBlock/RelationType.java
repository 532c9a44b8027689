/*
 * Single-constant enum pairing Block with the string key "block", returned by getKey.
 */
package com.talrotix.gpark.data.model.reportBlock;

public enum RelationType {

    Block("block");

    private final String key;

    RelationType(String key) {
        this.key = key;
    }


    public final String getKey() {
        return this.key;
    }

}
