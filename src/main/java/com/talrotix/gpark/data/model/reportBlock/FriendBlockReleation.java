/*
 * Maps four block-relation states to int keys 0 through 3, exposed by getKey.
 */
package com.talrotix.gpark.data.model.reportBlock;

public enum FriendBlockReleation {

    NONE(0),
    MEtoHE(1),
    HEtoME(2),
    WEALL(3);

    private final int key;

    FriendBlockReleation(int key) {
        this.key = key;
    }


    public final int getKey() {
        return this.key;
    }

}
