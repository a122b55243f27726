/*
 * Abstract base for responses that carry an integer result code and a command name.
 */
package com.sc.api;

public abstract class ResponsePacket {
    public int ResultCode;
    abstract public String getCommand();
}
