package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

public class CheckNewerVerResponsePacket extends ResponsePacket {

    /**
     * Arrives as a string even though its values are small integer codes.
     */
    public String DeviceType;//	设备类型：0 IOT         1 IPC         2 录像机         3 漫游宝

    public String MD5;//	String			MD5值

    public String Url;//		String			固件升级地址

    public String Version;//		String			新版本号

    /**
     * An int caps the size near 2 GB; a larger file would not fit this field.
     */
    public int FileSize;//		固件文件大小（字节）

    public String Desc;//	升级描述：表明这个升级包的主要用途

    @Override
    public String getCommand() {
        // Reply name for the version check.
        return "CheckNewerVerResponse";
    }
}
