package com.misavo.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.sc.api.cloud.CloudApi;
import com.sc.api.cloud.GetAliOssInfoResult;
import com.sc.api.cloud.entiy.OssInfo;
import com.sc.api.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's access to the Aliyun file store (OSS SDK). Keys start with the device id; the
 * cloud gives each device's credentials, end point and bucket. The calls block: run them off the
 * main thread.
 */
public class OssUtil {
    static Context context;
    static int userType;

    public static void setOssData(Context context, int userType) {
        OssUtil.context = context.getApplicationContext();
        OssUtil.userType = userType;
        if (Log.debuggable) {
            OSSLog.enableLog();
        } else {
            OSSLog.disableLog();
        }
    }

    /** The store's credentials for the key's device, or null when the cloud gives none. */
    static OssInfo ossInfo(String key) throws Exception {
        GetAliOssInfoResult result = CloudApi.INSTANCE.getAliOssInfo(key.substring(0, key.indexOf('/')));
        return result.code == 0 ? result.data : null;
    }

    static OSSClient client(OssInfo info) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(10000);
        conf.setSocketTimeout(10000);
        conf.setMaxErrorRetry(2);
        return new OSSClient(context, info.endPoint, new OSSStsTokenCredentialProvider(info.key, info.secret, info.token), conf);
    }

    public static void upLoadFile(String key, String localPath) throws Exception {
        OssInfo info = ossInfo(key);
        if (info == null) {
            throw new IllegalStateException("no file store for " + key);
        }
        client(info).putObject(new PutObjectRequest(info.bucket, key, localPath));
    }

    public static void downLoadFile(String key, String localPath) throws Exception {
        OssInfo info = ossInfo(key);
        if (info == null) {
            throw new IllegalStateException("no file store for " + key);
        }
        GetObjectResult result = client(info).getObject(new GetObjectRequest(info.bucket, key));
        File target = new File(localPath + ".load");
        try (InputStream in = result.getObjectContent(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // Named for good only when whole, so a broken transfer is fetched again next time.
        target.renameTo(new File(localPath));
    }
}
