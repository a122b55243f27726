/*
 * Holds the int codes for connect success, connect error and lost connection.
 */
package com.sc.api.device;

public class ConnectStatus {
	//  连接成功、连接失败、连接断开
	
	public static final int CONNECT_SUCCESS = 0;
	
	public static final int CONNECT_ERROR = 1;
	
	public static final int CONNECT_LOST = 11; // 连接断开

}
