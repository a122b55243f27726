/*
 * Converts between packet objects and JSON text messages of the form {"MessageType": name, "Body":
 * {...}} with an optional top-level "ResultCode". A single shared instance fills four lookup
 * tables in its private constructor and only reads them afterwards. encode turns a request into a
 * Body with Gson, adds the access token, user type and user name, then runs a command-specific
 * step for device-parameter and bypass requests. decode picks the response class from MessageType
 * and fills it from Body with Gson. It then copies ResultCode, and for parameter and bypass
 * messages rebuilds the typed parameter objects by looking up each CMDType in the tables.
 */
package com.sc.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sc.api.platfrom.AppHeartRequestPacket;
import com.sc.api.platfrom.AppHeartResponsePacket;
import com.sc.api.platfrom.BindSmartDeviceRequestPacket;
import com.sc.api.platfrom.BindSmartDeviceResponsePacket;
import com.sc.api.platfrom.CheckNewerVerRequestPacket;
import com.sc.api.platfrom.CheckNewerVerResponsePacket;
import com.sc.api.platfrom.DelPushMsgRequestPacket;
import com.sc.api.platfrom.DelPushMsgResponsePacket;
import com.sc.api.platfrom.DeleteAccountRequestPacket;
import com.sc.api.platfrom.DeleteAccountResponsePacket;
import com.sc.api.platfrom.DeviceParamReportNotifyPacket;
import com.sc.api.platfrom.GetAccessTokenRequestPacket;
import com.sc.api.platfrom.GetAccessTokenResponsePacket;
import com.sc.api.platfrom.GetBindTokenRequestPacket;
import com.sc.api.platfrom.GetBindTokenResponsePacket;
import com.sc.api.platfrom.GetDeviceListRequestPacket;
import com.sc.api.platfrom.GetDeviceListResponsePacket;
import com.sc.api.platfrom.GetDevicePushStateRequestPacket;
import com.sc.api.platfrom.GetDevicePushStateResponsePacket;
import com.sc.api.platfrom.GetMsgDayNumRequestPacket;
import com.sc.api.platfrom.GetMsgDayNumResponsePacket;
import com.sc.api.platfrom.GetMsgListRequestPacket;
import com.sc.api.platfrom.GetMsgListResponsePacket;
import com.sc.api.platfrom.GetShareUserListRequestPacket;
import com.sc.api.platfrom.GetShareUserListResponsePacket;
import com.sc.api.platfrom.GetVerifyCodeRequestPacket;
import com.sc.api.platfrom.GetVerifyCodeResponsePacket;
import com.sc.api.platfrom.GetVoiceInfoListRequestPacket;
import com.sc.api.platfrom.GetVoiceInfoListResponsePacket;
import com.sc.api.platfrom.LoginCGSARequestPacket;
import com.sc.api.platfrom.LoginCGSAResponsePacket;
import com.sc.api.platfrom.LoginMsgRequestPacket;
import com.sc.api.platfrom.LoginMsgResponsePacket;
import com.sc.api.platfrom.LogoutMsgRequestPacket;
import com.sc.api.platfrom.LogoutMsgResponsePacket;
import com.sc.api.platfrom.ModifyDeviceAttrRequestPacket;
import com.sc.api.platfrom.ModifyDeviceAttrResponsePacket;
import com.sc.api.platfrom.ModifyPasswordByVerifyCodeRequestPacket;
import com.sc.api.platfrom.ModifyPasswordByVerifyCodeResponsePacket;
import com.sc.api.platfrom.ModifyUserPasswordRequestPacket;
import com.sc.api.platfrom.ModifyUserPasswordResponsePacket;
import com.sc.api.platfrom.NotifyDeviceStatusPacket;
import com.sc.api.platfrom.PushMessagePacket;
import com.sc.api.platfrom.QueryDeviceBindRequestPacket;
import com.sc.api.platfrom.QueryDeviceBindResponsePacket;
import com.sc.api.platfrom.QueryDeviceOnlineStatusRequestPacket;
import com.sc.api.platfrom.QueryDeviceOnlineStatusResponsePacket;
import com.sc.api.platfrom.QueryUserBindResultRequestPacket;
import com.sc.api.platfrom.QueryUserBindResultResponsePacket;
import com.sc.api.platfrom.SetDevicePushStateRequestPacket;
import com.sc.api.platfrom.SetDevicePushStateResponsePacket;
import com.sc.api.platfrom.SetReadedRequestPacket;
import com.sc.api.platfrom.SetReadedResponsePacket;
import com.sc.api.platfrom.UnbindSmartDeviceRequestPacket;
import com.sc.api.platfrom.UnbindSmartDeviceResponsePacket;
import com.sc.api.platfrom.UserRegisterRequestPacket;
import com.sc.api.platfrom.UserRegisterResponsePacket;
import com.sc.api.platfrom.WakeUpDeviceRequestPacket;
import com.sc.api.platfrom.WakeUpDeviceResponsePacket;
import com.sc.api.platfrom.bypassparam.BypassParam;
import com.sc.api.platfrom.bypassparam.BypassParamRequestPacket;
import com.sc.api.platfrom.bypassparam.BypassParamResponsePacket;
import com.sc.api.platfrom.bypassparam.DevSdInfoRespParam;
import com.sc.api.platfrom.bypassparam.FormatStorageReqParam;
import com.sc.api.platfrom.bypassparam.FormatStorageResqParam;
import com.sc.api.platfrom.bypassparam.GetMonthEventListResqParam;
import com.sc.api.platfrom.bypassparam.GetPtzPositionResqParam;
import com.sc.api.platfrom.bypassparam.OneClickDriveReqParam;
import com.sc.api.platfrom.bypassparam.PtzReqParam;
import com.sc.api.platfrom.bypassparam.UpgradeInfoReqParam;
import com.sc.api.platfrom.param.AppGetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.AppGetDeviceParamResponsePacket;
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.AppSetDeviceParamResponsePacket;
import com.sc.api.platfrom.param.BatteryInfoParam;
import com.sc.api.platfrom.param.CameraSwitchPlanSettingParam;
import com.sc.api.platfrom.param.CurrentTempParam;
import com.sc.api.platfrom.param.CurrentWifiInfoParam;
import com.sc.api.platfrom.param.DevParam;
import com.sc.api.platfrom.param.DeviceSwitchParam;
import com.sc.api.platfrom.param.DoorbellLedSwitchParam;
import com.sc.api.platfrom.param.DoorbellVolumeParam;
import com.sc.api.platfrom.param.HumanTrackSettingParam;
import com.sc.api.platfrom.param.LedSwitchParam;
import com.sc.api.platfrom.param.LowpowerModeSettingParam;
import com.sc.api.platfrom.param.MicSwitchParam;
import com.sc.api.platfrom.param.MirrorModeSettingParam;
import com.sc.api.platfrom.param.MotionDetectionParam;
import com.sc.api.platfrom.param.NightSettingParam;
import com.sc.api.platfrom.param.ObjTrackSettingParam;
import com.sc.api.platfrom.param.OneClickDriveSettingParam;
import com.sc.api.platfrom.param.PirSettingParam;
import com.sc.api.platfrom.param.PtzPresetParam;
import com.sc.api.platfrom.param.PtzPresetSelectedParam;
import com.sc.api.platfrom.param.PushMessageParamsSettingParam;
import com.sc.api.platfrom.param.RecordDurationParam;
import com.sc.api.platfrom.param.RemoveAlarmParam;
import com.sc.api.platfrom.param.ResetSettingParam;
import com.sc.api.platfrom.param.SdCardInfoParam;
import com.sc.api.platfrom.param.SmdAlarmSettingParam;
import com.sc.api.platfrom.param.SoundDetectionParam;
import com.sc.api.platfrom.param.SoundLightWarnSettingParam;
import com.sc.api.platfrom.param.TfRecordSettingParam;
import com.sc.api.platfrom.param.TimeZoneInfoParam;
import com.sc.api.platfrom.param.UpgradeStatusParam;
import com.sc.api.platfrom.param.VolumeSettingParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PacketCodeC {

  /**
   * The constructor is private, so this is the only instance and the tables below are built
   * exactly once, when the class is initialized.
   */
  public static final PacketCodeC INSTANCE = new PacketCodeC();
  /**
   * One Gson instance serves every encode and decode call, both for whole packets and for
   * individual parameter objects.
   */
  private static Gson JSON = new Gson();

  /**
   * Maps a command name to its request class. encode takes the MessageType from
   * requestPacket.getCommand() rather than from this table.
   */
  private final Map<String, Class<? extends RequestPacket>> requestPacketTypeMap;
  /**
   * Maps a MessageType to its response class and is consulted by decode through getResponseType; a
   * MessageType missing here makes decode return null. It also holds messages that arrive without
   * a matching request, such as status notifications and pushed messages.
   */
  private final Map<String, Class<? extends ResponsePacket>> responsePacketTypeMap;
  /**
   * Maps a CMDType string to the DevParam subclass used to deserialize one "DeviceParam" object.
   * Both the get-parameter response decoder and the parameter report notification decoder use it.
   */
  private final Map<String, Class<? extends DevParam>> devParamTypeMap;
  /**
   * Maps the numeric CMDType found inside a bypass response's "DeviceParam" to the BypassParam
   * subclass it is deserialized into.
   */
  private final Map<Integer, Class<? extends BypassParam>> bypassParamMap;

  /**
   * Registers request and response pairs under their wire names. A key must equal the MessageType
   * text exactly, and keys do not always match class names: "ModifyPasswordByVerifyResponse" maps
   * to ModifyPasswordByVerifyCodeResponsePacket and "GetUserDeviceListExResponse" to
   * GetDeviceListResponsePacket.
   */
  private PacketCodeC() {
    requestPacketTypeMap = new HashMap<>();
    responsePacketTypeMap = new HashMap<>();
    devParamTypeMap = new HashMap<>();
    bypassParamMap = new HashMap<>();

    requestPacketTypeMap.put("UserRegisterRequest", UserRegisterRequestPacket.class);
    responsePacketTypeMap.put("UserRegisterResponse", UserRegisterResponsePacket.class);
    requestPacketTypeMap.put("GetVerifyCodeRequest", GetVerifyCodeRequestPacket.class);
    responsePacketTypeMap.put("GetVerifyCodeResponse", GetVerifyCodeResponsePacket.class);
    requestPacketTypeMap.put("LoginCGSARequest", LoginCGSARequestPacket.class);
    responsePacketTypeMap.put("LoginCGSAResponse", LoginCGSAResponsePacket.class);
    requestPacketTypeMap.put("DeleteAccountRequest", DeleteAccountRequestPacket.class);
    responsePacketTypeMap.put("DeleteAccountResponse", DeleteAccountResponsePacket.class);
    requestPacketTypeMap.put("ModifyPasswordByVerifyRequest", ModifyPasswordByVerifyCodeRequestPacket.class);
    responsePacketTypeMap.put("ModifyPasswordByVerifyResponse", ModifyPasswordByVerifyCodeResponsePacket.class);
    requestPacketTypeMap.put("ModifyUserPasswordRequest", ModifyUserPasswordRequestPacket.class);
    responsePacketTypeMap.put("ModifyUserPasswordResponse", ModifyUserPasswordResponsePacket.class);
    requestPacketTypeMap.put("GetAccessTokenRequest", GetAccessTokenRequestPacket.class);
    responsePacketTypeMap.put("GetAccessTokenResponse", GetAccessTokenResponsePacket.class);
    requestPacketTypeMap.put("GetUserDeviceListExRequest", GetDeviceListRequestPacket.class);
    responsePacketTypeMap.put("GetUserDeviceListExResponse", GetDeviceListResponsePacket.class);
    requestPacketTypeMap.put("ModifyDeviceAttrRequest", ModifyDeviceAttrRequestPacket.class);
    responsePacketTypeMap.put("ModifyDeviceAttrResponse", ModifyDeviceAttrResponsePacket.class);
    requestPacketTypeMap.put("GetMsgDayNumRequest", GetMsgDayNumRequestPacket.class);
    responsePacketTypeMap.put("GetMsgDayNumResponse", GetMsgDayNumResponsePacket.class);
    requestPacketTypeMap.put("GetMsgListRequest", GetMsgListRequestPacket.class);
    responsePacketTypeMap.put("GetMsgListResponse", GetMsgListResponsePacket.class);
    requestPacketTypeMap.put("SetReadedRequest", SetReadedRequestPacket.class);
    responsePacketTypeMap.put("SetReadedResponse", SetReadedResponsePacket.class);
    requestPacketTypeMap.put("DelPushMsgRequest", DelPushMsgRequestPacket.class);
    responsePacketTypeMap.put("DelPushMsgResponse", DelPushMsgResponsePacket.class);
    requestPacketTypeMap.put("QueryDeviceBindRequest", QueryDeviceBindRequestPacket.class);
    responsePacketTypeMap.put("QueryDeviceBindResponse", QueryDeviceBindResponsePacket.class);
    requestPacketTypeMap.put("GetBindTokenRequest", GetBindTokenRequestPacket.class);
    responsePacketTypeMap.put("GetBindTokenResponse", GetBindTokenResponsePacket.class);
    requestPacketTypeMap.put("QueryUserBindResultRequest", QueryUserBindResultRequestPacket.class);
    responsePacketTypeMap.put("QueryUserBindResultResponse", QueryUserBindResultResponsePacket.class);
    requestPacketTypeMap.put("BindSmartDeviceRequest", BindSmartDeviceRequestPacket.class);
    responsePacketTypeMap.put("BindSmartDeviceResponse", BindSmartDeviceResponsePacket.class);
    requestPacketTypeMap.put("UnbindSmartDeviceRequest", UnbindSmartDeviceRequestPacket.class);
    responsePacketTypeMap.put("UnbindSmartDeviceResponse", UnbindSmartDeviceResponsePacket.class);
    requestPacketTypeMap.put("GetShareUserListRequest", GetShareUserListRequestPacket.class);
    responsePacketTypeMap.put("GetShareUserListResponse", GetShareUserListResponsePacket.class);
    requestPacketTypeMap.put("SetDevicePushStateRequest", SetDevicePushStateRequestPacket.class);
    responsePacketTypeMap.put("SetDevicePushStateResponse", SetDevicePushStateResponsePacket.class);
    requestPacketTypeMap.put("GetDevicePushStateRequest", GetDevicePushStateRequestPacket.class);
    responsePacketTypeMap.put("GetDevicePushStateResponse", GetDevicePushStateResponsePacket.class);
    requestPacketTypeMap.put("CheckNewerVerRequest", CheckNewerVerRequestPacket.class);
    responsePacketTypeMap.put("CheckNewerVerResponse", CheckNewerVerResponsePacket.class);
    requestPacketTypeMap.put("WakeUpDeviceRequest", WakeUpDeviceRequestPacket.class);
    responsePacketTypeMap.put("WakeUpDeviceResponse", WakeUpDeviceResponsePacket.class);
    requestPacketTypeMap.put("QueryDeviceOnlineStatusRequest", QueryDeviceOnlineStatusRequestPacket.class);
    responsePacketTypeMap.put("QueryDeviceOnlineStatusResponse", QueryDeviceOnlineStatusResponsePacket.class);
    requestPacketTypeMap.put("GetVoiceInfoListRequest", GetVoiceInfoListRequestPacket.class);
    responsePacketTypeMap.put("GetVoiceInfoListResponse", GetVoiceInfoListResponsePacket.class);

    requestPacketTypeMap.put("LoginRequest", LoginMsgRequestPacket.class);
    responsePacketTypeMap.put("LoginResponse", LoginMsgResponsePacket.class);
    requestPacketTypeMap.put("LogoutRequest", LogoutMsgRequestPacket.class);
    responsePacketTypeMap.put("LogoutResponse", LogoutMsgResponsePacket.class);
    requestPacketTypeMap.put("AppHeartRequest", AppHeartRequestPacket.class);
    responsePacketTypeMap.put("AppHeartResponse", AppHeartResponsePacket.class);
    // Registered only as a response: decode accepts it, but there is no request entry for it.
    responsePacketTypeMap.put("NotifyDeviceStatus", NotifyDeviceStatusPacket.class);

    // Despite the "Request" in its name, this pushed message is decoded like a response, so it
    // lives in the response table only.
    responsePacketTypeMap.put("PushMsgRequest", PushMessagePacket.class);

    // Besides the Gson pass, decode sends this type through decodeDeviceParamReportNotify to build
    // its typed parameter list.
    responsePacketTypeMap.put("DeviceParamReportNotify", DeviceParamReportNotifyPacket.class);

    // These three pairs carry nested parameter data, so encode and decode add a dedicated step for
    // each on top of the plain Gson conversion.
    requestPacketTypeMap.put("AppGetDeviceParamRequest", AppGetDeviceParamRequestPacket.class);
    responsePacketTypeMap.put("AppGetDeviceParamResponse", AppGetDeviceParamResponsePacket.class);
    requestPacketTypeMap.put("AppSetDeviceParamRequest", AppSetDeviceParamRequestPacket.class);
    responsePacketTypeMap.put("AppSetDeviceParamResponse", AppSetDeviceParamResponsePacket.class);
    requestPacketTypeMap.put("BypassParamRequest", BypassParamRequestPacket.class);
    responsePacketTypeMap.put("BypassParamResponse", BypassParamResponsePacket.class);

    // device params, keyed by CMDType
    devParamTypeMap.put("cap24", DeviceSwitchParam.class);
    // Lookup is an exact string match, so a suffixed key is a separate entry: "cap7" yields
    // PtzPresetSelectedParam while "cap7-1" yields PtzPresetParam. A CMDType absent here is
    // skipped when decoding.
    devParamTypeMap.put("cap25", MicSwitchParam.class);
    devParamTypeMap.put("cap23", LedSwitchParam.class);
    devParamTypeMap.put("cap32", MirrorModeSettingParam.class);
    devParamTypeMap.put("cap13", NightSettingParam.class);
    devParamTypeMap.put("cap63", TfRecordSettingParam.class);
    devParamTypeMap.put("cap6", PirSettingParam.class);
    devParamTypeMap.put("cap52", HumanTrackSettingParam.class);
    devParamTypeMap.put("cap51", ObjTrackSettingParam.class);
    devParamTypeMap.put("cap50", SmdAlarmSettingParam.class);
    devParamTypeMap.put("cap53", VolumeSettingParam.class);
    devParamTypeMap.put("cap17", RecordDurationParam.class);
    devParamTypeMap.put("cap41", ResetSettingParam.class);
    devParamTypeMap.put("cap29", BatteryInfoParam.class);
    devParamTypeMap.put("cap45", DoorbellLedSwitchParam.class);
    devParamTypeMap.put("cap47", RemoveAlarmParam.class);
    devParamTypeMap.put("cap35", DoorbellVolumeParam.class);
    devParamTypeMap.put("cap48", LowpowerModeSettingParam.class);
    devParamTypeMap.put("cap10", SdCardInfoParam.class);
    devParamTypeMap.put("cap11-1", CurrentTempParam.class);
    devParamTypeMap.put("cap14", CurrentWifiInfoParam.class);
    devParamTypeMap.put("cap12", TimeZoneInfoParam.class);
    devParamTypeMap.put("cap43", UpgradeStatusParam.class);
    devParamTypeMap.put("cap54", PushMessageParamsSettingParam.class);
    devParamTypeMap.put("cap16", MotionDetectionParam.class);
    devParamTypeMap.put("cap19", SoundDetectionParam.class);
    devParamTypeMap.put("cap37", CameraSwitchPlanSettingParam.class);
    devParamTypeMap.put("cap40", SoundLightWarnSettingParam.class);
    devParamTypeMap.put("cap7", PtzPresetSelectedParam.class);
    devParamTypeMap.put("cap7-1", PtzPresetParam.class);
    devParamTypeMap.put("cap40-1", OneClickDriveSettingParam.class);

    // bypass params, keyed by numeric CMDType
    bypassParamMap.put(4097, PtzReqParam.class);
    // Keys are compared as boxed integers against the value read with optInt, so a "DeviceParam"
    // carrying CMDType 986 is deserialized as DevSdInfoRespParam. Numbers not listed fall back to
    // a bare BypassParam.
    bypassParamMap.put(4372, UpgradeInfoReqParam.class);
    bypassParamMap.put(986, DevSdInfoRespParam.class);
    bypassParamMap.put(987, FormatStorageReqParam.class);
    bypassParamMap.put(988, FormatStorageResqParam.class);
    bypassParamMap.put(972, GetMonthEventListResqParam.class);
    bypassParamMap.put(4423, GetPtzPositionResqParam.class);
    bypassParamMap.put(4608, OneClickDriveReqParam.class);
  }

  /**
   * Builds the outgoing text in layers: the Gson output of the packet becomes the Body, generic
   * fields are added, then a command-specific step may rewrite parts of the Body before it is
   * attached. For example, token "t1", userType 1 and userName "u1" on a packet with no UserName
   * field give a Body containing AccessToken "t1", UserType 1 and UserName "u1".
   */
  public String encode(RequestPacket requestPacket, String token, int userType, String userName) throws Exception {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("MessageType", requestPacket.getCommand());
    // The Gson output is reparsed into a JSONObject so that keys can be added or removed by name.
    // Gson omits null fields by default, so such fields are absent from the Body.
    String bodyJson = JSON.toJson(requestPacket);
    JSONObject bodyJsonObj = new JSONObject(bodyJson);
    // A null or empty token leaves out AccessToken entirely instead of sending an empty value.
    if (!TextUtils.isEmpty(token)) {
      bodyJsonObj.put("AccessToken", token);
    }
    // UserType is written unconditionally and replaces any UserType that Gson produced from the
    // packet.
    bodyJsonObj.put("UserType", userType);
    try {
      // if userName field already exists,then not modify it.
      if (TextUtils.isEmpty(bodyJsonObj.optString("UserName"))) {
        // userName field is null or not exists.
        if (!TextUtils.isEmpty(userName)) {
          // optString returns "" for a missing key, so a packet whose UserName is an empty string
          // is treated as having none and receives the supplied name.
          bodyJsonObj.put("UserName", userName);
        }
      }
    } catch (Exception e) {
      if (!TextUtils.isEmpty(userName)) {
        bodyJsonObj.put("UserName", userName);
      }
    }

    // The cast relies on getCommand(): a packet reporting one of these names must be an instance
    // of the matching class, or a ClassCastException is thrown. These steps run after the generic
    // fields, so their keys replace whatever Gson wrote under the same names.
    if (TextUtils.equals(requestPacket.getCommand(), "AppGetDeviceParamRequest")) {
      AppGetDeviceParamRequestPacket request = (AppGetDeviceParamRequestPacket) requestPacket;
      encodeGetDeviceParamRequest(bodyJsonObj, request);
    } else if (TextUtils.equals(requestPacket.getCommand(), "AppSetDeviceParamRequest")) {
      AppSetDeviceParamRequestPacket request = (AppSetDeviceParamRequestPacket) requestPacket;
      encodeSetDeviceParamRequest(bodyJsonObj, request);
    } else if (TextUtils.equals(requestPacket.getCommand(), "BypassParamRequest")) {
      BypassParamRequestPacket request = (BypassParamRequestPacket) requestPacket;
      encodeBypassParamRequest(bodyJsonObj, request);
    }
    // Body is attached only after every step above, so all changes to bodyJsonObj are included in
    // the result.
    jsonObject.put("Body", bodyJsonObj);

    return jsonObject.toString();
  }

  /**
   * Parses one incoming message. MessageType and Body are required: getString and getJSONObject
   * throw JSONException when either is missing, and the exception propagates to the caller.
   * ResultCode is read from the top level, beside Body, and falls back to 0 when absent or not an
   * integer. An unregistered MessageType yields null rather than an exception.
   */
  public ResponsePacket decode(String text) throws Exception {
    JSONObject jsonObject = new JSONObject(text);
    String messageType = jsonObject.getString("MessageType");
    JSONObject bodyObject = jsonObject.getJSONObject("Body");
    int resultCode = 0;
    try {
      resultCode = jsonObject.getInt("ResultCode");
    } catch (Exception e) {
      resultCode = 0;
    }
    Class<? extends ResponsePacket> type = getResponseType(messageType);
    if (type != null) {
      // Gson fills the declared fields of the chosen class from Body; keys with no matching field
      // are ignored.
      ResponsePacket responsePacket = JSON.fromJson(bodyObject.toString(), type);
      // ResultCode is set after Gson so the top-level value wins over any ResultCode key inside
      // Body.
      responsePacket.ResultCode = resultCode;
      // The extra steps overwrite DeviceId, with "" when it is missing, and fill the parameter
      // fields that Gson could not build, since nested parameters need their CMDType to pick a
      // concrete class.
      if (TextUtils.equals(messageType, "AppGetDeviceParamResponse")) {
        AppGetDeviceParamResponsePacket response = (AppGetDeviceParamResponsePacket) responsePacket;
        decodeGetDeviceParamResponse(response, bodyObject);
      } else if (TextUtils.equals(messageType, "AppSetDeviceParamResponse")) {
        AppSetDeviceParamResponsePacket response = (AppSetDeviceParamResponsePacket) responsePacket;
        decodeSetDeviceParamResponse(response, bodyObject);
      } else if (TextUtils.equals(messageType, "DeviceParamReportNotify")) {
        DeviceParamReportNotifyPacket response = (DeviceParamReportNotifyPacket) responsePacket;
        decodeDeviceParamReportNotify(response, bodyObject);
      } else if (TextUtils.equals(messageType, "BypassParamResponse")) {
        BypassParamResponsePacket response = (BypassParamResponsePacket) responsePacket;
        decodeBypassParamResponse(response, bodyObject);
      }

      return responsePacket;
    }
    return null;
  }

  /**
   * Rewrites DeviceId and CMDTypeList in the Body from the packet fields. A null CMDTypeList
   * produces an empty JSON array rather than omitting the key.
   */
  private void encodeGetDeviceParamRequest(JSONObject jsonObject, AppGetDeviceParamRequestPacket request) throws JSONException {
    jsonObject.put("DeviceId", request.DeviceId);
    JSONArray jsonArray = new JSONArray();
    for (int i = 0; request.CMDTypeList != null && i < request.CMDTypeList.size(); i++) {
      jsonArray.put(i, request.CMDTypeList.get(i));
    }
    jsonObject.put("CMDTypeList", jsonArray);
  }

  /**
   * Replaces the Gson form of devParams with "ParamArray", whose entries wrap each parameter as
   * {"CMDType": value, "DeviceParam": {...}}, with the CMDType taken from param.getCMDType(). A
   * null or empty list gives an empty ParamArray. For one parameter whose getCMDType() returns
   * "cap24", the array holds a single such object with that CMDType.
   */
  private void encodeSetDeviceParamRequest(JSONObject jsonObject, AppSetDeviceParamRequestPacket request) throws JSONException {
    // Without this removal the Body would carry the parameters twice, once under devParams without
    // their CMDType wrapper.
    jsonObject.remove("devParams");
    jsonObject.put("DeviceId", request.DeviceId);
    JSONArray paramJson = new JSONArray();
    for (int i = 0; request.devParams != null && i < request.devParams.size(); i++) {
      DevParam param = request.devParams.get(i);
      JSONObject devParamObject = new JSONObject();
      devParamObject.put("CMDType", param.getCMDType());
      String paramBody = JSON.toJson(param);
      JSONObject paramBodyObject = new JSONObject(paramBody);
      devParamObject.put("DeviceParam", paramBodyObject);
      paramJson.put(i, devParamObject);
    }
    jsonObject.put("ParamArray", paramJson);
  }

  /**
   * Starts a new devParams list and fills it from "ParamArray" in order, resolving each entry's
   * class through devParamTypeMap. A missing ParamArray leaves an empty list, not null.
   */
  private void decodeGetDeviceParamResponse(AppGetDeviceParamResponsePacket response, JSONObject jsonObject) throws JSONException {
    response.DeviceId = jsonObject.optString("DeviceId");
    JSONArray paramArray = jsonObject.optJSONArray("ParamArray");
    response.devParams = new ArrayList<>();
    for (int i = 0; paramArray != null && i < paramArray.length(); i++) {
      // getJSONObject throws if an element is not an object, which aborts the whole decode call.
      JSONObject item = paramArray.getJSONObject(i);
      String cmdType = item.optString("CMDType");
      JSONObject paramJson = item.optJSONObject("DeviceParam");
      // An entry whose CMDType is not in devParamTypeMap is skipped. A null "DeviceParam" object
      // would throw at the toString call below.
      Class paramType = devParamTypeMap.get(cmdType);
      if (paramType == null) {
        continue;
      }
      DevParam param = (DevParam) JSON.fromJson(paramJson.toString(), paramType);
      response.devParams.add(param);
    }
  }

  /**
   * Only DeviceId is copied; the rest of this response comes from the Gson pass in decode.
   */
  private void decodeSetDeviceParamResponse(AppSetDeviceParamResponsePacket response, JSONObject jsonObject) {
    response.DeviceId = jsonObject.optString("DeviceId");
  }

  /**
   * Uses the same per-entry lookup as decodeGetDeviceParamResponse, but appends to
   * response.devParams without creating the list, so that list must be non-null after the Gson
   * pass. Entries with an unknown CMDType are skipped.
   */
  private void decodeDeviceParamReportNotify(DeviceParamReportNotifyPacket response, JSONObject jsonObject) throws JSONException {
    response.DeviceId = jsonObject.optString("DeviceId");
    JSONArray paramArray = jsonObject.optJSONArray("ParamArray");
    for (int i = 0; paramArray != null && i < paramArray.length(); i++) {
      JSONObject item = paramArray.getJSONObject(i);
      String cmdType = item.optString("CMDType");
      JSONObject paramJson = item.optJSONObject("DeviceParam");
      Class paramType = devParamTypeMap.get(cmdType);
      if (paramType == null) {
        continue;
      }
      DevParam param = (DevParam) JSON.fromJson(paramJson.toString(), paramType);
      response.devParams.add(param);
    }
  }

  /**
   * Only DeviceId is added; all other Body fields come from the Gson serialization done in encode.
   */
  private void encodeBypassParamRequest(JSONObject jsonObject, BypassParamRequestPacket request) throws JSONException {
    jsonObject.put("DeviceId", request.DeviceId);
  }

  /**
   * Copies DeviceId, then turns "DeviceParam" into a single BypassParam chosen by its numeric
   * CMDType.
   */
  private void decodeBypassParamResponse(BypassParamResponsePacket response, JSONObject jsonObject) {
    response.DeviceId = jsonObject.optString("DeviceId");
    JSONObject deviceParam = jsonObject.optJSONObject("DeviceParam");
    // CMDType is read from inside "DeviceParam", not from Body. A missing value yields 0, which
    // has no mapping here. A missing "DeviceParam" object leaves bypassParam unset.
    if (deviceParam == null) {
      return;
    }
    int cmdType = deviceParam.optInt("CMDType");
    Class paramType = bypassParamMap.get(cmdType);
    if (paramType != null) {
      // The whole "DeviceParam" object, CMDType included, is handed to Gson, so the mapped class
      // receives every key of it; for example CMDType 4097 produces a PtzReqParam.
      response.bypassParam = (BypassParam) JSON.fromJson(deviceParam.toString(), paramType);
    } else {
      // unknown bypass types keep only their CMDType
      response.bypassParam = new BypassParam(cmdType);
    }
  }

  /**
   * Exact-match lookup that returns null for any name not registered in the constructor.
   */
  private Class<? extends ResponsePacket> getResponseType(String command) {
    return responsePacketTypeMap.get(command);
  }
}
