/*
 * Format-storage request payload tagged 0x03DB. Its reply type uses 0x03DC.
 */
package com.sc.api.platfrom.bypassparam;

// format postion : 1:最新路径, 2:旧路径
public class FormatStorageReqParam extends BypassParam {
    public int format;
    public FormatStorageReqParam(){
        super(BypassCMDType.FormatStorageReq);
    }
}
