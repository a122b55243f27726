/*
 * Requests the list of available speaker voices; it sends no fields beyond its command.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

/**
 * 获取发音人列表请求
 */

public class GetVoiceInfoListRequestPacket extends RequestPacket{

    /**
     *  获取命令
     */
    @Override
    public String getCommand() {
        return "GetVoiceInfoListRequest";
    }
}
