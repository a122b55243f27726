/*
 * Carries one device message, built either from a message-list entry or from a live push packet.
 * It is Serializable so the receiver can put it in Intent extras. Its equality and hash ignore
 * isSelected, Url and the timing fields, and they decide which notification and PendingIntent a
 * message maps to.
 */
package com.misavo.common.entity;

import com.sc.api.platfrom.GetMsgListResponsePacket;
import com.sc.api.platfrom.PushMessagePacket;

import java.io.Serializable;
import java.util.Objects;

public class MsgInfo implements Serializable {
    public int MsgId;
    public String Url;
    public String DeviceId;
    public int Stamp;
    public int Type;
    public int Time;
    public String MsgDate;
    public int IsReaded;
    public String MsgExt;

    public boolean isSelected;

    public MsgInfo(GetMsgListResponsePacket.Msg msg) {
        MsgId = msg.MsgId;
        Url = msg.Url;
        DeviceId = msg.DeviceId;
        Stamp = msg.Stamp;
        Type = msg.Type;
        Time = msg.Time;
        MsgDate = msg.MsgDate;
        IsReaded = msg.IsReaded;
        MsgExt = msg.MsgExt;
    }

    /**
     * Push messages leave Stamp and IsReaded at 0. Time arrives as a string, and parseInt throws
     * NumberFormatException on non-numeric or empty text.
     */
    public MsgInfo(PushMessagePacket packet) {
        MsgId = packet.Type2.msgid;
        Url = packet.Type2.msg;
        DeviceId = packet.Type2.devid;
        Type = packet.Type2.type;
        Time = Integer.parseInt(packet.Type2.time);
        MsgDate = packet.Date;
        MsgExt = packet.Type2.msgext;
    }

    /**
     * Two messages match when MsgId, DeviceId and MsgDate all match, so the same MsgId from two
     * devices stays distinct.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MsgInfo msgInfo = (MsgInfo) o;
        return MsgId == msgInfo.MsgId &&
                Objects.equals(DeviceId, msgInfo.DeviceId) &&
                Objects.equals(MsgDate, msgInfo.MsgDate);
    }

    /**
     * Built from the same three fields as equals, keeping the equals/hashCode contract.
     */
    @Override
    public int hashCode() {
        return Objects.hash(MsgId, DeviceId, MsgDate);
    }

    @Override
    public String toString() {
        return "MsgInfo{" +
                "MsgId=" + MsgId +
                ", Url='" + Url + '\'' +
                ", DeviceId='" + DeviceId + '\'' +
                ", Stamp=" + Stamp +
                ", Type=" + Type +
                ", Time=" + Time +
                ", MsgDate='" + MsgDate + '\'' +
                ", IsReaded=" + IsReaded +
                ", MsgExt='" + MsgExt + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
