/*
 * Base type for outgoing packets; getCommand supplies the MessageType name.
 */
package com.sc.api;

public abstract class RequestPacket {

  public abstract String getCommand();
}
