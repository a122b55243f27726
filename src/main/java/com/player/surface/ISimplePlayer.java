package com.player.surface;

/**
 * Callbacks for player start and state changes.
 */
public interface ISimplePlayer {

	/**
	 * 播放开始时回调。
	 */
	void onPlayStart();
	
	/**
	 * 播放状态回调。
	 * 
	 * @param state 播放状态
	 */
	void onReceiveState(int state);
}
