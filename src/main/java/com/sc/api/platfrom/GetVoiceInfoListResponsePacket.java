/*
 * Reply listing speaker voices: VoiceList holds one VoiceInfo per voice, giving its integer play
 * ID, language, description and the URL of its audio. VoiceInfo is static, so entries can be built
 * without an enclosing reply.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

import java.util.List;

/**
 * 获取发音人列表返回
 */

public class GetVoiceInfoListResponsePacket extends ResponsePacket {

    /**
     *  发音人信息类
     */
    public static class VoiceInfo {
        /**
         * 发音人ID
         */
        public int VoicePlayId;

        /**
         *  使用语音
         */
        public String PlayLanguage;

        /**
         *  语音描述
         */
        public String Describe;

        /**
         * 语音Url
         */
        public String VoiceUrl;
    }

    /**
     * 语音队列
     */
    public List<VoiceInfo> VoiceList;

    /**
     * 命令
     */
    @Override
    public String getCommand() {
        return "GetVoiceInfoListResponse";
    }
}
