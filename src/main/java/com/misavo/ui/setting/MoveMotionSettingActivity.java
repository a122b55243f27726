/*
 * Lets the user view and change a device's motion detection settings: an on/off switch, a
 * sensitivity level and a region grid drawn over the device's cached snapshot. initEventAndData
 * sets up the views and loads the snapshot, then requests the "cap16" parameters. The reply fills
 * mParam and, depending on devCap.motionType, is shown by either showSettingMoveMotionView or
 * showDetection. Switch, level and select-all changes only reveal the save text; tapping it runs
 * saveData, which reads the current views and sends a new MotionDetectionParam through
 * updateSettingMoveMotion. mParam is shared between load and save so the area fields read from the
 * device are sent back unchanged.
 */
package com.misavo.ui.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.param.AppGetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.AppGetDeviceParamResponsePacket;
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.MotionDetectionParam;
import com.misavo.R;
import com.misavo.common.MotionDetectMode;
import com.misavo.common.entity.DeviceCapability;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.utils.FileUtils;
import com.misavo.utils.Utils;
import com.misavo.views.ItemViewForSetting;
import com.misavo.views.MotionLevelView;
import com.misavo.views.PointInPathView;

import java.io.File;
import java.util.List;

public class MoveMotionSettingActivity extends BaseActivity implements ItemViewForSetting.OnCheckedChangeListener,
  MotionLevelView.OnMotionLevelChangedListener {


  @BindView(R.id.right_text)
  TextView mRightText;
  @BindView(R.id.mlv_move)
  MotionLevelView mMlvMove;
  @BindView(R.id.btn_select_all)
  Button mBtnSelectAll;
  @BindView(R.id.siv_move_switch)
  ItemViewForSetting mSivMoveSwitch;
  @BindView(R.id.tv_move_description)
  TextView mTvMoveDescription;
  @BindView(R.id.iv_selected_view)
  ImageView mIvSelectedView;
  @BindView(R.id.ll_yundon)
  LinearLayout mLinearLayoutYunDon;
  @BindView(R.id.pipv)
  PointInPathView mPipv;

  /**
   * View level derived from the device sensitivity in the load callback: 100, 50 or 0.
   */
  int detectLevel;
  /**
   * Per-cell region flags, 16 entries when filled; stays null unless the device reports AUTO mode
   * with sub-mode 3.
   */
  boolean[] selectedStatus;
  DeviceCapability devCap;
  /**
   * Whether every cell is selected; it decides the select-all button label and what the next tap
   * on that button does.
   */
  boolean isSelectAll = false;
  /**
   * Last parameters read from the device; it starts as a new instance so saveData can copy its
   * area fields even before the read reply arrives.
   */
  MotionDetectionParam mParam = new MotionDetectionParam();

  @Override
  protected int getLayoutId() {
    return R.layout.layout_move_motion_setting;
  }

  @Override
  protected void getIntentExtras(Intent intent) {

  }

  @Override
  protected void initEventAndData(Bundle savedInstanceState) {
    setTitles(R.string.setting_move_motion);
    mRightText.setText(R.string.save);
    // The right icon button is hidden, leaving the save text as the header action.
    findViewById(R.id.ibtn_right).setVisibility(View.GONE);
    // The grid stays hidden until the device parameters arrive, when showGrid(true) turns it on.
    mPipv.setShowGrid(false);
    mSivMoveSwitch.setOnCheckedChangeListener(this);
    mMlvMove.setOnMotionLevelChangedListener(this);
    mTvMoveDescription.setVisibility(View.VISIBLE);
    String summary_html = getResources().getString(R.string.move_description);
    // Image sources in the description are drawable resource ids, shown at two thirds of their size
    Html.ImageGetter imgGetter = new Html.ImageGetter() {

      @Override
      public Drawable getDrawable(String source) {
        // Integer.parseInt throws on a non-numeric source, so every img src in the description
        // string must be a resource id.
        int id = Integer.parseInt(source);
        Drawable d = ContextCompat.getDrawable(mActivity, id);
        // Example: a 90x60 drawable gets bounds of 60x40; integer division drops any remainder.
        d.setBounds(0, 0, d.getIntrinsicWidth() * 2 / 3, d.getIntrinsicHeight() * 2 / 3);
        return d;
      }
    };
    mTvMoveDescription.setText(Html.fromHtml(summary_html, imgGetter, null));

    devCap = mDevice.getDeviceCapability();
    // For motionType 2 the region view gets its own paint colors before any data arrives.
    if (devCap != null && devCap.motionType == 2) {
      int mianButtonDisableColor = getResources().getColor(R.color.mainButtonDisableColor);
      int colorAccent = getResources().getColor(R.color.colorAccent);
      int colorTransparent = getResources().getColor(R.color.colorAccent);
      mPipv.setPaintColor(mianButtonDisableColor, colorAccent, colorTransparent);
    }

    // The cached snapshot for this device is the backdrop the region grid is drawn over.
    String snapshotPath = FileUtils.getDeviceSnapshot(mDeviceId);
    showMotionPartView(snapshotPath);

    AppGetDeviceParamRequestPacket packet = new AppGetDeviceParamRequestPacket();
    packet.DeviceId = mDeviceId;
    // Requests only the "cap16" group; the reply's first devParams entry is then cast to
    // MotionDetectionParam.
    packet.CMDTypeList.add("cap16");

    BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
      @Override
      public void onSuccess(ResponsePacket responsePacket) {
        if (responsePacket.ResultCode == 0) {
          AppGetDeviceParamResponsePacket packet = (AppGetDeviceParamResponsePacket) responsePacket;
          mParam = (MotionDetectionParam) packet.devParams.get(0);

          // Maps device sensitivity to the level control: 30 gives 100, 60 gives 50, any other
          // value gives 0. updateSettingMoveMotion applies the inverse but sends 90 for any level
          // other than 100 or 50.
          detectLevel = mParam.c_sensitivity == 30 ? 100 : mParam.c_sensitivity == 60 ? 50 : 0;
          // Only in this mode is un_enable unpacked into 16 cell flags; otherwise selectedStatus
          // keeps its earlier value, which is null on first load.
          if (mParam.un_mode == MotionDetectMode.AUTO && mParam.un_submode == 3) {
            selectedStatus = Utils.parserIntEnable2BooleanArray(mParam.un_enable, 16);
          }
          // A missing capability, motionType 3 and any type other than 2 use the boolean-grid
          // view; only type 2 uses the list-based view with the device's area size.
          if (devCap == null || devCap.motionType == 3) {
            showSettingMoveMotionView(mParam.c_switch == 1, detectLevel, selectedStatus);
          } else if (devCap.motionType == 2) {
            showDetection(mParam.c_switch == 1, detectLevel, mParam.un_enable_str, mParam.rect_x, mParam.rect_y);
          } else {
            showSettingMoveMotionView(mParam.c_switch == 1, detectLevel, selectedStatus);
          }
          showGrid(true);
        } else {
          // A non-zero result code closes the screen after showing the mapped message, as does a
          // request failure below.
          showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
          mActivity.finish();
        }
      }

      @Override
      public void onFailure(String error, Exception e) {
        showToast(getString(R.string.request_failed));
        mActivity.finish();
      }
    });
  }

  @Override
  public void onMotionLevelChanged(View view, int which) {
    // Any level change reveals the save text; nothing is sent until it is tapped.
    mRightText.setVisibility(View.VISIBLE);
  }

  @OnClick({R.id.btn_select_all, R.id.right_text})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_select_all:
        // Toggles between selecting and clearing every cell; the label then offers the opposite
        // action.
        isSelectAll = !isSelectAll;
        mBtnSelectAll.setText(getString(isSelectAll ? R.string.message_cancel_select_all : R.string.select_add));
        mRightText.setVisibility(View.VISIBLE);
        mPipv.selectAll(isSelectAll);
        break;
      case R.id.right_text:
        saveData();
        break;
    }
  }

  private void saveData() {
    // Must take the same branch as the load callback: boolean-grid types send itemStatus as
    // un_enable, type 2 sends the selected list as un_enable_str.
    if (devCap == null || devCap.motionType == 3) {
      boolean[] itemStatus = mPipv.getItemStatus();
      updateSettingMoveMotion(mSivMoveSwitch.isSwitchChecked(), mMlvMove.getLevel(), null, itemStatus);
    } else if (devCap.motionType == 2) {
      List<Integer> status = mPipv.getSelectedList();
      updateSettingMoveMotion(mSivMoveSwitch.isSwitchChecked(), mMlvMove.getLevel(), status, null);
    } else {
      boolean[] itemStatus = mPipv.getItemStatus();
      updateSettingMoveMotion(mSivMoveSwitch.isSwitchChecked(), mMlvMove.getLevel(), null, itemStatus);
    }

  }

  /**
   * Shows the switch, level and boolean grid. When status is null or empty the grid is left
   * unchanged and isSelectAll becomes true, so the button offers cancel-select-all. Example:
   * {true, false, ...} stops at index 1 and sets isSelectAll to false.
   */
  public void showSettingMoveMotionView(boolean checked, int level, boolean[] status) {
    setLinearLayoutYunDon(checked);
    mSivMoveSwitch.setChecked(checked);
    mMlvMove.setLevel(level);
    if (status != null && status.length > 0) {
      mPipv.setItemStatusList(status);
    }
    boolean flag = true;
    if (status != null && status.length > 0) {
      for (int i = 0; i < status.length; i++) {
        if (!status[i]) {
          flag = false;
          break;
        }
      }
    }
    isSelectAll = flag;
    mBtnSelectAll.setText(getString(isSelectAll ? R.string.message_cancel_select_all : R.string.select_add));
  }

  /**
   * List-based counterpart used for motionType 2: an entry of 0 marks an unselected cell, and any
   * 0 makes isSelectAll false; width and height size the drawing area.
   */
  public void showDetection(boolean checked, int level, List<Integer> status, int width, int height) {
    mSivMoveSwitch.setChecked(checked);
    mMlvMove.setLevel(level);
    mPipv.setItemStatusList(status);
    mPipv.setArea(width, height);
    boolean flag = true;
    for (int i = 0; i < status.size(); i++) {
      if (status.get(i) == 0) {
        flag = false;
      }
    }
    isSelectAll = flag;
    mBtnSelectAll.setText(getString(isSelectAll ? R.string.message_cancel_select_all : R.string.select_add));
  }

  public void showGrid(boolean showGrid) {
    mPipv.setShowGrid(showGrid);
  }

  /**
   * Glide's signature is the file's modified time, so a newer snapshot at the same path is
   * reloaded rather than taken from cache; a missing file leaves the signature without a
   * timestamp, and a failed load shows the error image.
   */
  public void showMotionPartView(String snapshotPath) {
    String signature = "";
    File file = new File(snapshotPath);
    if (file.exists()) {
      signature += file.lastModified();
    }
    Glide.with(this)
      .load(snapshotPath)
      .placeholder(R.mipmap.ic_fg_device_item)
      .signature(new StringSignature(signature))
      .crossFade(300)
      .error(R.mipmap.ic_fg_device_item)
      .into(mIvSelectedView);
    mIvSelectedView.setScaleType(ImageView.ScaleType.FIT_XY);
  }

  /**
   * Shows the mLinearLayoutYunDon section only while detection is switched on.
   */
  public void setLinearLayoutYunDon(boolean visible) {
    if (visible) {
      mLinearLayoutYunDon.setVisibility(View.VISIBLE);
    } else {
      mLinearLayoutYunDon.setVisibility(View.GONE);
    }
  }


  @Override
  public void onCheckedChanged(ItemViewForSetting itemView, boolean checked) {
    // Flipping the switch shows or hides that section immediately, before anything is saved.
    mRightText.setVisibility(View.VISIBLE);
    setLinearLayoutYunDon(checked);
  }

  /**
   * Builds a fresh MotionDetectionParam from the view state; un_width, un_height, rect_x and
   * rect_y are copied from mParam so the device keeps its reported area. Example: level 50 with
   * the switch on sends c_switch 1 and c_sensitivity 60.
   */
  public void updateSettingMoveMotion(boolean isChecked, int level, List<Integer> status, boolean[] selectedStatus) {
    int sensitivity = level == 100 ? 30 : level == 50 ? 60 : 90;
    MotionDetectionParam param = new MotionDetectionParam();
    param.c_switch = isChecked ? 1 : 0;
    param.c_sensitivity = sensitivity;
    // A null or empty list leaves un_enable_str as the new object holds it.
    if (status != null && !status.isEmpty()) {
      param.un_enable_str = status;
    }

    param.un_width = mParam.un_width;
    param.un_height = mParam.un_height;
    param.rect_x = mParam.rect_x;
    param.rect_y = mParam.rect_y;

    if (selectedStatus != null && selectedStatus.length > 0) {
      // Packs the flags into the integer form that the load path unpacks with
      // parserIntEnable2BooleanArray.
      param.un_enable = Utils.parserBooleanArray2IntEnable(selectedStatus);
    }

    AppSetDeviceParamRequestPacket packet = new AppSetDeviceParamRequestPacket();
    packet.DeviceId = mDeviceId;
    packet.devParams.add(param);

    BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
      @Override
      public void onSuccess(ResponsePacket responsePacket) {
        // The screen stays open after a save and mParam is not refreshed, so later saves still
        // copy the area fields read at load.
        if (responsePacket.ResultCode == 0) {
          showToast(getString(R.string.set_success));
        } else {
          showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
        }
      }

      @Override
      public void onFailure(String error, Exception e) {
        showToast(getString(R.string.setting_failed));
      }
    });
  }
}
