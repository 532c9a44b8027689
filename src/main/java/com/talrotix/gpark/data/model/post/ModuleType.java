/*
 * Two module kinds, each pairing a fixed int value (1 or 2) with a boolean flag that is true only
 * for GAME.
 */
package com.talrotix.gpark.data.model.post;

//模块类型
public enum ModuleType {
    ///社区
    COMMUNITY(1, false),
    ///游戏
    GAME(2, true);


    private final int value;
    private final boolean flag;

    ModuleType(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    public final int getValue() {
        return this.value;
    }
}
