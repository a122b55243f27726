/*
 * Wraps a platform server's cloud-storage and payment HTTP endpoints behind one shared instance.
 * setConfigureProvider has to run first: it stores the provider that supplies the base address,
 * user name and token, and initialises OkGo with a shared OkHttpClient. Each request joins the
 * provider's endpoint to a fixed path and adds the username and token as parameters, and most
 * requests also send check, version and the custom User-Agent header. Callback variants run
 * asynchronously and hand a result object to post(), which queues it on the main thread: code 0
 * with the raw body on success, or -1 with an empty body on error. Blocking variants return the
 * result directly, and most of them let IOException propagate. No response is parsed here; the
 * result classes receive the raw strings.
 */
package com.sc.api.cloud;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.sc.api.utils.Log;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudApi {

    /**
     * Shared instance that callers use, since the constructor is private. Every tagged request is
     * tagged with this object.
     */
    public static CloudApi INSTANCE = new CloudApi();

    /**
     * Static, so it is shared by every caller, and it stays null until setConfigureProvider runs.
     * While it is null, getAddressIP and insertUserInfo fall back to empty strings, so requests go
     * to the bare path with empty credentials.
     */
    private static CloudConfigureProvider configureProvider;

    /**
     * Bound to the main looper, so post() delivers every callback on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Relative paths that each request appends to getAddressIP(); they carry no host of their own.
     */
    private static final String GET_ClOUD_SERVICE_DATA_VALID = "/cloudstore/cloudstore-service/service/data-valid";
    private static final String GET_ClOUD_SERVICE_DATA_VALID_LIST = "/cloudstore/cloudstore-service/manage/service-list";
    private static final String GET_CLOUD_SERVICE_DEVICE_ORDERS = "/cloudstore/cloudstore-service/service/list";
    private static final String GET_CLOUD_SERVICE_PACKAGE = "/cloudstore/cloudstore-service/plan";
    private static final String CREATE_CLOUD_SERVICE_ORDER = "/pay/pay-service/inland/cloudstore/order/create";
    private static final String CREATE_CLOUD_SERVICE_WECHAT_ORDER_PREPARE = "/pay/pay-service/wechat/order/prepare";
    private static final String CREATE_CLOUD_SERVICE_ALI_ORDER_PREPARE = "/pay/pay-service/alipay/order/sign";
    private static final String GET_OSS_INFO_URL = "/cloudstore/cloudstore-service/sts/check-token";
    private static final String DELETE_CLOUD_FILE = "/cloudstore/cloudstore-service/storage/document/clear/batch";
    private static final String GET_PLAY_FILE_LIST_BY_PAGE = "/cloudstore/cloudstore-service/move-video/time-line/details/pagination";

    /**
     * Header name and value that most requests attach. deleteCloudFile attaches no headers.
     */
    public static final String HeaderKey = "User-Agent";
    public static final String HeaderValue = "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.79 Safari/537.36";
    /**
     * Sent as the "version" parameter by the cloudstore and order-creation calls. The dgsim calls
     * do not send it.
     */
    public static final String ServerVersion = "1.0";

    /**
     * Paths for the dgsim payment calls. These calls send only their own fields plus the username
     * and token, without check or version.
     */
    private static final String PAY_DGSIM_PLAN = "/pay/pay-service/dgsim/plan";
    private static final String PAY_DGSIM_CREATE_ORDER = "/pay/pay-service/dgsim/create/order";
    private static final String PAY_DGSIM_ORGER_DETAIL = "/pay/pay-service/dgsim/order";
    private static final String PAY_DGSIM_WECHAT_PREPARE = "/pay/pay-service/dgsim/wechat/prepare";
    private static final String PAY_DGSIM_ALI_PREPARE = "/pay/pay-service/dgsim/ali/prepare";
    private static final String PAY_DGSIM_ALL_ORDER = "/pay/pay-service/dgsim/all/order";
    private static final String PAY_DGSIM_BATCH_QUERY = "/pay/pay-service/dgsim/batch/query";
    private static final String PAY_CHANGE_DGSIM_CREATE_ORDER = "/pay/pay-service/dgsim/create/order";
    private static final String PAY_DGSIM_CHANGE_PLAN = "/pay/pay-service/dgsim/change/plan";

    /**
     * Private, so INSTANCE is the only way in.
     */
    private CloudApi() {
    }

    /**
     * Stores the provider and (re)initialises OkGo. Calling it again replaces the provider and
     * installs a freshly built client. Any request made before the first call gets an empty
     * address and empty credentials.
     */
    public static void setConfigureProvider(Application application, CloudConfigureProvider configureProvider) {
        CloudApi.configureProvider = configureProvider;

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // Full request and response bodies are logged only when Log.debuggable is true; otherwise
        // logging is off.
        loggingInterceptor.setPrintLevel(Log.debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(Level.INFO);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 60 * 1000 ms = 60 000 ms, so reads, writes and connects each time out after 60 seconds.
        builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.addInterceptor(loggingInterceptor);
        OkHttpClient httpClient = builder.build();
        // Every OkGo call in this class runs through this client, and therefore through its
        // timeouts and logging interceptor.
        OkGo.getInstance().init(application)
                .setOkHttpClient(httpClient);
    }

    private String getAddressIP() {
        // Read on every request, so a provider that changes its endpoint takes effect on the next
        // call. For example, with no provider the data-valid URL becomes just
        // "/cloudstore/cloudstore-service/service/data-valid".
        return configureProvider != null ? configureProvider.getPlatformEndPoint() : "";
    }

    /**
     * Adds the credentials under "username" and "token". Both values are read fresh from the
     * provider on each call.
     */
    private void insertUserInfo(HttpParams params) {
        params.put("username", configureProvider != null ? configureProvider.getUserName() : "");
        params.put("token", configureProvider != null ? configureProvider.getUserToken() : "");
    }


    // Delivers the result on the main thread.
    private void post(final CloudResult result, final CloudCallback callback) {
        // With a null callback the request is still sent, but its result is dropped.
        if (callback != null) {
            // Queues the delivery rather than calling it directly, so the callback runs on a later
            // main-loop pass even when this code is already on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.callback(result);
                }
            });
        }
    }


    /**
     * Asynchronous data-valid check for one device. It returns true as soon as the request is
     * queued, whatever its outcome. The result carries devId so that replies for several devices
     * in flight can be told apart.
     */
    public boolean getCloudServiceDataValid(final String devId, final CloudCallback callback) {
        GetRequest getRequest = OkGo.<String>get(getAddressIP() + GET_ClOUD_SERVICE_DATA_VALID)//
                .tag(this);
        HttpParams params = new HttpParams();
        insertUserInfo(params);
        params.put("device_id", devId);
        params.put("check", "novel");
        params.put("version", ServerVersion);
        getRequest
                .params(params)//
                .headers(HeaderKey, HeaderValue)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // 0 marks success; the body is passed through unparsed.
                        post(new GetCloudServiceDataValidResult(0, devId, body), callback);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Any failure that OkGo routes to onError becomes code -1 with an empty
                        // body, so callers cannot tell network errors apart from other errors
                        // here.
                        post(new GetCloudServiceDataValidResult(-1, devId, ""), callback);
                    }
                });
        return true;
    }


    /**
     * Blocking form of the same request, so it must not run on the main thread. The code is always
     * 0 because failures surface as IOException. A non-2xx reply still yields code 0 with whatever
     * body the server sent.
     */
    public GetCloudServiceDataValidResult getCloudServiceDataValid(final String devId) throws IOException {

        GetRequest getRequest = OkGo.<String>get(getAddressIP() + GET_ClOUD_SERVICE_DATA_VALID)//
                .tag(this);

        HttpParams params = new HttpParams();
        insertUserInfo(params);
        params.put("device_id", devId);
        params.put("check", "novel");
        params.put("version", ServerVersion);

        String body = getRequest
                .params(params)//
                .headers(HeaderKey, HeaderValue)//
                .execute().body().string();


        return new GetCloudServiceDataValidResult(0, devId, body);
    }

    /**
     * Same flow as the per-device check, but without device_id, so the server answers for the
     * whole account behind the token.
     */
    public boolean getCloudServiceDataValidList(final CloudCallback callback) {
        GetRequest getRequest = OkGo.<String>get(getAddressIP() + GET_ClOUD_SERVICE_DATA_VALID_LIST)//
                .tag(this);

        HttpParams params = new HttpParams();
        insertUserInfo(params);
        params.put("check", "novel");
        params.put("version", ServerVersion);

        getRequest
                .params(params)//
                .headers(HeaderKey, HeaderValue)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        post(new GetCloudServiceDataValidListResult(0, body), callback);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        post(new GetCloudServiceDataValidListResult(-1, ""), callback);
                    }
                });
        return true;
    }

    /**
     * Lists the service orders for one device; the result does not carry the device id.
     */
    public boolean getCloudServiceDeviceOrders(final String deviceId, final CloudCallback callback) {
        GetRequest getRequest = OkGo.<String>get(getAddressIP() + GET_CLOUD_SERVICE_DEVICE_ORDERS)//
                .tag(this);
        HttpParams params = new HttpParams();
        insertUserInfo(params);
        params.put("device_id", deviceId);
        params.put("check", "novel");
        params.put("version", ServerVersion);
        getRequest
                .params(params)//
                .headers(HeaderKey, HeaderValue)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        post(new GetCloudServiceDeviceOrdersResult(0, body), callback);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        post(new GetCloudServiceDeviceOrdersResult(-1, ""), callback);
                    }
                });
        return true;
    }

    /**
     * Fetches the service plans; the product filter is optional.
     */
    public boolean getCloudServicePackage(final String productCode, final CloudCallback callback) {
        GetRequest getRequest = OkGo.<String>get(getAddressIP() + GET_CLOUD_SERVICE_PACKAGE)//
                .tag(this);
        HttpParams params = new HttpParams();
        insertUserInfo(params);
        params.put("check", "novel");
        params.put("version", ServerVersion);
        // TextUtils.isEmpty is true for both null and "", so in either case product_code is left
        // out entirely instead of being sent empty.
        if (!TextUtils.isEmpty(productCode))
            params.put("product_code", productCode);

        getRequest
                .params(params)//
                .headers(HeaderKey, HeaderValue)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        post(new GetCloudServicePackageResult(0, body), callback);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        post(new GetCloudServicePackageResult(-1, ""), callback);
                    }
                });
        return true;
    }

    /**
     * POST, so OkGo sends these parameters as a form body rather than a query string. count and
     * totalPrice are forwarded exactly as the caller formatted them.
     */
    public boolean createCloudServiceOrder(final String deviceId, final String planId, final String count, final String totalPrice, final CloudCallback callback) {
        PostRequest postRequest = OkGo.<String>post(getAddressIP() + CREATE_CLOUD_SERVICE_ORDER)//
                .tag(this);
        HttpParams params = new HttpParams();
        insertUserInfo(params);
        params.put("device_id", deviceId);
        params.put("plan_id", planId);
        params.put("count", count);
        params.put("total_price", totalPrice);
        params.put("check", "novel");
        params.put("version", ServerVersion);

        postRequest
                .params(params)//
                .headers(HeaderKey, HeaderValue)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        post(new CreateCloudServiceOrderResult(0, body), callback);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        post(new CreateCloudServiceOrderResult(-1, ""), callback);
                    }
                });
        return true;
    }

    public boolean createCloudServiceWechatOrderPrepare(final String orderNo, String suffix, final CloudCallback callback) {
        // suffix is concatenated straight onto the path with no separator. For example, suffix
        // "/app" gives ".../wechat/order/prepare/app".
        PostRequest postRequest = OkGo.<String>post(getAddressIP() + CREATE_CLOUD_SERVICE_WECHAT_ORDER_PREPARE + suffix)//
                .tag(this);
        HttpParams params = new HttpParams();
        insertUserInfo(params);
        params.put("order_no", orderNo);
        params.put("check", "novel");
        params.put("version", ServerVersion);

        postRequest
                .params(params)//
                .headers(HeaderKey, HeaderValue)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        post(new CreateCloudServiceWechatOrderPrepareResult(0, body), callback);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        post(new CreateCloudServiceWechatOrderPrepareResult(-1, ""), callback);
                    }
                });
        return true;
    }

    /**
     * Same shape as the other prepare call but with a fixed path. It needs the order_no returned
     * by a created order.
     */
    public boolean createCloudServiceAliOrderPrepare(final String orderNo, final CloudCallback callback) {
        PostRequest postRequest = OkGo.<String>post(getAddressIP() + CREATE_CLOUD_SERVICE_ALI_ORDER_PREPARE)//
                .tag(this);
        HttpParams params = new HttpParams();
        insertUserInfo(params);
        params.put("order_no", orderNo);
        params.put("check", "novel");
        params.put("version", ServerVersion);

        postRequest
                .params(params)//
                .headers(HeaderKey, HeaderValue)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        post(new CreateCloudServiceAliOrderPrepareResult(0, body), callback);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        post(new CreateCloudServiceAliOrderPrepareResult(-1, ""), callback);
                    }
                });
        return true;
    }

    // The credentials travel in the query string; the params built here are not attached to the request.
    public boolean getAliOssInfo(final String devId, final CloudCallback callback) {
        // Credentials and device id are spliced in as given. For example, user "u", token "t" and
        // device "d" give ".../sts/check-token?username=u&token=t&device_id=d".
        PostRequest postRequest = OkGo
                .<String>post(getAddressIP() + GET_OSS_INFO_URL//
                        + "?username=" + (configureProvider != null ? configureProvider.getUserName() : "")//
                        + "&token=" + (configureProvider != null ? configureProvider.getUserToken() : "")//
                        + "&device_id=" + devId//
                ).tag(this);
        HttpParams params = new HttpParams();
        insertUserInfo(params);
        params.put("device_id", devId);
        postRequest
                .headers(HeaderKey, HeaderValue)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        post(new GetAliOssInfoResult(0, devId, body), callback);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        post(new GetAliOssInfoResult(-1, devId, ""), callback);
                    }
                });
        return true;
    }


    /**
     * Blocking form that builds the same URL. The result code is always 0; an I/O failure
     * propagates as IOException.
     */
    public GetAliOssInfoResult getAliOssInfo(final String devId) throws IOException {
        PostRequest postRequest = OkGo
                .<String>post(getAddressIP() + GET_OSS_INFO_URL//
                        + "?username=" + (configureProvider != null ? configureProvider.getUserName() : "")//
                        + "&token=" + (configureProvider != null ? configureProvider.getUserToken() : "")//
                        + "&device_id=" + devId//
                ).tag(this);


        HttpParams params = new HttpParams();
        insertUserInfo(params);
        params.put("device_id", devId);
        params.put("check", "novel");
        params.put("version", ServerVersion);

        String body = postRequest
                .headers(HeaderKey, HeaderValue)//
                .execute().body().string();

        return new GetAliOssInfoResult(0, devId, body);
    }

    /**
     * Blocking, untagged GET. Unlike the other methods, the result code here is the HTTP status:
     * 200 with the body on success, or the status with a null body on a non-2xx reply. An
     * IOException is swallowed and gives code -1 with a null body. resultType is not sent; it is
     * passed through untouched into the result.
     */
    public GetCloudPlayFileListResult getPlayFileListByPage(String deviceId, long beginTime, long endTime, int pageSize, int pageNumber, String sort, int resultType) {
        final GetRequest postRequest = OkGo.<String>get(getAddressIP() + GET_PLAY_FILE_LIST_BY_PAGE);
        HttpParams params = new HttpParams();
        insertUserInfo(params);
        params.put("device_id", deviceId);
        // The times go out as the long values received, with no unit conversion here.
        params.put("start_time", beginTime);
        params.put("end_time", endTime);
        params.put("check", "novel");
        params.put("version", ServerVersion);
        params.put("size", pageSize);
        params.put("page_number", pageNumber);
        params.put("sort", sort);
        // Stays -1 only when execute() throws, because any response that arrives overwrites it.
        int code = -1;
        try {
            okhttp3.Response response = postRequest.params(params)//
                    .headers(HeaderKey, HeaderValue)
                    .execute();
            // isSuccessful covers statuses 200 to 299. For example, 404 falls to the else branch
            // and is recorded as code 404.
            if (response.isSuccessful()) {
                return new GetCloudPlayFileListResult(response.code(), response.body().string(), beginTime, endTime, deviceId, resultType);
            } else {
                code = response.code();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Reached after a non-2xx reply or after an IOException.
        return new GetCloudPlayFileListResult(code, null, beginTime, endTime, deviceId, resultType);
    }


    /**
     * Returns nothing; the outcome comes only through the callback. The keys travel in a JSON
     * body, while the device id and credentials travel as URL parameters.
     */
    public void deleteCloudFile(final String devId, List<String> keys, final CloudCallback callback) {

        JsonObject json = new JsonObject();

        JsonArray array = new JsonArray();
        // The null check is part of the loop condition, so a null list sends an empty array,
        // giving {"key":[]}.
        for (int i = 0; keys != null && i < keys.size(); i++) {
            array.add(keys.get(i));
        }
        // For example, keys ["a","b"] produce the body {"key":["a","b"]}.
        json.add("key", array);

        String jsonStr = json.toString();
        PostRequest postRequest = OkGo.<String>post(getAddressIP() + DELETE_CLOUD_FILE)//
                .isSpliceUrl(true)//
                .upJson(jsonStr)//
                .tag(this);
        HttpParams params = new HttpParams();
        params.put("device_id", devId);
        params.put("check", "novel");
        // Credentials are added after device_id and check here; this changes only the order of the
        // parameters, not which ones are sent.
        insertUserInfo(params);
        postRequest.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                post(new DeleteCloudFileResult(0, devId, result), callback);
            }

            @Override
            public void onError(Response<String> response) {
                post(new DeleteCloudFileResult(-1, devId, ""), callback);
            }
        });
    }


    /**
     * Lists dgsim plans for a product code. The product code is sent even when empty, unlike the
     * optional filter in getCloudServicePackage.
     */
    public void payDgsimPlan(final String productCode, final CloudCallback callback) {
        HttpParams params = new HttpParams();
        params.put("product_code", productCode);
        insertUserInfo(params);
        OkGo.<String>get(getAddressIP() + PAY_DGSIM_PLAN)//
                .tag(this)//
                .params(params)//
                .headers(HeaderKey, HeaderValue)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        post(new PayDgsimPlanResult(0, body), callback);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        post(new PayDgsimPlanResult(-1, ""), callback);
                    }
                });

    }

    /**
     * Blocking order creation, sent as a GET. The result code is always 0; an I/O failure
     * propagates.
     */
    public PayDgsimCreateOrderResult payDgsimCreateOrder(String planId, String price, String iccId, String deviceId, int orderType, String primaryOrderNo) throws IOException {
        GetRequest getRequest = OkGo.<String>get(getAddressIP() + PAY_DGSIM_CREATE_ORDER)//
                .tag(this);

        HttpParams httpParams = new HttpParams();
        httpParams.put("plan_id", planId);
        httpParams.put("price", price);
        httpParams.put("icc_id", iccId);
        httpParams.put("device_id", deviceId);
        httpParams.put("order_type", orderType);
        // Only order type 2 sends primary_order_no. For example, type 1 sends plan_id, price,
        // icc_id, device_id, order_type=1, username and token; type 2 sends the same plus
        // primary_order_no.
        if (orderType == 2) {
            httpParams.put("primary_order_no", primaryOrderNo);
        }
        insertUserInfo(httpParams);

        String body = getRequest
                .params(httpParams)//
                .headers(HeaderKey, HeaderValue)//
                .execute().body().string();

        return new PayDgsimCreateOrderResult(0, body);
    }


    /**
     * Asynchronous counterpart that builds the same parameters, including the type-2 rule.
     */
    public void payDgsimCreateOrder(String planId, String price, String iccId, String deviceId, int orderType, String primaryOrderNo, final CloudCallback callback) {
        GetRequest getRequest = OkGo.<String>get(getAddressIP() + PAY_DGSIM_CREATE_ORDER)//
                .tag(this);
        HttpParams httpParams = new HttpParams();
        httpParams.put("plan_id", planId);
        httpParams.put("price", price);
        httpParams.put("icc_id", iccId);
        httpParams.put("device_id", deviceId);
        httpParams.put("order_type", orderType);
        if (orderType == 2) {
            httpParams.put("primary_order_no", primaryOrderNo);
        }
        insertUserInfo(httpParams);

        getRequest
                .params(httpParams)//
                .headers(HeaderKey, HeaderValue)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        post(new PayDgsimCreateOrderResult(0, body), callback);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        post(new PayDgsimCreateOrderResult(-1, ""), callback);
                    }
                });
    }

    /**
     * Blocking order lookup by order number. The code is 0 whenever a response arrives, whatever
     * its status.
     */
    public PayDgsimOrderDetailResult payDgsimOrgerDetail(String orderNo) throws IOException {
        GetRequest getRequest = OkGo.<String>get(getAddressIP() + PAY_DGSIM_ORGER_DETAIL)//
                .tag(this);

        HttpParams httpParams = new HttpParams();
        httpParams.put("order_no", orderNo);
        insertUserInfo(httpParams);

        String body = getRequest
                .params(httpParams)//
                .headers(HeaderKey, HeaderValue)//
                .execute().body().string();

        return new PayDgsimOrderDetailResult(0, body);
    }

    /**
     * Blocking payment preparation for an existing dgsim order. The caller must use the order
     * number from a created order.
     */
    public PayDgsimWechatPrepareResult payDgsimWechatPrePare(String orderNo) throws IOException {
        GetRequest getRequest = OkGo.<String>get(getAddressIP() + PAY_DGSIM_WECHAT_PREPARE)//
                .tag(this);

        HttpParams httpParams = new HttpParams();
        httpParams.put("order_no", orderNo);
        insertUserInfo(httpParams);

        String body = getRequest
                .params(httpParams)//
                .headers(HeaderKey, HeaderValue)//
                .execute().body().string();

        return new PayDgsimWechatPrepareResult(0, body);
    }

    /**
     * Asynchronous form of the same preparation, with the same parameters.
     */
    public void payDgsimWechatPrePare(String orderNo, final CloudCallback callback) {
        GetRequest getRequest = OkGo.<String>get(getAddressIP() + PAY_DGSIM_WECHAT_PREPARE)//
                .tag(this);
        HttpParams httpParams = new HttpParams();
        httpParams.put("order_no", orderNo);
        insertUserInfo(httpParams);

        getRequest
                .params(httpParams)//
                .headers(HeaderKey, HeaderValue)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        post(new PayDgsimWechatPrepareResult(0, body), callback);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        post(new PayDgsimWechatPrepareResult(-1, ""), callback);
                    }
                });
    }

    /**
     * Blocking preparation on the second dgsim payment path. It is identical in shape to the one
     * above.
     */
    public PayDgsimAliPrepareResult payDgsimAliPrePare(String orderNo) throws IOException {
        GetRequest getRequest = OkGo.<String>get(getAddressIP() + PAY_DGSIM_ALI_PREPARE)//
                .tag(this);

        HttpParams httpParams = new HttpParams();
        httpParams.put("order_no", orderNo);
        insertUserInfo(httpParams);

        String body = getRequest
                .params(httpParams)//
                .headers(HeaderKey, HeaderValue)//
                .execute().body().string();


        return new PayDgsimAliPrepareResult(0, body);
    }


    /**
     * Asynchronous form of the preparation above.
     */
    public void payDgsimAliPrePare(String orderNo, final CloudCallback callback) {
        GetRequest getRequest = OkGo.<String>get(getAddressIP() + PAY_DGSIM_ALI_PREPARE)//
                .tag(this);
        HttpParams httpParams = new HttpParams();
        httpParams.put("order_no", orderNo);
        insertUserInfo(httpParams);

        getRequest
                .params(httpParams)//
                .headers(HeaderKey, HeaderValue)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        post(new PayDgsimAliPrepareResult(0, body), callback);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        post(new PayDgsimAliPrepareResult(-1, ""), callback);
                    }
                });
    }


    /**
     * Lists every dgsim order for one icc id, along with the user's credentials.
     */
    public void payDgsimAllOrder(String iccId, final CloudCallback callback) {
        GetRequest getRequest = OkGo.<String>get(getAddressIP() + PAY_DGSIM_ALL_ORDER)//
                .tag(this);
        HttpParams httpParams = new HttpParams();
        httpParams.put("icc_id", iccId);
        insertUserInfo(httpParams);

        getRequest
                .params(httpParams)//
                .headers(HeaderKey, HeaderValue)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        post(new PayDgsimAllOrderResult(0, body), callback);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        post(new PayDgsimAllOrderResult(-1, ""), callback);
                    }
                });
    }

    /**
     * Pairs the two lists by index, so iccIds needs an entry at every index that deviceIds has. A
     * null deviceIds sends "[]". As in deleteCloudFile, isSpliceUrl(true) keeps the credentials in
     * the query string because the body is JSON.
     */
    public void payDgsimBatchQuery(List<String> deviceIds, List<String> iccIds, final CloudCallback callback) {

        PostRequest postRequest = OkGo.<String>post(getAddressIP() + PAY_DGSIM_BATCH_QUERY)//
                .isSpliceUrl(true)//
                .tag(this);
        HttpParams httpParams = new HttpParams();
        insertUserInfo(httpParams);

        JSONArray jsonArray = new JSONArray();

        for (int i = 0; deviceIds != null && i < deviceIds.size(); i++) {
            String deviceId = deviceIds.get(i);
            String iccId = iccIds.get(i);
            JSONObject object = new JSONObject();
            try {
                object.put("deviceId", deviceId);
                object.put("iccId", iccId);
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        postRequest
                .upJson(jsonArray.toString())
                .params(httpParams)//
                .headers(HeaderKey, HeaderValue)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        post(new PayDgsimBatchQueryResult(0, result), callback);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        post(new PayDgsimBatchQueryResult(-1, ""), callback);
                    }
                });


    }

    public void payChangeDgsimCreateOrder() {

    }

    public void payDgsimChangePlan() {

    }

}
