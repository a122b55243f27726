/*
 * Lets the user pick an alarm sound for a device from a list fetched from the platform. A tapped
 * entry's id and url are written into the setting parameter received through the intent. The whole
 * parameter is then sent back to the device, and on success it is posted on EventBus and the
 * screen closes. Each row's label comes from looking up its VoicePlayId in a pair of parallel
 * string arrays, and its check icon shows whether that id is the one currently stored.
 */
package com.misavo.ui.setting.soundlignt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.GetVoiceInfoListRequestPacket;
import com.sc.api.platfrom.GetVoiceInfoListResponsePacket;
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.SoundLightWarnSettingParam;
import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.views.ItemViewForSetting;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VolumeTypeActivity extends BaseActivity {

    /**
     * Read from the intent in getIntentExtras; item clicks change its audio fields, and saveData
     * sends and posts this same object.
     */
    SoundLightWarnSettingParam settingParam;

    @BindView(R.id.rv_audio_type)
    RecyclerView mRvAudioType;

    VoiceInfoAdapter voiceInfoAdapter;

    /**
     * volumeNames and volumeNos are parallel: the name at index i labels the number at index i, so
     * if "3" sits at index 2 of volumeNos, a voice with VoicePlayId 3 is shown as volumeNames[2].
     */
    String[] volumeNames;
    List<String> volumeNos;

    /**
     * Packs the device id and the parameter into the intent; the parameter travels as a
     * Serializable extra and is read back with getSerializableExtra.
     */
    public static void startActivity(Context context, String device, SoundLightWarnSettingParam settingParam) {
        Intent intent = new Intent(context, VolumeTypeActivity.class);
        intent.putExtra("extra_device_id", device);
        intent.putExtra("extra_param", settingParam);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentExtras(Intent intent) {
        settingParam = (SoundLightWarnSettingParam) intent.getSerializableExtra("extra_param");
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.audio_play);

        // Both arrays are loaded before the adapter is attached, because convert reads them for
        // every row it binds.
        volumeNames = getResources().getStringArray(R.array.warn_audio_list);
        volumeNos = Arrays.asList(getResources().getStringArray(R.array.warn_audio_list_no));

        voiceInfoAdapter = new VoiceInfoAdapter();
        voiceInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped voice's id and url, then redraws every row so the check icon
                // moves to the rows whose VoicePlayId now equals un_type, and saves at once
                // without a confirm step.
                GetVoiceInfoListResponsePacket.VoiceInfo voiceNo = (GetVoiceInfoListResponsePacket.VoiceInfo) adapter.getItem(position);
                settingParam.audio.un_type = voiceNo.VoicePlayId;
                settingParam.audio.url = voiceNo.VoiceUrl;
                adapter.notifyDataSetChanged();

                saveData();
            }
        });
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRvAudioType.setLayoutManager(lm);
        mRvAudioType.setAdapter(voiceInfoAdapter);

        // The loading indicator stays up until one of the two callbacks dismisses it.
        showLoading("", true);
        //获取报警声音列表
        GetVoiceInfoListRequestPacket getVoiceInfoListRequestPacket = new GetVoiceInfoListRequestPacket();
        BasicApi.INSTANCE.sendPlatformCmd(getVoiceInfoListRequestPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket r) {
                dismissLoading();
                // A ResultCode of 0 means success; any other code is turned into a message by
                // ErrorCodeUtil. A null VoiceList leaves the list empty.
                if (r.ResultCode == 0) {
                    GetVoiceInfoListResponsePacket voiceInfoListResponsePacket = (GetVoiceInfoListResponsePacket) r;
                    if (voiceInfoListResponsePacket.VoiceList != null) {
                        voiceInfoAdapter.replaceData(voiceInfoListResponsePacket.VoiceList);
                    }
                } else {
                    showToast(getString(R.string.request_failed) + "," + ErrorCodeUtil.handlePlatResultCode(r.ResultCode));
                }
            }

            @Override
            public void onFailure(String errorCode, Exception exception) {
                dismissLoading();
                showToast(getString(R.string.request_failed));
            }
        });
    }

    class VoiceInfoAdapter extends BaseQuickAdapter<GetVoiceInfoListResponsePacket.VoiceInfo, BaseViewHolder> {

        public VoiceInfoAdapter() {
            super(R.layout.item_warn_volume);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetVoiceInfoListResponsePacket.VoiceInfo item) {
            ItemViewForSetting itemViewForSetting = (ItemViewForSetting) helper.getView(R.id.item);

            try {

                // The list holds strings, so the numeric id is turned into text before lookup; an
                // id not in volumeNos gives -1 and an empty label.
                int index = volumeNos.indexOf(item.VoicePlayId + "");
                String text = "";
                if (index >= 0) {
                    text = volumeNames[index];
                }
                itemViewForSetting.setLeftText(text);

                itemViewForSetting.setRightPicRes(settingParam.audio.un_type == item.VoicePlayId ? R.mipmap.icon_check : R.mipmap.icon_uncheck);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the whole parameter for the device in mDeviceId, a field inherited from BaseActivity.
     * On success, EventBus subscribers receive the updated parameter and the screen finishes; on
     * any failure a toast is shown and the screen stays open, with the new choice still held in
     * settingParam.
     */
    private void saveData() {
        AppSetDeviceParamRequestPacket setDeviceParamRequestPacket = new AppSetDeviceParamRequestPacket();
        setDeviceParamRequestPacket.DeviceId = mDeviceId;
        setDeviceParamRequestPacket.devParams.add(settingParam);
        BasicApi.INSTANCE.sendPlatformCmd(setDeviceParamRequestPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket r) {
                if (r.ResultCode == 0) {
                    EventBus.getDefault().post(settingParam);
                    finish();
                } else {
                    showToast(getString(R.string.request_failed) + "," + ErrorCodeUtil.handlePlatResultCode(r.ResultCode));
                }
            }

            @Override
            public void onFailure(String errorCode, Exception exception) {
                showToast(getString(R.string.request_failed));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_volume_type;
    }
}
