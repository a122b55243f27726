/*
 * Device list reply: DeviceList holds one DeviceBody per device, and EndFlag tells whether the
 * device list has been fully returned. Each DeviceBody carries identity, hardware and software
 * versions, stream credentials, ownership, online and use status, pairing type and transport type,
 * plus a Cap object of sixty-five integer capability slots. DeviceBody is a non-static inner
 * class, so creating one by hand needs an enclosing response instance; Cap is static and needs
 * none.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

import java.util.List;

/**
 * 获取设备列表响应包
 */

public class GetDeviceListResponsePacket extends ResponsePacket {

    // 设备是否回传完请求
    public int EndFlag;

    /**
     * Nothing in this class initialises the list, so it stays null until it is set.
     */
    public List<DeviceBody> DeviceList;

    @Override
    public String getCommand() {
        // Matches the GetUserDeviceListExRequest command sent by GetDeviceListRequestPacket.
        return "GetUserDeviceListExResponse";
    }

    /**
     * Being an inner class, each instance holds a hidden reference to the
     * GetDeviceListResponsePacket that created it.
     */
    public class DeviceBody {
        // 设备 ID
        public String DeviceId; // 设备SN号

        // 设备名称
        public String DeviceName;

        public String DeviceHdwVer;
        public String DeviceSfwVer;
        public String DeviceHdType;
        /**
         * An int here, while CheckNewerVerRequestPacket sends DeviceType as a String.
         */
        public int DeviceType;
        public String DeviceCap;
        public String StreamUser;
        public String AccessoriesCategory;
        public int Hours;
        public int DeviceOwner;      //  1 – 个人 0 不是个人的用户
        public String AccessoriesUrl;
        public int SaleType;   //  销售类型：0 代表通用； 1 代表支持免费的引导的; 2 代表支持分享书的引导的
        public int Status;   //  在线状态值

        public String AreaId; // 0 国内 1 海外
        public int MatchType;//	int  	类型0：一级配对  1：二级配对 2: 蓝牙配对
        public String StreamPassword;//	String 码流的密码
        public int UseStatus; // 0 闲置状态；1 使用中；
        public int MediaTransportType;//	码流传输类型：TRANS_TYPE_HLINK = 1335; TRANS_TYPE_CGSA = 1337
        /**
         * The field and the type share the name Cap; inside DeviceBody a bare Cap in an expression
         * resolves to this field, not the class.
         */
        public Cap Cap;// Cap 能力集
    }

    /**
     * Capability slots numbered cap1 to cap65, each an int that holds the Java default 0 until
     * set.
     */
    public static class Cap {
        public int cap1;
        public int cap2;
        public int cap3;
        public int cap4;
        public int cap5;
        public int cap6;
        public int cap7;
        public int cap8;
        public int cap9;
        public int cap10;
        public int cap11;
        public int cap12;
        public int cap13;
        public int cap14;
        public int cap15;
        public int cap16;
        public int cap17;
        public int cap18;
        public int cap19;
        public int cap20;
        public int cap21;
        public int cap22;
        public int cap23;
        public int cap24;
        public int cap25;
        public int cap26;
        public int cap27;
        public int cap28;
        public int cap29;
        public int cap30;
        public int cap31;
        public int cap32;
        public int cap33;
        public int cap34;
        public int cap35;
        public int cap36;
        public int cap37;
        public int cap38;
        public int cap39;
        public int cap40;
        public int cap41;
        public int cap42;
        public int cap43;
        public int cap44;
        public int cap45;
        public int cap46;
        public int cap47;
        public int cap48;
        public int cap49;
        public int cap50;
        public int cap51;
        public int cap52;
        public int cap53;
        public int cap54;
        public int cap55;
        public int cap56;
        public int cap57;
        public int cap58;
        public int cap59;
        public int cap60;
        public int cap61;
        public int cap62;
        public int cap63;
        public int cap64;
        public int cap65;
    }


}
