/*
 * Receives parsed device events on the main thread, with the device id.
 */
package com.sc.api.device;

import com.sc.api.device.result.DevResult;

public interface OnDevEventCallback {
    void onDevEvent(String panoId, DevResult devResult);
}
