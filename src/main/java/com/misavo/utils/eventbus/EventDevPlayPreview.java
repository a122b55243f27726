/*
 * Plain event object holding one public device ID string for subscribers.
 */
package com.misavo.utils.eventbus;

public class EventDevPlayPreview {
    public String deviceId;
}
