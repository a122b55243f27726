/*
 * Names frame formats and player status events with the integer codes exchanged with the native
 * layer; getValue and getType convert between a constant and its code in each direction.
 */
package com.player.contact;

public enum DecType {
    YUV420(0),
    RGB_32(1),
    RGB_24(2),
    RGB_16(3),
    AUDIO(4),
    TF_CAPTURE_FINISH(5),
    TF_RECORD_FINISH(6),

    TF_PLAYBACK_FINISH(7),
    TF_CACHE_BUF_IDLE(8),
    /**
     * Coded 100 rather than 9, so the codes are not contiguous; 9 belongs to REC_START_PLAY.
     */
    TF_CACHE_BUF_FULL(100),
    REC_START_PLAY(9),
    REC_LOADING(10),
    REC_LOAD_SUCCESS(11),
    VIDEO_CUT_YUV(12);
    private int value;

    DecType(int value){
        this.value=value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the constant for codes 0 to 12 and 100; any other code, such as 13, gives null, so
     * callers must allow for a null type.
     */
    public static DecType getType(int type){
        switch (type){
            case 0:
                return YUV420;
            case 1:
                return RGB_32;
            case 2:
                return RGB_24;
            case 3:
                return RGB_16;
            case 4:
                return AUDIO;
            case 5:
                return TF_CAPTURE_FINISH;
            case 6:
                return TF_RECORD_FINISH;
            case 7:
                return TF_PLAYBACK_FINISH;
            case 8:
                return TF_CACHE_BUF_IDLE;
            case 9:
              return REC_START_PLAY;
            case 10:
                return REC_LOADING;
            case 11:
                return REC_LOAD_SUCCESS;
            case 12:
                return VIDEO_CUT_YUV;
            case 100:
                return TF_CACHE_BUF_FULL;
        }
        return null;
    }
}
