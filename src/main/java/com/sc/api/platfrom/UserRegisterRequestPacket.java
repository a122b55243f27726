/*
 * Registration request carrying account, password, contact, area and verification-code fields.
 * getCommand names it UserRegisterRequest, and UserRegisterResponsePacket is the matching reply
 * type.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

/**
 * 用户注册请求
 */
public class UserRegisterRequestPacket extends RequestPacket {
    public String UserName;		    //用户帐号
    public String Password;			//密码
    public String MobileCN;		    //国家号码（中国区文档如无填写则默认86）
    public String PhoneNumber;		//手机号码
    public String EmailAddr;		//常用邮箱
    public String AreaId;		    //地区ID
    public String VerifyCode;		//验证码
    public int RegisterWay;		    //设备码类型（文档中注册方式）

    @Override
    public String getCommand() {
        return "UserRegisterRequest";
    }
}
