/*
 * Upgrade notification payload tagged 0x1114, describing the package by type, URL, version,
 * length, MD5 and channel.
 */
package com.sc.api.platfrom.bypassparam;

public class UpgradeInfoReqParam extends BypassParam{
    public int upgrade_type;
    public String upgrade_url;
    public String upgrade_version;
    public int upgrade_len;
    public String upgrade_md5;
    public int upgrade_channel;
    public UpgradeInfoReqParam() {
        super(BypassCMDType.UpgradeInfoReq);
    }
}
