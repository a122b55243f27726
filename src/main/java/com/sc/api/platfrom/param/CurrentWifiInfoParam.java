package com.sc.api.platfrom.param;

/**
 * 当前连接的Wifi 信息
 */
public class CurrentWifiInfoParam extends DevParam {
    //wifi名称
    public String a_SSID;
    //        信号强度0~100
    public int un_signal_level;
    //wifi密码
    public String a_passwd;

    /**
     * These three hold 64-bit integers as strings so no value is cut by an int.
     */
    public String a_iccid; //Int64 类型的
    public String a_imei;   //Int64 类型的
    public String a_number;  //Int64 类型的
    public int a_center;

    /**
     * The Wi-Fi password travels in this object along with the SSID.
     */
    @Override
    public String getCMDType() {
        //当前连接的Wifi信息
        return CMDType.CurrentWifiInfo;
    }
}
