package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

/**
 * 登陆后台消息系统
 */

public class LoginMsgRequestPacket extends RequestPacket {

    public String UUID; // 手机唯一码，ios平台取IMEI, Android取MAC，其他由生产从新规划

    public String Terminal  ="android";  // 手机类型，Android / IOS, 区分大小写

    public String AppId;

    public String Token;  // 用于消息推送的鉴权令牌

    /**
     * Non-static inner class; it can only be created through an outer instance, as the Language
     * initializer does.
     */
    public class Lan{

        public String Cur; //	String 	8	系统当前区域:chinese:中文 english:英文

        public String Def; //	String 	8	系统默认语言

        public Lan(String cur, String def) {
            this.Cur = cur;
            this.Def = def;
        }
    }

    /**
     * Defaults to Chinese for both the current and the default language.
     */
    public Lan Language = new Lan("chinese","chinese");// Json (默认值)语言设定

    /**
     * An empty string leaves the push platform unselected, since the field is optional.
     */
    public String PushPlatForm = ""; // 选取推送平台:0:GOOGLE;1:JPUSH 可选

    /***
     * 获取命令
     */
    @Override
    public String getCommand() {
        // The command is "LoginRequest", not a name derived from the class.
        return "LoginRequest";
    }
}
