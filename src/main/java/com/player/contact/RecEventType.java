/*
 * Names the playback and recording events the native layer reports, each with its integer code;
 * getType turns a reported code back into its constant.
 */
package com.player.contact;

/**
 * 录像类型
 */
public enum  RecEventType {
    AVRecOpenSuccess(0),//打开录像成功
    AVRecOpenErr(1),//打开录像失败
    AVRecRetTime(2),//录像回退时间操作
    AVRecTimeEnd(3),//当前录像结束，准备播放下一个片段录像

    AVRetPlayRecTotalTime(4),//录像总时间
    AVRetPlayRecTime(5),//录像播放时间回调
    AVRetPlayRecFinish(6),//当前录像片段所有数据播放完毕,这里主要是通知更新UI操作
    AVRetPlayRecSeekCapture(7),
    AVRetPlayRecRecordFinish(8),//录像结束

    ;
    private  int value;

    public int getValue() {
        return value;
    }

    RecEventType(int value) {
        this.value = value;
    }

    /**
     * Codes 0 to 8 map one to one onto the constants; any other code, such as 9 or -1, yields
     * null, and that null is passed on to listeners unchanged.
     */
    public static RecEventType getType(int type){
        switch (type){
            case 0:
                return AVRecOpenSuccess;
            case 1:
                return AVRecOpenErr;
            case 2:
                return AVRecRetTime;
            case 3:
                return AVRecTimeEnd;
            case 4:
                return AVRetPlayRecTotalTime;
            case 5:
                return AVRetPlayRecTime;
            case 6:
                return AVRetPlayRecFinish;
            case 7:
                return AVRetPlayRecSeekCapture;
            case 8:
                return AVRetPlayRecRecordFinish;
        }
        return null;
    }
}
