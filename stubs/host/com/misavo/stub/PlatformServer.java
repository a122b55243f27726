/*
 * Stand-in for the camera platform server (a server that commands the cameras: not rebuilt).
 * One port on 127.0.0.1 answers the HTTP POST of {"MessageType", "Body"} with the matching
 * ...Response and a top-level ResultCode, and takes the long connection (a WebSocket) on the same
 * port. Users and devices live in memory, seeded from stubs/data/platform.json or from the file
 * named by the system property misavo.stub.data; every answer is computed from that state and the
 * request. The devices' alarm messages ("messages": day from today, time, and count/every for a
 * run of them) are listed, marked read and deleted per user; their pictures are in the file store
 * stand-in, and a new one is pushed on the long connection.
 */
package com.misavo.stub;

import com.cryptkey.CryptKey;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class PlatformServer {
    public static final int OK = 0;
    public static final int ERR_TOKEN_EXPIRED = -20002;
    public static final int ERR_NO_USER = -10001;
    public static final int ERR_WRONG_PASSWORD = -10002;
    public static final int ERR_NO_DEVICE = -10003;
    public static final int ERR_BAD_NAME = -10004;
    public static final int ERR_NO_FIRMWARE = -10005;
    public static final int ERR_UNSUPPORTED = -10006;
    public static final int ERR_OFFLINE = -10007;
    public static final int ERR_NO_CARD = -10008;
    public static final int ERR_NOT_BOUND_YET = -10009;
    public static final int ERR_BOUND_BY_OTHER = -10128;
    /** A free camera that is online binds to the holder of its token this long after it was issued. */
    static final long BIND_DELAY_MS = 2000;
    /** The month list's own answers: no card in the camera, no recordings on it. */
    public static final int NO_CARD = 3;
    public static final int NO_RECORDINGS = 2;
    static final int UPGRADE_STEP = 25;
    static final int PTZ_STEP = 10;
    static final int TOKEN_SECONDS = 3600;
    static final int REFRESH_TOKEN_SECONDS = 30 * 24 * 3600;
    static final int DEVICE_PAGE = 20;

    private final MockWebServer server = new MockWebServer();
    JsonObject data;
    /** access token, refresh token -> user name */
    final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    /** The user each long connection logged in as, by the token of its requests. */
    private final Map<WebSocket, String> socketUsers = new ConcurrentHashMap<>();
    /** bind token -> user, device id and the time it was issued, while the device binds */
    final Map<String, String[]> bindTokens = new ConcurrentHashMap<>();

    /** The file store that serves the messages' pictures (the cloud stand-in's). */
    FileStore files;

    public PlatformServer() {
        reset();
    }

    /** Back to the data file's state; logins stay. */
    public synchronized void reset() {
        data = loadData();
        List<JsonObject> messages = new java.util.ArrayList<>();
        java.time.LocalDate today = java.time.LocalDate.now();
        for (JsonElement element : data.getAsJsonArray("messages")) {
            JsonObject seed = element.getAsJsonObject();
            long first = CloudServer.seconds(today.plusDays(seed.get("day").getAsInt()), seed.get("time").getAsString());
            int count = seed.has("count") ? seed.get("count").getAsInt() : 1;
            for (int i = 0; i < count; i++) {
                JsonObject message = seed.deepCopy();
                message.addProperty("Time", first + (seed.has("every") ? i * seed.get("every").getAsInt() : 0));
                messages.add(message);
            }
        }
        // MsgIds follow the time, so the newest message has the highest.
        messages.sort((a, b) -> Long.compare(a.get("Time").getAsLong(), b.get("Time").getAsLong()));
        JsonArray kept = new JsonArray();
        for (JsonObject message : messages) {
            kept.add(newMessage(kept.size() + 1, message.get("DeviceId").getAsString(), message.get("Type").getAsInt(),
                    message.get("Time").getAsLong(), message.has("IsReaded") ? message.get("IsReaded").getAsInt() : 0));
        }
        data.add("messages", kept);
    }

    static JsonObject newMessage(int id, String deviceId, int type, long time, int read) {
        JsonObject message = new JsonObject();
        message.addProperty("MsgId", id);
        message.addProperty("DeviceId", deviceId);
        message.addProperty("Type", type);
        message.addProperty("Time", time);
        message.addProperty("Stamp", time);
        message.addProperty("MsgDate", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(time * 1000)));
        message.addProperty("IsReaded", read);
        message.addProperty("MsgExt", "");
        return message;
    }

    /** The key of a message's picture in the file store. */
    static String pictureKey(JsonObject message) {
        return "msg/" + message.get("MsgId").getAsInt() + ".jpg";
    }

    /** The seed data: the file named by misavo.stub.data, else stubs/platform.json on the classpath. */
    public static JsonObject loadData() {
        try {
            String path = System.getProperty("misavo.stub.data");
            if (path != null) {
                return JsonParser.parseString(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            try (InputStream in = PlatformServer.class.getClassLoader().getResourceAsStream("stubs/platform.json")) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data not readable", e);
        }
    }

    public PlatformServer start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                    return new MockResponse().withWebSocketUpgrade(new Socket());
                }
                return answerHttp(request.getBody().readUtf8());
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    public void shutdown() throws IOException {
        for (WebSocket socket : sockets) {
            socket.close(1001, "platform stopped");
        }
        server.shutdown();
    }

    public String httpUrl() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + server.getPort();
    }

    public int connectedSockets() {
        return sockets.size();
    }

    private MockResponse answerHttp(String text) {
        JsonObject request;
        try {
            request = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(400);
        }
        String reply = answer(request.get("MessageType").getAsString(), request.getAsJsonObject("Body"));
        if (reply == null) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(reply);
    }

    /** The reply envelope for one request, or null for a MessageType the platform does not know. */
    synchronized String answer(String type, JsonObject body) {
        JsonObject reply = new JsonObject();
        int code;
        settleBindings();
        switch (type) {
            case "LoginCGSARequest":
                code = login(body, reply);
                break;
            case "GetAccessTokenRequest":
                code = refresh(body, reply);
                break;
            case "LoginRequest":
                code = user(body) == null ? ERR_TOKEN_EXPIRED : OK;
                break;
            case "GetUserDeviceListExRequest":
                code = deviceList(body, reply);
                break;
            case "AppGetDeviceParamRequest":
                code = getParams(body, reply);
                break;
            case "AppSetDeviceParamRequest":
                code = setParams(body, reply);
                break;
            case "BypassParamRequest":
                code = bypass(body, reply);
                break;
            case "ModifyDeviceAttrRequest":
                code = rename(body, reply);
                break;
            case "CheckNewerVerRequest":
                code = checkVersion(body, reply);
                break;
            case "WakeUpDeviceRequest":
                code = wakeUp(body, reply);
                break;
            case "QueryDeviceOnlineStatusRequest":
                code = onlineStatus(body, reply);
                break;
            case "GetShareUserListRequest":
                code = shareUsers(body, reply);
                break;
            case "GetVoiceInfoListRequest":
                code = voices(body, reply);
                break;
            case "GetDevicePushStateRequest":
                code = pushStates(body, reply);
                break;
            case "SetDevicePushStateRequest":
                code = setPushStates(body, reply);
                break;
            case "UnbindSmartDeviceRequest":
                code = unbind(body, reply);
                break;
            case "GetMsgDayNumRequest":
                code = user(body) == null ? ERR_TOKEN_EXPIRED : OK;
                reply.addProperty("DayNum", data.get("msgDays").getAsInt());
                break;
            case "GetMsgListRequest":
                code = messageList(body, reply);
                break;
            case "SetReadedRequest":
            case "DelPushMsgRequest":
                code = changeMessages(body, type.equals("DelPushMsgRequest"));
                break;
            case "QueryDeviceBindRequest":
                code = bindStatus(body, reply);
                break;
            case "GetBindTokenRequest":
                code = user(body) == null ? ERR_TOKEN_EXPIRED : OK;
                if (code == OK) {
                    String token = UUID.randomUUID().toString();
                    bindTokens.put(token, new String[]{user(body), text(body, "DeviceId"), String.valueOf(System.currentTimeMillis())});
                    reply.addProperty("BindToken", token);
                }
                break;
            case "QueryUserBindResultRequest":
                code = bindResult(body, reply);
                break;
            case "AppHeartRequest":
                code = user(body) == null ? ERR_TOKEN_EXPIRED : OK;
                reply.addProperty("CGSATime", String.valueOf(System.currentTimeMillis() / 1000));
                reply.addProperty("SessionId", body.has("UUID") ? body.get("UUID").getAsString() : "");
                break;
            default:
                return null;
        }
        return envelope(type.replaceAll("Request$", "Response"), code, reply);
    }

    static String envelope(String type, int code, JsonObject body) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("MessageType", type);
        envelope.addProperty("ResultCode", code);
        envelope.add("Body", body);
        return envelope.toString();
    }

    static String text(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    JsonObject findUser(String name) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("UserName").getAsString().equals(name)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user of the request's AccessToken, or null when it is missing or not valid. */
    String user(JsonObject body) {
        String token = text(body, "AccessToken");
        return token == null ? null : accessTokens.get(token);
    }

    private int login(JsonObject body, JsonObject reply) {
        String name = text(body, "UserName");
        JsonObject user = findUser(name);
        if (user == null) {
            return ERR_NO_USER;
        }
        String password = user.get("Password").getAsString();
        if (!CryptKey.encCryptKey(password, password.length()).equals(text(body, "Password"))) {
            return ERR_WRONG_PASSWORD;
        }
        issueTokens(name, reply);
        reply.addProperty("RefreshTokenTime", REFRESH_TOKEN_SECONDS);
        return OK;
    }

    private int refresh(JsonObject body, JsonObject reply) {
        String name = refreshTokens.remove(String.valueOf(text(body, "RefreshToken")));
        if (name == null || !name.equals(text(body, "UserName"))) {
            return ERR_TOKEN_EXPIRED;
        }
        issueTokens(name, reply);
        return OK;
    }

    private void issueTokens(String name, JsonObject reply) {
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, name);
        refreshTokens.put(refreshToken, name);
        reply.addProperty("UserName", name);
        reply.addProperty("AccessToken", accessToken);
        reply.addProperty("RefreshToken", refreshToken);
        reply.addProperty("EffectiveTime", TOKEN_SECONDS);
    }

    /** The devices of the token's user after CurId, a page at a time; EndFlag 1 on the last page. */
    private int deviceList(JsonObject body, JsonObject reply) {
        String user = user(body);
        if (user == null) {
            return ERR_TOKEN_EXPIRED;
        }
        String curId = text(body, "CurId");
        JsonArray page = new JsonArray();
        boolean after = curId == null || curId.isEmpty();
        boolean more = false;
        for (JsonElement element : data.getAsJsonArray("devices")) {
            JsonObject device = element.getAsJsonObject();
            if (!user.equals(device.get("Owner").getAsString())) {
                continue;
            }
            if (!after) {
                after = device.get("DeviceId").getAsString().equals(curId);
                continue;
            }
            if (page.size() == DEVICE_PAGE) {
                more = true;
                break;
            }
            JsonObject entry = device.deepCopy();
            entry.remove("Owner");
            entry.remove("Params");
            entry.remove("Card");
            entry.addProperty("DeviceOwner", 1);
            page.add(entry);
        }
        reply.addProperty("EndFlag", more ? 0 : 1);
        reply.add("DeviceList", page);
        return OK;
    }

    JsonObject findDevice(String deviceId) {
        for (JsonElement element : data.getAsJsonArray("devices")) {
            if (element.getAsJsonObject().get("DeviceId").getAsString().equals(deviceId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The device, when the token's user owns it, else null. */
    JsonObject ownDevice(JsonObject body) {
        String user = user(body);
        JsonObject device = findDevice(text(body, "DeviceId"));
        return user != null && device != null && user.equals(device.get("Owner").getAsString()) ? device : null;
    }

    /** The device's parameters by CMDType: the defaults of the data file, then its own. */
    JsonObject params(JsonObject device) {
        if (!device.has("State")) {
            JsonObject state = data.getAsJsonObject("defaultParams").deepCopy();
            JsonObject own = device.getAsJsonObject("Params");
            for (String type : own == null ? new java.util.HashSet<String>() : own.keySet()) {
                merge(state, type, own.getAsJsonObject(type));
            }
            device.add("State", state);
        }
        return device.getAsJsonObject("State");
    }

    static void merge(JsonObject state, String type, JsonObject values) {
        JsonObject param = state.has(type) ? state.getAsJsonObject(type) : new JsonObject();
        for (String key : values.keySet()) {
            param.add(key, values.get(key).deepCopy());
        }
        state.add(type, param);
    }

    static JsonArray paramArray(JsonObject state, Iterable<String> types) {
        JsonArray array = new JsonArray();
        for (String type : types) {
            if (state.has(type)) {
                JsonObject item = new JsonObject();
                item.addProperty("CMDType", type);
                item.add("DeviceParam", state.getAsJsonObject(type).deepCopy());
                array.add(item);
            }
        }
        return array;
    }

    /** The asked parameters the device has; an upgrade under way moves on with each look at cap43. */
    private int getParams(JsonObject body, JsonObject reply) {
        JsonObject device = ownDevice(body);
        if (device == null) {
            return user(body) == null ? ERR_TOKEN_EXPIRED : ERR_NO_DEVICE;
        }
        JsonObject state = params(device);
        List<String> types = new java.util.ArrayList<>();
        for (JsonElement type : body.getAsJsonArray("CMDTypeList")) {
            types.add(type.getAsString());
        }
        if (types.contains("cap43") && device.has("Upgrading")) {
            advanceUpgrade(device, state.getAsJsonObject("cap43"));
        }
        reply.addProperty("DeviceId", text(body, "DeviceId"));
        reply.add("ParamArray", paramArray(state, types));
        return OK;
    }

    private void advanceUpgrade(JsonObject device, JsonObject upgrade) {
        int progress = Math.min(100, upgrade.get("upgrade_progress").getAsInt() + UPGRADE_STEP);
        upgrade.addProperty("upgrade_progress", progress);
        upgrade.addProperty("upgrade_status", progress < 100 ? 3 : 6);
        if (progress == 100) {
            device.addProperty("DeviceSfwVer", device.remove("Upgrading").getAsString());
        }
    }

    /** An online device takes each parameter's values, and the change is reported on the long connection. */
    private int setParams(JsonObject body, JsonObject reply) {
        JsonObject device = ownDevice(body);
        if (device == null) {
            return user(body) == null ? ERR_TOKEN_EXPIRED : ERR_NO_DEVICE;
        }
        if (device.get("Status").getAsInt() != 1) {
            return ERR_OFFLINE;
        }
        JsonObject state = params(device);
        List<String> types = new java.util.ArrayList<>();
        for (JsonElement element : body.getAsJsonArray("ParamArray")) {
            JsonObject item = element.getAsJsonObject();
            String type = item.get("CMDType").getAsString();
            if (!state.has(type)) {
                return ERR_UNSUPPORTED;
            }
            merge(state, type, item.getAsJsonObject("DeviceParam"));
            types.add(type);
        }
        reply.addProperty("DeviceId", text(body, "DeviceId"));
        JsonObject report = new JsonObject();
        report.addProperty("DeviceId", text(body, "DeviceId"));
        report.add("ParamArray", paramArray(state, types));
        push("DeviceParamReportNotify", report);
        return OK;
    }

    /**
     * Pass-through commands for the camera: format its card (987), upgrade it (4372), restart it
     * (4400), list the days of its recordings (971), turn it (4097) and tell where it points (4422), drive away (4608).
     */
    private int bypass(JsonObject body, JsonObject reply) {
        JsonObject device = ownDevice(body);
        if (device == null) {
            return user(body) == null ? ERR_TOKEN_EXPIRED : ERR_NO_DEVICE;
        }
        JsonObject request = body.getAsJsonObject("DeviceParam");
        int command = request.get("CMDType").getAsInt();
        JsonObject answer = new JsonObject();
        answer.addProperty("CMDType", command + 1);
        // the answer goes back with refusals too, as the app reads it from every reply
        reply.addProperty("DeviceId", text(body, "DeviceId"));
        reply.add("DeviceParam", answer);
        JsonObject state = params(device);
        switch (command) {
            case 987:
                JsonObject sd = state.getAsJsonObject("cap10");
                if (sd == null || sd.get("a_sd_status").getAsInt() != 0) {
                    return ERR_NO_CARD;
                }
                sd.addProperty("a_free_size", sd.get("a_total_size").getAsLong());
                sd.addProperty("a_used_size", 0);
                for (String key : sd.keySet()) {
                    answer.add(key, sd.get(key));
                }
                break;
            case 971:
                JsonObject card = state.getAsJsonObject("cap10");
                if (card == null || card.get("a_sd_status").getAsInt() != 0) {
                    return NO_CARD;
                }
                String days = monthDays(device);
                if (days.isEmpty()) {
                    return NO_RECORDINGS;
                }
                answer.addProperty("page_data", days);
                break;
            case 4372:
                if (device.get("Status").getAsInt() != 1) {
                    return ERR_OFFLINE;
                }
                device.addProperty("Upgrading", text(request, "upgrade_version"));
                JsonObject upgrade = state.getAsJsonObject("cap43");
                upgrade.addProperty("upgrade_status", 3);
                upgrade.addProperty("upgrade_progress", 0);
                break;
            case 4097:
                // the camera turns: 1 up, 2 down, 3 left, 6 right; 38 to 41 scan until 0 stops it
                JsonObject position = device.has("PtzPosition") ? device.getAsJsonObject("PtzPosition") : new JsonObject();
                int control = request.get("control").getAsInt();
                int x = position.has("x") ? position.get("x").getAsInt() : 0;
                int y = position.has("y") ? position.get("y").getAsInt() : 0;
                position.addProperty("x", x + (control == 6 ? PTZ_STEP : control == 3 ? -PTZ_STEP : 0));
                position.addProperty("y", y + (control == 1 ? PTZ_STEP : control == 2 ? -PTZ_STEP : 0));
                device.add("PtzPosition", position);
                if (control == 0 || control >= 38) {
                    device.addProperty("PtzScan", control);
                }
                break;
            case 4422:
                answer.add("position", device.has("PtzPosition") ? device.getAsJsonObject("PtzPosition").deepCopy() : new JsonObject());
                break;
            case 4608:
                device.addProperty("DriveAway", request.get("un_trigger").getAsInt());
                break;
            case 4400:
                if (device.get("Status").getAsInt() != 1) {
                    return ERR_OFFLINE;
                }
                break;
            default:
                return ERR_UNSUPPORTED;
        }
        return OK;
    }

    /** The days of the camera's card that hold recordings, each as yyyyMMdd and its count, joined by "|". */
    static String monthDays(JsonObject device) {
        java.util.TreeMap<String, Integer> days = new java.util.TreeMap<>();
        if (device.has("Card")) {
            for (JsonElement element : device.getAsJsonArray("Card")) {
                String day = element.getAsJsonObject().get("start").getAsString().substring(0, 10).replace("-", "");
                days.merge(day, 1, Integer::sum);
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Integer> day : days.entrySet()) {
            text.append(text.length() == 0 ? "" : "|").append(day.getKey()).append(day.getValue());
        }
        return text.toString();
    }

    private int rename(JsonObject body, JsonObject reply) {
        JsonObject device = ownDevice(body);
        String name = text(body, "DeviceName");
        if (device == null) {
            return user(body) == null ? ERR_TOKEN_EXPIRED : ERR_NO_DEVICE;
        }
        if (name == null || name.trim().isEmpty()) {
            return ERR_BAD_NAME;
        }
        device.addProperty("DeviceName", name);
        reply.addProperty("DeviceId", text(body, "DeviceId"));
        return OK;
    }

    /** The newest firmware of the data file for the device type. */
    private int checkVersion(JsonObject body, JsonObject reply) {
        JsonObject firmware = data.getAsJsonObject("firmware").getAsJsonObject(String.valueOf(text(body, "DeviceType")));
        if (user(body) == null) {
            return ERR_TOKEN_EXPIRED;
        }
        if (firmware == null) {
            return ERR_NO_FIRMWARE;
        }
        for (String key : firmware.keySet()) {
            reply.add(key, firmware.get(key));
        }
        reply.addProperty("DeviceType", text(body, "DeviceType"));
        reply.addProperty("Url", httpUrl() + "/firmware/" + text(body, "DeviceType") + "-" + text(firmware, "Version") + ".bin");
        return OK;
    }

    /** A sleeping device wakes up. */
    private int wakeUp(JsonObject body, JsonObject reply) {
        JsonObject device = ownDevice(body);
        if (device == null) {
            return user(body) == null ? ERR_TOKEN_EXPIRED : ERR_NO_DEVICE;
        }
        if (device.get("Status").getAsInt() == 2) {
            setDeviceStatus(text(body, "DeviceId"), 1);
        }
        reply.addProperty("DeviceId", text(body, "DeviceId"));
        return OK;
    }

    private int onlineStatus(JsonObject body, JsonObject reply) {
        JsonObject device = ownDevice(body);
        if (device == null) {
            return user(body) == null ? ERR_TOKEN_EXPIRED : ERR_NO_DEVICE;
        }
        reply.addProperty("DeviceId", text(body, "DeviceId"));
        reply.addProperty("IsOnline", device.get("Status").getAsInt() == 1 ? 1 : 0);
        return OK;
    }

    private int shareUsers(JsonObject body, JsonObject reply) {
        if (ownDevice(body) == null) {
            return user(body) == null ? ERR_TOKEN_EXPIRED : ERR_NO_DEVICE;
        }
        JsonArray users = data.getAsJsonObject("shares").getAsJsonArray(text(body, "DeviceId"));
        reply.add("UserList", users == null ? new JsonArray() : users.deepCopy());
        return OK;
    }

    /** Whether each of the user's devices sends push messages (1) or not (0); on unless set off. */
    private int pushStates(JsonObject body, JsonObject reply) {
        String user = user(body);
        if (user == null) {
            return ERR_TOKEN_EXPIRED;
        }
        JsonObject states = data.getAsJsonObject("pushStates");
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("devices")) {
            JsonObject device = element.getAsJsonObject();
            if (user.equals(device.get("Owner").getAsString())) {
                String id = device.get("DeviceId").getAsString();
                JsonObject entry = new JsonObject();
                entry.addProperty("DeviceId", id);
                entry.addProperty("PushFlag", states.has(id) ? states.get(id).getAsInt() : 1);
                list.add(entry);
            }
        }
        reply.add("DeviceList", list);
        return OK;
    }

    private int setPushStates(JsonObject body, JsonObject reply) {
        String user = user(body);
        if (user == null) {
            return ERR_TOKEN_EXPIRED;
        }
        for (JsonElement element : body.getAsJsonArray("DeviceList")) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject device = findDevice(text(entry, "DeviceId"));
            if (device == null || !user.equals(device.get("Owner").getAsString())) {
                return ERR_NO_DEVICE;
            }
            data.getAsJsonObject("pushStates").addProperty(text(entry, "DeviceId"), entry.get("PushFlag").getAsInt());
        }
        return OK;
    }

    /** The device leaves the user's account. */
    private int unbind(JsonObject body, JsonObject reply) {
        JsonObject device = ownDevice(body);
        if (device == null) {
            return user(body) == null ? ERR_TOKEN_EXPIRED : ERR_NO_DEVICE;
        }
        // The device is free again, and the pairings of its earlier binding are void.
        device.addProperty("Owner", "");
        bindTokens.values().removeIf(binding -> binding[1].equals(text(body, "DeviceId")));
        reply.addProperty("DeviceId", text(body, "DeviceId"));
        return OK;
    }

    /** The camera itself changed a parameter (a button on it, say): the platform reports it on the long connection. */
    public synchronized void deviceChanged(String deviceId, String type, JsonObject values) {
        JsonObject state = params(findDevice(deviceId));
        merge(state, type, values);
        JsonObject report = new JsonObject();
        report.addProperty("DeviceId", deviceId);
        report.add("ParamArray", paramArray(state, java.util.Collections.singletonList(type)));
        push("DeviceParamReportNotify", report);
    }

    /** The warning sounds of the data file, each at its address on this server. */
    private int voices(JsonObject body, JsonObject reply) {
        if (user(body) == null) {
            return ERR_TOKEN_EXPIRED;
        }
        JsonArray voices = data.getAsJsonArray("voices").deepCopy();
        for (JsonElement voice : voices) {
            voice.getAsJsonObject().addProperty("VoiceUrl", httpUrl() + "/voice/" + voice.getAsJsonObject().get("VoicePlayId").getAsInt() + ".mp3");
        }
        reply.add("VoiceList", voices);
        return OK;
    }

    /** A device goes on or off line: its state changes and every long connection is told. */
    public synchronized void setDeviceStatus(String deviceId, int status) {
        findDevice(deviceId).addProperty("Status", status);
        JsonObject entry = new JsonObject();
        entry.addProperty("DeviceId", deviceId);
        entry.addProperty("Status", status);
        JsonArray list = new JsonArray();
        list.add(entry);
        JsonObject body = new JsonObject();
        body.add("DeviceStatus", list);
        push("NotifyDeviceStatus", body);
    }

    /** The device's current value of one parameter field, as the platform holds it. */
    public synchronized JsonElement param(String deviceId, String type, String field) {
        return params(findDevice(deviceId)).getAsJsonObject(type).get(field);
    }

    /** Whether the device sends push messages, as the platform holds it. */
    public synchronized int pushFlag(String deviceId) {
        JsonObject states = data.getAsJsonObject("pushStates");
        return states.has(deviceId) ? states.get(deviceId).getAsInt() : 1;
    }

    /** A field of the device's entry, or null. */
    public synchronized JsonElement deviceState(String deviceId, String field) {
        return findDevice(deviceId).get(field);
    }

    /** The device's entry as the device list gives it. */
    public synchronized String deviceField(String deviceId, String field) {
        return findDevice(deviceId).get(field).getAsString();
    }

    /** Changes a field of the device as the platform keeps it, such as a stream password reset on the platform alone. */
    public synchronized void setDeviceField(String deviceId, String field, JsonElement value) {
        findDevice(deviceId).add(field, value);
    }

    /** Every token given so far stops being valid, as when they run out. */
    /**
     * The user's messages in the request's day [UTCTimeBegin, UTCTimeEnd), of its devices and types
     * (an empty list takes all), newest first.
     */
    List<JsonObject> chosenMessages(String user, JsonObject body) {
        JsonArray devices = body.getAsJsonArray("DeviceIdList");
        JsonArray types = body.getAsJsonArray("MsgTypeList");
        long begin = body.get("UTCTimeBegin").getAsLong();
        long end = body.get("UTCTimeEnd").getAsLong();
        List<JsonObject> chosen = new java.util.ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            JsonObject device = findDevice(message.get("DeviceId").getAsString());
            long time = message.get("Time").getAsLong();
            if (device != null && user.equals(device.get("Owner").getAsString()) && time >= begin && time < end
                    && (devices == null || devices.size() == 0 || devices.contains(message.get("DeviceId")))
                    && (types == null || types.size() == 0 || types.contains(message.get("Type")))) {
                chosen.add(0, message);
            }
        }
        return chosen;
    }

    /** A page of Offset messages after the one of MsgId (0: from the newest). */
    private int messageList(JsonObject body, JsonObject reply) {
        String user = user(body);
        if (user == null) {
            return ERR_TOKEN_EXPIRED;
        }
        int after = body.get("MsgId").getAsInt();
        JsonArray page = new JsonArray();
        for (JsonObject message : chosenMessages(user, body)) {
            if ((after == 0 || message.get("MsgId").getAsInt() < after) && page.size() < body.get("Offset").getAsInt()) {
                JsonObject entry = message.deepCopy();
                entry.addProperty("Url", files.url() + "/" + pictureKey(message));
                page.add(entry);
            }
        }
        reply.add("Msgs", page);
        return OK;
    }

    /** Marks read, or deletes, the listed messages, or with IsSelectAll 1 all that the day and filter take. */
    private int changeMessages(JsonObject body, boolean delete) {
        String user = user(body);
        if (user == null) {
            return ERR_TOKEN_EXPIRED;
        }
        java.util.Set<Integer> listed = new java.util.HashSet<>();
        for (JsonElement element : body.has("MsgParamList") ? body.getAsJsonArray("MsgParamList") : new JsonArray()) {
            listed.add(element.getAsJsonObject().get("MsgId").getAsInt());
        }
        boolean all = body.has("IsSelectAll") && body.get("IsSelectAll").getAsInt() == 1;
        for (JsonObject message : chosenMessages(user, body)) {
            if (all || listed.contains(message.get("MsgId").getAsInt())) {
                if (delete) {
                    data.getAsJsonArray("messages").remove(message);
                    files.objects.remove(pictureKey(message));
                } else {
                    message.addProperty("IsReaded", 1);
                }
            }
        }
        return OK;
    }

    static String owner(JsonObject device) {
        return device == null || !device.has("Owner") ? "" : device.get("Owner").getAsString();
    }

    /** 1 when the device is the user's, 3 when it is another's, else 0: free to bind. */
    private int bindStatus(JsonObject body, JsonObject reply) {
        String user = user(body);
        if (user == null) {
            return ERR_TOKEN_EXPIRED;
        }
        String owner = owner(findDevice(text(body, "DeviceId")));
        reply.addProperty("DeviceId", text(body, "DeviceId"));
        reply.addProperty("BindStatus", owner.isEmpty() ? 0 : owner.equals(user) ? 1 : 3);
        return OK;
    }

    /** The camera's side: a free, online, known device binds to its token's holder once the delay is over. */
    void settleBindings() {
        for (String[] binding : bindTokens.values()) {
            JsonObject device = findDevice(binding[1]);
            if (device != null && owner(device).isEmpty() && device.get("Status").getAsInt() == 1
                    && System.currentTimeMillis() - Long.parseLong(binding[2]) >= BIND_DELAY_MS) {
                device.addProperty("Owner", binding[0]);
            }
        }
    }

    /** 0 once the token's device is bound to its user; ERR_BOUND_BY_OTHER when another holds it. */
    private int bindResult(JsonObject body, JsonObject reply) {
        String[] binding = bindTokens.get(String.valueOf(text(body, "BindToken")));
        if (user(body) == null || binding == null) {
            return ERR_TOKEN_EXPIRED;
        }
        String owner = owner(findDevice(binding[1]));
        if (owner.isEmpty()) {
            return ERR_NOT_BOUND_YET;
        }
        if (!owner.equals(binding[0])) {
            reply.addProperty("ResultDescribe", "DeviceId=" + binding[1] + "&UserName=" + owner);
            return ERR_BOUND_BY_OTHER;
        }
        return OK;
    }

    /** The kept message, or null when there is none of that id. */
    public synchronized JsonObject message(int msgId) {
        for (JsonElement element : data.getAsJsonArray("messages")) {
            if (element.getAsJsonObject().get("MsgId").getAsInt() == msgId) {
                return element.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** A new alarm message of the device at time (seconds): kept, its picture stored, pushed on the long connection. */
    public int addMessage(String deviceId, int type, long time) {
        JsonObject message;
        synchronized (this) {
            JsonArray messages = data.getAsJsonArray("messages");
            int id = 1;
            for (JsonElement element : messages) {
                id = Math.max(id, element.getAsJsonObject().get("MsgId").getAsInt() + 1);
            }
            message = newMessage(id, deviceId, type, time, 0);
            messages.add(message);
            files.objects.put(pictureKey(message), CloudServer.picture(time));
        }
        JsonObject info = new JsonObject();
        info.addProperty("devid", deviceId);
        info.addProperty("msg", files.url() + "/" + pictureKey(message));
        info.addProperty("time", String.valueOf(time));
        info.addProperty("msgid", message.get("MsgId").getAsInt());
        info.addProperty("msgext", "");
        info.addProperty("type", type);
        JsonObject body = new JsonObject();
        body.addProperty("Date", message.get("MsgDate").getAsString());
        body.addProperty("Type", "ALARM");
        body.add("Type2", info);
        // Only to the device's owner and the users it is shared with.
        java.util.Set<String> users = new java.util.HashSet<>();
        users.add(owner(findDevice(deviceId)));
        JsonArray shared = data.getAsJsonObject("shares").getAsJsonArray(deviceId);
        for (int i = 0; shared != null && i < shared.size(); i++) {
            users.add(shared.get(i).getAsString());
        }
        String text = envelope("PushMsgRequest", OK, body);
        socketUsers.forEach((socket, user) -> {
            if (users.contains(user)) {
                socket.send(text);
            }
        });
        return message.get("MsgId").getAsInt();
    }

    public void forgetTokens() {
        accessTokens.clear();
        refreshTokens.clear();
    }

    /** Sends a packet to every open long connection. */
    public void push(String type, JsonObject body) {
        String text = envelope(type, OK, body);
        for (WebSocket socket : sockets) {
            socket.send(text);
        }
    }

    private class Socket extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.add(webSocket);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject request = JsonParser.parseString(text).getAsJsonObject();
            String user = user(request.getAsJsonObject("Body"));
            if (user != null) {
                socketUsers.put(webSocket, user);
            }
            String reply = answer(request.get("MessageType").getAsString(), request.getAsJsonObject("Body"));
            if (reply != null) {
                webSocket.send(reply);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
            socketUsers.remove(webSocket);
            webSocket.close(code, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(webSocket);
            socketUsers.remove(webSocket);
        }
    }
}
