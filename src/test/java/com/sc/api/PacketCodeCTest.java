/*
 * Checks PacketCodeC.INSTANCE both ways on JSON text alone. encode takes a request packet plus an
 * access token, user type and user name and writes a message with MessageType and Body. decode
 * picks the packet class from MessageType, then builds each device parameter as the class its
 * CMDType names. The tests share only that singleton, and no test depends on another's state.
 */
package com.sc.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sc.api.platfrom.bypassparam.BypassParam;
import com.sc.api.platfrom.bypassparam.BypassParamResponsePacket;
import com.sc.api.platfrom.bypassparam.GetPtzPositionResqParam;
import com.sc.api.platfrom.param.AppGetDeviceParamResponsePacket;
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.DeviceSwitchParam;
import com.sc.api.platfrom.param.NightSettingParam;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PacketCodeCTest {

    /**
     * encode must flatten devParams: the list field itself must not appear in Body, and each
     * parameter becomes one ParamArray entry that pairs its CMDType with its own fields under
     * DeviceParam. A DeviceSwitchParam goes out as cap24.
     */
    @Test
    public void setDeviceParamGoesOutAsParamArray() throws Exception {
        AppSetDeviceParamRequestPacket request = new AppSetDeviceParamRequestPacket();
        request.DeviceId = "D1";
        DeviceSwitchParam param = new DeviceSwitchParam();
        param.device_switch = 1;
        request.devParams.add(param);

        // The token, user type and user name passed here ("T", 1001, "u") are expected back in
        // Body as AccessToken, UserType and UserName, not taken from the packet.
        JSONObject json = new JSONObject(PacketCodeC.INSTANCE.encode(request, "T", 1001, "u"));

        assertEquals("AppSetDeviceParamRequest", json.getString("MessageType"));
        JSONObject body = json.getJSONObject("Body");
        assertFalse(body.has("devParams"));
        assertEquals("T", body.getString("AccessToken"));
        assertEquals(1001, body.getInt("UserType"));
        assertEquals("u", body.getString("UserName"));
        JSONArray array = body.getJSONArray("ParamArray");
        assertEquals(1, array.length());
        assertEquals("cap24", array.getJSONObject(0).getString("CMDType"));
        assertEquals(1, array.getJSONObject(0).getJSONObject("DeviceParam").getInt("device_switch"));
    }

    /**
     * decode reads ResultCode from the top level but DeviceId from Body. It builds each ParamArray
     * entry into the class its CMDType names and keeps array order: cap13 gives NightSettingParam
     * and cap24 gives DeviceSwitchParam.
     */
    @Test
    public void getDeviceParamReplyIsDecodedByCmdType() throws Exception {
        String text = "{\"MessageType\":\"AppGetDeviceParamResponse\",\"ResultCode\":3,\"Body\":{\"DeviceId\":\"D1\","
                + "\"ParamArray\":[{\"CMDType\":\"cap13\",\"DeviceParam\":{\"un_day_night\":2,\"un_auto\":1}},"
                + "{\"CMDType\":\"cap24\",\"DeviceParam\":{\"device_switch\":1}}]}}";

        AppGetDeviceParamResponsePacket response = (AppGetDeviceParamResponsePacket) PacketCodeC.INSTANCE.decode(text);

        assertEquals(3, response.ResultCode);
        assertEquals("D1", response.DeviceId);
        assertEquals(2, response.devParams.size());
        NightSettingParam night = (NightSettingParam) response.devParams.get(0);
        assertEquals(2, night.un_day_night);
        assertEquals(1, night.un_auto);
        assertEquals(1, ((DeviceSwitchParam) response.devParams.get(1)).device_switch);
    }

    /**
     * For BypassParamResponse the class is chosen by a numeric CMDType inside DeviceParam itself.
     * 4423 gives GetPtzPositionResqParam with its nested position filled, while an unlisted 12345
     * falls back to plain BypassParam, which still keeps the number.
     */
    @Test
    public void bypassReplyIsDecodedByTheCmdTypeInsideDeviceParam() throws Exception {
        BypassParamResponsePacket known = (BypassParamResponsePacket) PacketCodeC.INSTANCE.decode(
                "{\"MessageType\":\"BypassParamResponse\",\"Body\":{\"DeviceId\":\"D1\","
                        + "\"DeviceParam\":{\"CMDType\":4423,\"position\":{\"x\":5,\"y\":7}}}}");
        BypassParamResponsePacket unknown = (BypassParamResponsePacket) PacketCodeC.INSTANCE.decode(
                "{\"MessageType\":\"BypassParamResponse\",\"Body\":{\"DeviceId\":\"D1\",\"DeviceParam\":{\"CMDType\":12345}}}");

        // The text has no ResultCode, so the decoded packet is expected to report 0.
        assertEquals(0, known.ResultCode);
        assertTrue(known.bypassParam instanceof GetPtzPositionResqParam);
        assertEquals(7, ((GetPtzPositionResqParam) known.bypassParam).position.y);
        assertEquals(BypassParam.class, unknown.bypassParam.getClass());
        assertEquals(12345, unknown.bypassParam.CMDType);
    }

    /**
     * A MessageType with no matching packet class must make decode return null rather than throw.
     */
    @Test
    public void unknownMessageTypeDecodesToNull() throws Exception {
        assertNull(PacketCodeC.INSTANCE.decode("{\"MessageType\":\"NoSuchResponse\",\"Body\":{}}"));
    }
}
