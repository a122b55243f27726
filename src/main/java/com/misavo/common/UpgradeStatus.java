/*
 * Two sets of upgrade codes. The final constants 0–6 track download and install stages. The
 * non-final codes 0–4 plus 0x30C–0x310 (780–784) cover sending firmware to a device.
 */
package com.misavo.common;

public class UpgradeStatus {
    public final static int E_UPGRADE_DOWNLOADING = 0;
    public final static int E_UPGRADE_FAILURE = 1;
    public final static int E_UPGRADE_SUCCESS = 2;
    public final static int E_UPGRADE_DOWNLOAD_START = 3;
    public final static int E_UPGRADE_DOWNLOAD_FINISH = 4;
    public final static int E_UPGRADE_CHECK_ERROR = 5;
    public final static int E_UPGRADE_INSTALL_START = 6;

    /**
     * These reuse the values 0–4 from the first set, so a bare number needs context to know which
     * set it belongs to.
     */
    public static int E_UPGRADE_ING = 0;
    public static int E_UPGRADE_FAILED = 1;

    public static int E_UPGRADE_OK = 2;
    public static int E_UPGRADE_SEND_COMPELETE = 3;//所有包全部发送完成
    public static int E_UPGRADE_NOEXIST = 4;

    public static int E_UPGRADE_TIMEOUT = 0x30C;    //升级超时
    public static int E_UPGRADE_SEND_ERR = 0x30D;    //升级包发送失败
    public static int E_UPGRADE_WRITE_FLASH_ERR = 0x30E;    //升级包FLASH失败
    public static int E_UPGRADE_NOT_READY_ERR = 0x30F;    //设备未准备好升级
    public static int E_UPGRADE_REPORT_ERR = 0x310;    //设备发起升级请求失败

}
