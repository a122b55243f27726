/*
 * Receives each stream frame a Connection gets, with its device id.
 */
package com.sc.api.device;

public interface IVideoPlay {
    void onVideoStream(String value, AvFrame frame);
}
