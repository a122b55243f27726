/*
 * Integer codes for pass-through commands, stored in BypassParam.CMDType by each payload
 * constructor. Each reply code is its request code plus one: for example, GetPtzPositionReq 0x1146
 * (4422) is answered by 0x1147 (4423), and DevSdInfoReq 0x03D9 by 0x03DA. PTZ and RestDevReq have
 * no reply code listed here.
 */
package com.sc.api.platfrom.bypassparam;

public class BypassCMDType {

    //下面是透传命令写法
    // 1. 查询云台位置
    public static final int GetPtzPositionReq = 0x1146; // 4422
    // 2. 查询云台位置应答
    public static final int GetPtzPositionResq = 0x1147; // 4423

    // 8. Ptz
    public static final int PTZ = 0x1001;

    //  17. 删除设备请求
    public static final int RestDevReq = 0x1130;  // 4400

    //  26. 查询设备存储状态请求(hd_sd_info_req)
    public static final int DevSdInfoReq = 0x03D9; //985
    //  26. 查询设备存储状态应答
    public static final int DevSdInfoResp = 0x03DA; //986

    //   27. 格式化存储器请求
    public static final int FormatStorageReq = 0x03DB; //987
    //   27. 格式化存储器应答
    public static final int FormatStorageResq = 0x03DC; //988

    // 45. 月份事件列表请求 月回放
    public static final int GetMonthEventListReq = 0x03CB; //971

    // 46. 月份事件列表应答 月回放
    public static final int GetMonthEventListResq = 0x03CC; //972

    // 48. 升级通知
    public static final int UpgradeInfoReq = 0x1114; // 4372

    // 48. 升级应答
    public static final int UpgradeInfoResp = 0x1115; // 4373

    // 一键引流
    public static final int OneClickDriveReq =  0X1200; // 4608
    /**
     * The reply to OneClickDriveReq, 0x1200 plus one. The uppercase 0X prefix means the same as 0x
     * in Java.
     */
    public static final int OneClickDriveResq =  0X1201; // 4609

}
