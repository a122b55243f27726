/*
 * Connection-state result: keeps the event code as the connect status and converts the raw
 * connection type through ConnType.
 */
package com.sc.api.device.result;

import com.sc.api.device.ConnType;

public class ConnectResult extends DevResult {

	private int conStatus;
	private ConnType connType;
	
	public ConnectResult(int reqNum, int eventCmd, int result, int conType, String json){
		super(reqNum, DevCmd.connect, eventCmd, result, json);
		// The event code serves as the status: 0 for success, 1 for error, 11 for lost connection,
		// as chosen by ResultParser.
		this.conStatus = eventCmd;
		connType = ConnType.parse(conType);
	}
	
	@Override
	public void parserJson(String json) {
	}

	public int getConnectStatus() {
		return conStatus;
	}
	
	public void setConnectStatus(int conStatus) {
		this.conStatus = conStatus;
	}

	public ConnType getConnType() {
		return connType;
	}
}
