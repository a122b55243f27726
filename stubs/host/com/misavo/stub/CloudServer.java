/*
 * Stand-in for the vendor's cloud API (cloud-storage service, plans and orders, 4G SIM plans and
 * orders): not rebuilt, a plain server on 127.0.0.1 that answers CloudApi's paths and parameters
 * with the JSON its parsers read, {"code": N, "data": ...}. Its state is seeded from the "cloud"
 * part of the stand-ins' data file; username and token are checked against the platform
 * stand-in's logins. Nothing here pays: every order the app creates stays unpaid.
 * Each device's cloud recordings ("recordings": day from today, start, end) are listed on the time
 * line page by page, kept in the file store stand-in (segment and picture) and deleted from both.
 */
package com.misavo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class CloudServer {
    public static final int OK = 0;
    public static final int ERR_TOKEN = 1001;
    public static final int ERR_NO_ORDER = 1100;
    public static final int ERR_SERVICE_EXPIRED = 1200;
    public static final int ERR_NO_SERVICE = 1204;
    static final String API = "/api";
    static final String WECHAT_APP_ID = "wx0000000000000001";

    private final MockWebServer server = new MockWebServer();
    private final PlatformServer platform;
    JsonObject cloud;
    private final AtomicInteger nextOrder = new AtomicInteger(1);
    public final FileStore files;

    public CloudServer(PlatformServer platform, FileStore files) {
        this.platform = platform;
        this.files = files;
        platform.files = files;
        reset();
    }

    /** Back to the data file's state (the platform's, which holds it). */
    synchronized void reset() {
        cloud = platform.data.getAsJsonObject("cloud");
        cloud.add("orders", new JsonArray());
        files.objects.clear();
        java.time.LocalDate today = java.time.LocalDate.now();
        for (JsonElement element : cloud.getAsJsonArray("recordings")) {
            JsonObject recording = element.getAsJsonObject();
            java.time.LocalDate day = today.plusDays(recording.get("day").getAsInt());
            long start = seconds(day, recording.get("start").getAsString());
            long end = seconds(day, recording.get("end").getAsString());
            recording.addProperty("startTime", start);
            recording.addProperty("endTime", end);
            String key = recording.get("key").getAsString();
            files.objects.put(key, segment(start, end));
            files.objects.put(key.replace(".media", ".jpg"), picture(start));
        }
        for (JsonElement message : platform.data.getAsJsonArray("messages")) {
            files.objects.put(PlatformServer.pictureKey(message.getAsJsonObject()), picture(message.getAsJsonObject().get("Time").getAsLong()));
        }
    }

    static long seconds(java.time.LocalDate day, String time) {
        return day.atTime(java.time.LocalTime.parse(time)).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    /** A recording's segment: its frames in the camera stand-in's format, ten a second. */
    static byte[] segment(long start, long end) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int number = 0;
        for (long tenth = start * com.dev.DevSession.CARD_FPS; tenth < end * com.dev.DevSession.CARD_FPS; tenth++, number++) {
            out.writeBytes(com.dev.DevSession.frame(number, com.dev.DevSession.FRAME_VIDEO, com.dev.DevSession.CODEC_VIDEO,
                    (int) (tenth / com.dev.DevSession.CARD_FPS), 1280, 720, com.dev.DevSession.picture(number)));
        }
        return out.toByteArray();
    }

    /** A recording's picture: a JPEG of its first frame's brightness. */
    static byte[] picture(long start) {
        int width = com.dev.DevSession.PICTURE_WIDTH;
        int height = com.dev.DevSession.PICTURE_HEIGHT;
        byte[] luma = com.dev.DevSession.picture(0);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < width * height; i++) {
            image.setRGB(i % width, i / width, (luma[i] & 0xff) * 0x010101);
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The end point and a short-lived credential of the file store, for the device's owner. */
    private JsonObject ossInfo(String user, String deviceId) {
        if (!owns(user, deviceId)) {
            return reply(ERR_NO_SERVICE, null);
        }
        JsonObject info = new JsonObject();
        info.addProperty("key", "STS." + deviceId);
        info.addProperty("secret", UUID.randomUUID().toString());
        info.addProperty("token", UUID.randomUUID().toString());
        info.addProperty("durationSeconds", 3600);
        info.addProperty("endPoint", files.url());
        info.addProperty("bucket", "misavo-cloud");
        info.addProperty("deviceid", deviceId);
        return reply(OK, info);
    }

    /** The device's recordings overlapping [start_time, end_time], sorted and paged. */
    private JsonObject timeLine(String user, Map<String, String> p) {
        String deviceId = p.get("device_id");
        if (!owns(user, deviceId)) {
            return reply(ERR_NO_SERVICE, null);
        }
        long start = Long.parseLong(p.get("start_time"));
        long end = Long.parseLong(p.get("end_time"));
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement element : cloud.getAsJsonArray("recordings")) {
            JsonObject recording = element.getAsJsonObject();
            if (deviceId.equals(text(recording, "deviceId")) && recording.get("startTime").getAsLong() < end
                    && recording.get("endTime").getAsLong() > start) {
                found.add(recording);
            }
        }
        found.sort(java.util.Comparator.comparingLong(r -> r.get("startTime").getAsLong()));
        if ("desc".equals(p.get("sort"))) {
            java.util.Collections.reverse(found);
        }
        int size = Integer.parseInt(p.get("size"));
        int page = Integer.parseInt(p.get("page_number"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject entry = new JsonObject();
            for (String key : new String[]{"key", "bucket", "startTime", "endTime", "alarmType"}) {
                entry.add(key, found.get(i).get(key));
            }
            data.add(entry);
        }
        return reply(OK, data);
    }

    /** Removes the keys' recordings from the time line and the file store. */
    private JsonObject delete(String user, String deviceId, JsonArray keys) {
        if (!owns(user, deviceId)) {
            return reply(ERR_NO_SERVICE, null);
        }
        JsonArray recordings = cloud.getAsJsonArray("recordings");
        for (JsonElement key : keys) {
            for (int i = recordings.size() - 1; i >= 0; i--) {
                JsonObject recording = recordings.get(i).getAsJsonObject();
                if (deviceId.equals(text(recording, "deviceId")) && key.getAsString().equals(text(recording, "key"))) {
                    recordings.remove(i);
                    files.objects.remove(key.getAsString());
                    files.objects.remove(key.getAsString().replace(".media", ".jpg"));
                }
            }
        }
        return reply(OK, null);
    }

    public CloudServer start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                JsonObject reply;
                synchronized (CloudServer.this) {
                    reply = answer(request);
                }
                if (reply == null) {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(reply.toString());
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    public void shutdown() throws IOException {
        server.shutdown();
        files.shutdown();
    }

    /** The end point CloudConfigureProvider takes; CloudApi appends its paths. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + API;
    }

    /** The query and form parameters of a request. */
    static Map<String, String> params(RecordedRequest request, String body) {
        Map<String, String> params = new HashMap<>();
        HttpUrl url = request.getRequestUrl();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    JsonObject answer(RecordedRequest request) {
        String body = request.getBody().readUtf8();
        Map<String, String> p = params(request, body);
        String path = request.getRequestUrl().encodedPath();
        if (!path.startsWith(API)) {
            return null;
        }
        path = path.substring(API.length());
        String user = platform.accessTokens.get(String.valueOf(p.get("token")));
        if (user == null || !user.equals(p.get("username"))) {
            return reply(ERR_TOKEN, null);
        }
        switch (path) {
            case "/cloudstore/cloudstore-service/service/data-valid":
                return serviceOf(user, p.get("device_id"));
            case "/cloudstore/cloudstore-service/manage/service-list":
                return serviceList(user);
            case "/cloudstore/cloudstore-service/service/list":
                return deviceOrders(user, p.get("device_id"));
            case "/cloudstore/cloudstore-service/sts/check-token":
                return ossInfo(user, p.get("device_id"));
            case "/cloudstore/cloudstore-service/move-video/time-line/details/pagination":
                return timeLine(user, p);
            case "/cloudstore/cloudstore-service/storage/document/clear/batch":
                return delete(user, p.get("device_id"), JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("key"));
            case "/cloudstore/cloudstore-service/plan":
                return reply(OK, cloud.getAsJsonArray("plans"));
            case "/pay/pay-service/inland/cloudstore/order/create":
                return createCloudOrder(user, p);
            case "/pay/pay-service/wechat/order/prepare":
            case "/pay/pay-service/dgsim/wechat/prepare":
                return wechatPrepare(user, p.get("order_no"));
            case "/pay/pay-service/alipay/order/sign":
            case "/pay/pay-service/dgsim/ali/prepare":
                return aliPrepare(user, p.get("order_no"));
            case "/pay/pay-service/dgsim/plan":
                return simPlans(p.get("product_code"));
            case "/pay/pay-service/dgsim/create/order":
                return createSimOrder(user, p);
            case "/pay/pay-service/dgsim/order":
                return simOrderDetail(user, p.get("order_no"));
            case "/pay/pay-service/dgsim/all/order":
                return simOrders(user, p.get("icc_id"));
            case "/pay/pay-service/dgsim/batch/query":
                return simStatus(user, JsonParser.parseString(body).getAsJsonArray());
            default:
                return null;
        }
    }

    static JsonObject reply(int code, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    boolean owns(String user, String deviceId) {
        JsonObject device = platform.findDevice(deviceId);
        return device != null && user.equals(device.get("Owner").getAsString());
    }

    JsonObject find(String list, String key, String value) {
        for (JsonElement element : cloud.getAsJsonArray(list)) {
            if (value != null && value.equals(text(element.getAsJsonObject(), key))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A service with its status worked out from now: "1" running, "0" past its end. */
    static JsonObject withStatus(JsonObject service) {
        JsonObject copy = service.deepCopy();
        copy.addProperty("status", now() < Long.parseLong(text(service, "preinvalidTime")) ? "1" : "0");
        return copy;
    }

    private JsonObject serviceOf(String user, String deviceId) {
        JsonObject service = owns(user, deviceId) ? find("services", "deviceId", deviceId) : null;
        if (service == null) {
            return reply(ERR_NO_SERVICE, new JsonArray());
        }
        if (now() >= Long.parseLong(text(service, "dataExpiredTime"))) {
            return reply(ERR_SERVICE_EXPIRED, new JsonArray());
        }
        JsonArray data = new JsonArray();
        data.add(withStatus(service));
        return reply(OK, data);
    }

    private JsonObject serviceList(String user) {
        JsonArray data = new JsonArray();
        for (JsonElement element : cloud.getAsJsonArray("services")) {
            if (owns(user, text(element.getAsJsonObject(), "deviceId"))) {
                data.add(withStatus(element.getAsJsonObject()));
            }
        }
        return reply(OK, data);
    }

    /** The device's cloud orders: the one its service came from and those the app created. */
    private JsonObject deviceOrders(String user, String deviceId) {
        JsonArray data = new JsonArray();
        if (owns(user, deviceId)) {
            JsonObject service = find("services", "deviceId", deviceId);
            if (service != null) {
                data.add(withStatus(service));
            }
            for (JsonElement element : cloud.getAsJsonArray("orders")) {
                JsonObject order = element.getAsJsonObject();
                if (deviceId.equals(text(order, "deviceId"))) {
                    data.add(order);
                }
            }
        }
        return reply(OK, data);
    }

    private JsonObject createCloudOrder(String user, Map<String, String> p) {
        JsonObject plan = find("plans", "planId", p.get("plan_id"));
        if (plan == null || !owns(user, p.get("device_id"))) {
            return reply(ERR_NO_ORDER, null);
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "C" + (10000 + nextOrder.getAndIncrement()));
        order.addProperty("deviceId", p.get("device_id"));
        order.addProperty("planId", Integer.parseInt(p.get("plan_id")));
        order.addProperty("planName", text(plan, "planName"));
        order.addProperty("count", Integer.parseInt(p.get("count")));
        order.addProperty("totalPrice", p.get("total_price"));
        order.addProperty("createTime", String.valueOf(now()));
        order.addProperty("status", "0");
        order.addProperty("user", user);
        cloud.getAsJsonArray("orders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", text(order, "orderNo"));
        return reply(OK, data);
    }

    JsonObject order(String user, String orderNo) {
        JsonObject order = find("orders", "orderNo", orderNo);
        return order != null && user.equals(text(order, "user")) ? order : null;
    }

    static String sign(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject wechatPrepare(String user, String orderNo) {
        JsonObject order = order(user, orderNo);
        if (order == null) {
            return reply(ERR_NO_ORDER, null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("appid", WECHAT_APP_ID);
        data.addProperty("partnerid", "1000000001");
        data.addProperty("prepayid", "wx" + orderNo);
        data.addProperty("package", "Sign=WXPay");
        data.addProperty("noncestr", sign(orderNo).substring(0, 16));
        data.addProperty("timestamp", String.valueOf(now()));
        // The sign here is a lowercase SHA-256 of the JSON text, unlike WeChat Pay, whose app sign
        // covers the sorted key=value pairs and the merchant key.
        data.addProperty("sign", sign(data.toString()));
        return reply(OK, data);
    }

    private JsonObject aliPrepare(String user, String orderNo) {
        JsonObject order = order(user, orderNo);
        if (order == null) {
            return reply(ERR_NO_ORDER, null);
        }
        String param = "out_trade_no=" + orderNo + "&total_amount=" + text(order, "totalPrice");
        JsonObject data = new JsonObject();
        // The sign here is a SHA-256 hex of the parameters, unlike Alipay, whose order string
        // carries an RSA signature.
        data.addProperty("signParam", param + "&sign=" + sign(param));
        return reply(OK, data);
    }

    private JsonObject simPlans(String productCode) {
        JsonArray data = new JsonArray();
        for (JsonElement element : cloud.getAsJsonArray("simPlans")) {
            if (productCode == null || productCode.equals(text(element.getAsJsonObject(), "productCode"))) {
                data.add(element);
            }
        }
        return reply(OK, data);
    }

    private JsonObject createSimOrder(String user, Map<String, String> p) {
        JsonObject plan = find("simPlans", "planId", p.get("plan_id"));
        if (plan == null || !owns(user, p.get("device_id"))) {
            return reply(ERR_NO_ORDER, null);
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "S" + (10000 + nextOrder.getAndIncrement()));
        order.addProperty("orderType", p.get("order_type"));
        order.addProperty("deviceId", p.get("device_id"));
        order.addProperty("iccid", p.get("icc_id"));
        order.addProperty("planId", Integer.parseInt(p.get("plan_id")));
        order.addProperty("planName", text(plan, "planName"));
        order.addProperty("orderCount", 1);
        order.addProperty("totalPrice", p.get("price"));
        order.addProperty("price", p.get("price"));
        order.addProperty("status", 0);
        order.addProperty("createTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        order.addProperty("user", user);
        cloud.getAsJsonArray("orders").add(order);
        return reply(OK, order);
    }

    private JsonObject simOrderDetail(String user, String orderNo) {
        JsonObject order = find("simOrders", "orderNo", orderNo);
        if (order == null) {
            order = order(user, orderNo);
        } else if (!owns(user, text(order, "deviceId"))) {
            order = null;
        }
        return order == null ? reply(ERR_NO_ORDER, null) : reply(OK, order);
    }

    /** The ICCID's SIM orders, paid and not. */
    private JsonObject simOrders(String user, String iccId) {
        JsonArray data = new JsonArray();
        for (String list : new String[]{"simOrders", "orders"}) {
            for (JsonElement element : cloud.getAsJsonArray(list)) {
                JsonObject order = element.getAsJsonObject();
                if (iccId != null && iccId.equals(text(order, "iccid")) && owns(user, text(order, "deviceId"))) {
                    data.add(order);
                }
            }
        }
        return reply(OK, data);
    }

    private JsonObject simStatus(String user, JsonArray query) {
        JsonArray data = new JsonArray();
        for (JsonElement element : query) {
            String deviceId = text(element.getAsJsonObject(), "deviceId");
            JsonObject sim = owns(user, deviceId) ? find("sims", "deviceId", deviceId) : null;
            if (sim != null) {
                JsonObject status = sim.deepCopy();
                if (now() >= Long.parseLong(text(sim, "endTime"))) {
                    status.addProperty("status", 2);
                }
                data.add(status);
            }
        }
        return reply(OK, data);
    }

    /** The orders the app created, in the order it created them. */
    public synchronized JsonArray createdOrders() {
        return cloud.getAsJsonArray("orders").deepCopy();
    }
}
