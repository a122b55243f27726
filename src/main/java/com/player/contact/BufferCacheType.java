/*
 * Names the two buffer cache kinds, live stream and recording, with integer codes 0 and 1.
 */
package com.player.contact;

/**
 *  0：直播缓存，1：录像缓存
 */
public enum  BufferCacheType {

    StreamCache(0),
    RecordCache(1),
    ;
    private  int value;

    BufferCacheType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
