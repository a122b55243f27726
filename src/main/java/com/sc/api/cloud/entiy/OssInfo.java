/*
 * Holds a key, secret, token and expiry, together with the endpoint, bucket and device, for cloud
 * storage access.
 */
package com.sc.api.cloud.entiy;

public class OssInfo {
    public static final int ALI=1,AWS=2,LianTong=3;
    public String key;
    public String secret;
    public int durationSeconds;
    public String endPoint;
    public String bucket;
    public String Expiration;
    public String token;
    public String deviceid;
    public String creater;
    /**
     * Set to one of ALI, AWS or LianTong, and ALI unless changed.
     */
    public int cloudType=ALI;//1->ali,2->aws,3->lianTong
    public int timeStamp;

}
