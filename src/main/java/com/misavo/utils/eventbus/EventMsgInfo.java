/*
 * Event that wraps a MsgInfo with a type code, which is NEW unless a caller sets CLICKED.
 */
package com.misavo.utils.eventbus;

import com.misavo.common.entity.MsgInfo;

public class EventMsgInfo {
    public static final int NEW=1;
    public static final int CLICKED=2;

    public int type;

    public MsgInfo msgInfo;

    public EventMsgInfo() {
        type=NEW;
    }
}
