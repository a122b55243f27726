/*
 * Reply to the share user query; UserList holds the shared users as plain strings, and there are
 * no other fields.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

import java.util.List;

/**
 * 获取分享用户列表返回
 */

public class GetShareUserListResponsePacket extends ResponsePacket {


    /**
     * 分享用户列表
     */
    public List<String> UserList;

    /**
     * Command
     */
    @Override
    public String getCommand() {
        return "GetShareUserListResponse";
    }
}
