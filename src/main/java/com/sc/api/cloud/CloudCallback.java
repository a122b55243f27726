/*
 * Single-method callback interface that hands a CloudResult to its implementer.
 */
package com.sc.api.cloud;

public interface CloudCallback {
    void callback(CloudResult result);
}
