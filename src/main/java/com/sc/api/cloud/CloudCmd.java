/*
 * Enumerates the cloud commands. Each CloudResult subclass passes its own constant to the base
 * constructor, so callers can tell results apart by reading cmd.
 */
package com.sc.api.cloud;

public enum CloudCmd {
    getCloudServiceDataValid,
    getCloudServiceDataValidList,
    getCloudServiceDeviceOrders,
    getCloudServicePackage,
    createCloudServiceOrder,
    createCloudServiceWechatOrderPrepare,
    createCloudServiceAliOrderPrepare,
    getAliOssInfo,
    getCloudPlayFileList,
    deleteCloudFile,
    payDgsimPlan,
    payDgsimCreateOrder,
    payDgsimChangePlan,
    payChangeDgsimCreateOrder,
    payDgsimOrgerDetail,
    payDgsimWechatPrePare,
    payDgsimAliPrePare,
    payDgsimBatchQuery,
    payDgsimAllOrder,
}
