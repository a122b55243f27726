/*
 * Shows a day-by-day list of platform push messages. A horizontal strip of days sits on top, a
 * swipeable, pageable message list sits below, and a bottom-sheet dialog filters by device and
 * message type. A refresh with no day selected first asks the platform how many days exist, builds
 * the strip and selects its last day, which then fetches that day's first page. Filter edits go to
 * temp lists and are copied into the live lists, which every read, delete and list request
 * carries, only on confirm. Edit mode turns the list into multi-select for batch read or delete,
 * and each data change pushes an unread count to HomePageActivity.
 */
package com.misavo.ui.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;
import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.DelPushMsgRequestPacket;
import com.sc.api.platfrom.GetMsgDayNumRequestPacket;
import com.sc.api.platfrom.GetMsgDayNumResponsePacket;
import com.sc.api.platfrom.GetMsgListRequestPacket;
import com.sc.api.platfrom.GetMsgListResponsePacket;
import com.sc.api.platfrom.SetReadedRequestPacket;
import com.misavo.R;
import com.misavo.common.entity.DayTime;
import com.misavo.common.entity.Device;
import com.misavo.common.entity.MsgInfo;
import com.misavo.ui.base.BaseFragment;
import com.misavo.ui.homepage.msgdetail.MsgFilePlay1Activity;
import com.misavo.utils.DateUtils;
import com.misavo.utils.DialogUtil;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.utils.Utils;
import com.misavo.utils.eventbus.EventMsgInfo;
import com.misavo.utils.manager.DeviceManager;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ibtn_select)
    ImageButton mIbtnSelect;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.swipe_recycler_view)
    SwipeRecyclerView mSwipeRecyclerView;
    @BindView(R.id.btn_read)
    Button mBtnRead;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.rl_bottom)
    View mRlBottom;
    @BindView(R.id.tv_total)
    TextView mTvTotal;

    /**
     * MessageAdapter reads mMessageDataList directly, so every change to that list must be
     * followed by a matching notify call on this adapter.
     */
    MessageAdapter mMessageAdapter;
    DayTimeAdapter mDayTimeAdapter;
    /**
     * Rebuilt by doGetMsgNum. The last entry is the one selected first, and onReceiveMsg only
     * accepts live messages while that last entry is selected.
     */
    List<DayTime> mDayTimeList = new ArrayList<>();
    /**
     * Stays null until doGetMsgNum picks a day, and refresh() uses that null to fetch the day list
     * first. startTime and endTime are milliseconds and are divided by 1000 into seconds for
     * requests, so 1,700,000,000,000 ms is sent as 1,700,000,000.
     */
    DayTime mSelectedDayTime;
    /**
     * Sent as Offset in every list request, so each page asks for up to 20 messages.
     */
    final int OFF_SET = 20;
    /**
     * This and the next two values are passed to doGetMsgList as ReqType and decide how the reply
     * is merged and which refresh-layout finish call ends the spinner.
     */
    final int REFRESH_DATA = 1001;
    final int LOAD_MORE_DATA = 1002;
    final int SELECT_SEARCH_DATA = 1003;
    /*选择筛选条件视图相关*/
    Dialog mSelectDialog;
    RecyclerView rvDevList;
    RecyclerView rvTypeList;

    DeviceFilterAdapter mDeviceAdapter;
    MsgTypeFilterAdapter mAlarmTypeAdapter;

    /**
     * These are the live filters sent with every request. An empty list places no constraint on
     * that dimension, both here and in isFilter.
     */
    List<String> mSelectedDeviceIDs = new ArrayList<>();
    /**
     * Only the dialog's adapters edit this list. It is reseeded from the live list each time the
     * dialog opens, so closing without confirming drops the edits.
     */
    List<String> mSelectedDeviceIDsTemp = new ArrayList<>();//数据筛选设备选择临时备份
    List<Integer> mSelectedMsgTypes = new ArrayList<>();
    List<Integer> mSelectedMsgTypesTemp = new ArrayList<>();//数据筛选时，消息选择备份
    /**
     * Lists the type codes offered in the filter dialog, in display order. It is filled once by
     * initSupportMsyTypes.
     */
    List<Integer> mSupportTypeList = new ArrayList<>();

    /**
     * Positions handed to the swipe-menu and click listeners index straight into this list, so it
     * must stay in the same order as the adapter shows.
     */
    List<MsgInfo> mMessageDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void getIntentExtras(Bundle extras) {

    }

    @Override
    protected void initEventAndData() {
        // INVISIBLE rather than GONE keeps the bottom bar's space in the layout while it is hidden
        // outside edit mode.
        mRlBottom.setVisibility(View.INVISIBLE);
        initSupportMsyTypes();
        initDayTimeRecyclerView();
        initSmartRefreshLayout();
        initSwipeRecyclerView();
        // The listeners must already be set at this point: autoRefresh fires onRefresh, which
        // calls refresh(), and with no day selected that starts doGetMsgNum.
        mRefreshLayout.autoRefresh();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down stops onReceiveMsg from touching the adapter
        // and views after they are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * MsgTypeFilterAdapter has labels for these three codes. A code added here without a case
     * there would show a button with no label set.
     */
    protected void initSupportMsyTypes() {
        mSupportTypeList.add(1);
        mSupportTypeList.add(4);
        mSupportTypeList.add(66);
    }

    protected void initDayTimeRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_common_list_divider_2));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mDayTimeAdapter = new DayTimeAdapter();
        mRecyclerView.setAdapter(mDayTimeAdapter);
        // Tapping a day reloads its first page, while tapping the day that is already selected
        // only redraws the strip.
        mDayTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DayTime dayTime = mDayTimeList.get(position);
                // Busy check: while a refresh or load-more is still running, a new day is refused
                // so two list replies cannot interleave in mMessageDataList.
                if (mRefreshLayout.isRefreshing() || mRefreshLayout.isLoading()) {
                    showToast(getString(R.string.refreshing_wait_));
                    return;
                }
                if (mSelectedDayTime == null || mSelectedDayTime.startTime != dayTime.startTime) {
                    mSelectedDayTime = dayTime;
                    // Passing MsgId 0 with a null MsgDate asks for the first page, and
                    // REFRESH_DATA makes the reply replace the whole list.
                    doGetMsgList(0, null, OFF_SET, (int) (mSelectedDayTime.startTime / 1000), (int) (mSelectedDayTime.endTime / 1000), REFRESH_DATA);
                }
                // Every item is redrawn because convert compares each startTime with
                // mSelectedDayTime, so both the old and the new selected day change colours.
                adapter.notifyItemRangeChanged(0, mDayTimeList.size());
            }
        });
    }

    class DayTimeAdapter extends BaseQuickAdapter<DayTime, BaseViewHolder> {

        /**
         * Indexed by DateUtils.getWeekDayByTime, so the array needs an entry for every index that
         * call can return.
         */
        String[] weekDays = getResources().getStringArray(R.array.week_day);

        public DayTimeAdapter() {
            super(R.layout.item_day_time);
        }

        @Override
        protected void convert(BaseViewHolder holder, DayTime item) {
            // Selection here is found by matching startTime, not by the isSelected flag, so it
            // follows mSelectedDayTime however that was set. convert therefore needs
            // mSelectedDayTime to be non-null.
            boolean isSelected = item.startTime == mSelectedDayTime.startTime;
            holder.setBackgroundColor(R.id.fl, isSelected ? getResources().getColor(R.color.color_day_time_selected) : getResources().getColor(R.color.color_day_time));
            holder.setTextColor(R.id.tv_week, isSelected ? getResources().getColor(R.color.white) : getResources().getColor(R.color._999999));
            holder.setTextColor(R.id.tv_day, isSelected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.textColor));
            int weekDayByTime = DateUtils.getWeekDayByTime(item.startTime);
            holder.setText(R.id.tv_week, weekDays[weekDayByTime]);
            holder.setText(R.id.tv_day, DateUtils.stampToDate(item.startTime, "MM/dd"));
        }
    }

    protected void initSmartRefreshLayout() {
        ClassicsHeader refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        refreshHeader.setSpinnerStyle(SpinnerStyle.FixedBehind);
        refreshHeader.setEnableLastTime(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull while load-more is running is ended at once, so refresh and load-more
                // never run together.
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishRefresh();
                    return;
                }
                refresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more needs a selected day for its time range. Without one, or during a
                // refresh, it finishes immediately.
                if (refreshLayout.isRefreshing() || mSelectedDayTime == null) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The cursor is the last loaded message's MsgId and MsgDate. With an empty list it
                // falls back to 0 and null, the same values as a first-page request.
                int MsgId = mMessageDataList.size() > 0 ? mMessageDataList.get(mMessageDataList.size() - 1).MsgId : 0;
                String msgDate = mMessageDataList.size() > 0 ? mMessageDataList.get(mMessageDataList.size() - 1).MsgDate : null;
                doGetMsgList(MsgId, msgDate, OFF_SET, (int) (mSelectedDayTime.startTime / 1000), (int) (mSelectedDayTime.endTime / 1000), LOAD_MORE_DATA);
            }
        });
    }

    protected void initSwipeRecyclerView() {
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mMessageAdapter = new MessageAdapter();
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                swipeRightMenu.setOrientation(SwipeMenu.HORIZONTAL);
                // 各种文字和图标属性设置。
                int width = getResources().getDimensionPixelSize(R.dimen.w_140px);
                // The right-side menu has one delete item whose width comes from a dimension
                // resource and whose height fills the row.
                SwipeMenuItem swipeMenuItem = new SwipeMenuItem(mActivity)
                        .setBackground(R.drawable.slt_cred)
                        .setText(R.string.delete)
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(swipeMenuItem); // 添加一个按钮到右侧菜单。
            }
        };
        mSwipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // A single swiped message is deleted only after the user confirms in this dialog.
                DialogUtil.showDialog(mActivity, getString(R.string.delete_can_not_), "", getString(R.string.cancel), getString(R.string.delete), new DialogUtil.DialogListener() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        dialog.dismiss();
                        // adapterPosition is the position when the menu was clicked, and it is
                        // used as an index into mMessageDataList.
                        MsgInfo msgInfo = mMessageDataList.get(adapterPosition);
                        List<MsgInfo> msgInfos = new ArrayList<>();
                        msgInfos.add(msgInfo);
                        // IsSelectAll 0 sends only this message's MsgId and MsgDate.
                        doDeleteMsgInfos(msgInfos, 0);
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                        // Cancelling closes the open swipe menu so the row slides back.
                        mSwipeRecyclerView.smoothCloseMenu();
                    }
                }, false, true);
            }
        };
        mSwipeRecyclerView.setOnItemMenuClickListener(menuItemClickListener);
        com.yanzhenjie.recyclerview.OnItemClickListener onItemClickListener = new com.yanzhenjie.recyclerview.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                MsgInfo msgInfo = mMessageDataList.get(adapterPosition);
                // In edit mode a tap toggles the row's selection and refreshes the counter and
                // button labels. Outside edit mode it opens the message.
                if (mMessageAdapter.isEdit) {
                    msgInfo.isSelected = !msgInfo.isSelected;
                    mMessageAdapter.notifyItemChanged(adapterPosition);
                    boolean allSelected = isMsgInfoSelectedAll();
                    int selectTotal = getMsgInfoTotalSelected().size();
                    // The select_total string is formatted with the number of selected messages.
                    mTvTotal.setText(String.format(mActivity.getString(R.string.select_total), selectTotal));
                    mMessageAdapter.isSelectAll = allSelected;
                    // The labels switch between the all and single forms by isSelectAll, the same
                    // flag that makes read and delete send IsSelectAll 1.
                    mBtnRead.setText(mMessageAdapter.isSelectAll ? R.string.all_read : R.string.tag_read);
                    mBtnDelete.setText(mMessageAdapter.isSelectAll ? R.string.all_delete : R.string.delete);
                } else {
                    // A read request goes out only for a message that is not yet read, and the
                    // detail screen opens without waiting for its reply.
                    if (msgInfo.IsReaded != 1) {
                        List<MsgInfo> msgInfos = new ArrayList<>();
                        msgInfos.add(msgInfo);
                        doMsgRead(msgInfos, 0);
                    }
                    MsgFilePlay1Activity.startActivity(mActivity, msgInfo);
                }
            }
        };
        mSwipeRecyclerView.setOnItemClickListener(onItemClickListener);
        mSwipeRecyclerView.setAdapter(mMessageAdapter);
    }

    /**
     * isEdit shows the checkboxes. isSelectAll makes batch read and delete send a whole-day
     * request instead of a list of messages.
     */
    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.VH> {
        boolean isEdit, isSelectAll;

        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_message, parent, false);
            return new VH(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            MsgInfo msgInfo = mMessageDataList.get(position);
            String msyTypeDescription = Utils.getMsyTypeDescription(mActivity, msgInfo.Type);
            holder.tvMsgType.setText(msyTypeDescription);
            Device device = DeviceManager.INSTANCE.findDeviceById(msgInfo.DeviceId);
            // Shows the device's name when DeviceManager knows the DeviceId, and falls back to the
            // raw DeviceId otherwise.
            holder.tvId.setText(getString(R.string.j_k_id) + (device == null ? msgInfo.DeviceId : device.deviceName));
            // Time is in seconds and is widened to long before multiplying by 1000. For example,
            // 1,700,000,000 times 1000 would overflow an int.
            String dateText = DateUtils.stampToDate(((long) msgInfo.Time) * 1000, "HH:mm:ss");
            holder.tvTime.setText(dateText);
            // The unread dot shows for any IsReaded value other than 1.
            holder.viewRead.setVisibility(msgInfo.IsReaded == 1 ? View.INVISIBLE : View.VISIBLE);

            holder.cbSelect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            // The checkbox is set on every bind because recycled views would otherwise keep
            // another row's checked state.
            holder.cbSelect.setChecked(msgInfo.isSelected);
            //加载网络图片
            Glide.with((Activity) mActivity)
                    .load(Uri.parse(msgInfo.Url))
                    .placeholder(R.mipmap.pic_living_room)//图片加载出来前，显示的图片
                    .crossFade(300)
                    .error(R.mipmap.pic_living_room)//图片加载失败后，显示的图片
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(holder.iv);
            holder.position = position;
        }

        @Override
        public int getItemCount() {
            return mMessageDataList.size();
        }

        class VH extends RecyclerView.ViewHolder {
            CheckBox cbSelect;
            ImageView iv;
            TextView tvMsgType;
            TextView tvId;
            TextView tvTime;
            View viewRead;

            int position;

            public VH(@NonNull View itemView) {
                super(itemView);
                cbSelect = itemView.findViewById(R.id.cb_select);
                iv = itemView.findViewById(R.id.iv);
                tvMsgType = itemView.findViewById(R.id.tv_msg_type);
                tvId = itemView.findViewById(R.id.tv_id);
                tvTime = itemView.findViewById(R.id.tv_time);
                viewRead = itemView.findViewById(R.id.view_read);
            }
        }
    }

    /**
     * The four bound views share this one handler, which switches on the view id.
     */
    @OnClick({R.id.tv_edit, R.id.ibtn_select, R.id.btn_read, R.id.btn_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // The edit text toggles edit mode on and off.
                if (mMessageAdapter.isEdit) {
                    cancelEdit();
                } else doEdit();

                break;
            case R.id.ibtn_select:
                // The device list is read each time the dialog opens, so the grid shows the
                // devices present right now.
                List<Device> deviceList = DeviceManager.INSTANCE.getDeviceList();

                // The dialog, its adapters and its listeners are built lazily on the first open
                // and reused afterwards.
                if (mSelectDialog == null) {
                    mSelectDialog = new Dialog(mActivity, R.style.DialogTheme);
                    View inflate = View.inflate(mActivity, R.layout.layout_data_select, null);
                    mSelectDialog.setContentView(inflate);

                    Window window = mSelectDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.anim_menu_bottombar);
                    window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    ImageView tvCancel = inflate.findViewById(R.id.tv_cancel);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSelectDialog.dismiss();
                        }
                    });
                    rvDevList = inflate.findViewById(R.id.rv_dev_list);
                    rvTypeList = inflate.findViewById(R.id.rv_type_list);
                    Button btnReset = inflate.findViewById(R.id.btn_reset);
                    btnReset.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reset clears only the temp selections. The live filters stay
                            // unchanged until the confirm button is pressed.
                            mSelectedDeviceIDsTemp.clear();
                            mSelectedMsgTypesTemp.clear();

                            mDeviceAdapter.notifyItemRangeChanged(0, deviceList.size());
                            mAlarmTypeAdapter.notifyItemRangeChanged(0, mSupportTypeList.size());
                        }
                    });
                    Button btnLook = inflate.findViewById(R.id.btn_look);
                    btnLook.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same busy check as the day strip, so a filtered reload never
                            // overlaps another fetch.
                            if (mRefreshLayout.isRefreshing() || mRefreshLayout.isLoading()) {
                                showToast(getString(R.string.refreshing_wait_));
                                return;
                            }
                            mSelectDialog.dismiss();
                            // The filter is applied only when a day is selected. Otherwise the
                            // dialog just closes, and the temp edits are replaced on the next
                            // open.
                            if (mSelectedDayTime != null) {
                                mSelectedDeviceIDs.clear();
                                mSelectedDeviceIDs.addAll(mSelectedDeviceIDsTemp);
                                mSelectedMsgTypes.clear();
                                mSelectedMsgTypes.addAll(mSelectedMsgTypesTemp);

                                // SELECT_SEARCH_DATA replaces the list like a refresh does. On
                                // failure it also clears the list, as failed() shows.
                                doGetMsgList(0, null, OFF_SET, (int) (mSelectedDayTime.startTime / 1000), (int) (mSelectedDayTime.endTime / 1000), SELECT_SEARCH_DATA);
                            }
                        }
                    });
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
                    rvDevList.setLayoutManager(gridLayoutManager);
                    mDeviceAdapter = new DeviceFilterAdapter();
                    rvDevList.setAdapter(mDeviceAdapter);

                    GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mActivity, 3);
                    rvTypeList.setLayoutManager(gridLayoutManager1);
                    mAlarmTypeAdapter = new MsgTypeFilterAdapter();
                    rvTypeList.setAdapter(mAlarmTypeAdapter);
                }
                // Each grid row is taken as 50dp tall when sizing the two lists below.
                int btnHeight = Utils.dp2px(mActivity, 50);
                ViewGroup.LayoutParams layoutParams = rvDevList.getLayoutParams();
                //最多显示3.5行
                float v_dev = Math.min(deviceList.size() / 3 + (deviceList.size() % 3 > 0 ? 1 : 0), 3.5f);
                layoutParams.height = (int) (v_dev * btnHeight);

                ViewGroup.LayoutParams layoutParams1 = rvTypeList.getLayoutParams();
                //最多显示3.5行
                float v = Math.min(mSupportTypeList.size() / 3 + (mSupportTypeList.size() % 3 > 0 ? 1 : 0), 3.5f);
                layoutParams1.height = (int) (v * btnHeight);

                // The temp lists are seeded from the live filters so the dialog opens showing the
                // filter now in use.
                mSelectedDeviceIDsTemp.clear();
                mSelectedDeviceIDsTemp.addAll(mSelectedDeviceIDs);
                mSelectedMsgTypesTemp.clear();
                mSelectedMsgTypesTemp.addAll(mSelectedMsgTypes);

                mDeviceAdapter.replaceData(deviceList);
                mAlarmTypeAdapter.replaceData(mSupportTypeList);
                mSelectDialog.show();
                break;
            case R.id.btn_read:
                if (!mMessageAdapter.isEdit) {
                    return;
                }
                List<MsgInfo> msgInfos = new ArrayList<>();
                // With select-all, the list stays empty and IsSelectAll 1 is sent. Otherwise only
                // selected unread messages are sent, and if there are none no request goes out.
                if (!mMessageAdapter.isSelectAll) {
                    for (MsgInfo msgInfo : mMessageDataList) {
                        if (msgInfo.isSelected && msgInfo.IsReaded != 1) {
                            msgInfos.add(msgInfo);
                        }
                    }
                    if (msgInfos.size() == 0) {
                        return;
                    }
                }
                doMsgRead(msgInfos, mMessageAdapter.isSelectAll ? 1 : 0);
                break;
            case R.id.btn_delete:
                if (!mMessageAdapter.isEdit) {
                    return;
                }
                DialogUtil.showDialog(mActivity, getResources().getString(R.string.delete_can_not_), "", mActivity.getString(R.string.cancel), mActivity.getString(R.string.delete), new DialogUtil.DialogListener() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        dialog.dismiss();
                        List<MsgInfo> msgInfos = new ArrayList<>();
                        // Unlike read, delete also includes selected messages that are already
                        // read. An empty selection shows a toast instead of sending a request.
                        if (!mMessageAdapter.isSelectAll) {
                            for (MsgInfo msgInfo : mMessageDataList) {
                                if (msgInfo.isSelected) {
                                    msgInfos.add(msgInfo);
                                }
                            }
                            if (msgInfos.size() == 0) {
                                showToast(getResources().getString(R.string.no_select));
                                return;
                            }
                        }
                        doDeleteMsgInfos(msgInfos, mMessageAdapter.isSelectAll ? 1 : 0);
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, false, true);
                break;
        }
    }

    /**
     * The request is built from the selected day's date in yyyyMMdd form, its range in seconds,
     * the live filters and a MsgId and MsgDate pair for each message passed in. mSelectedDayTime
     * must be non-null.
     */
    protected void doMsgRead(List<MsgInfo> msgInfos, int isSelectAll) {
        String stampToDate = DateUtils.stampToDate(mSelectedDayTime.startTime, "yyyyMMdd");
        SetReadedRequestPacket requestPacket = new SetReadedRequestPacket();
        requestPacket.DeviceIdList = mSelectedDeviceIDs;
        requestPacket.Date = stampToDate;
        requestPacket.IsSelectAll = isSelectAll;
        requestPacket.MsgTypeList = mSelectedMsgTypes;
        requestPacket.UTCTimeBegin = (int) (mSelectedDayTime.startTime / 1000);
        requestPacket.UTCTimeEnd = (int) (mSelectedDayTime.endTime / 1000);

        List<SetReadedRequestPacket.MsgParam> msgParams = new ArrayList<>();
        // A null msgInfos just leaves MsgParamList empty.
        for (int i = 0; msgInfos != null && i < msgInfos.size(); i++) {
            MsgInfo msgInfo = msgInfos.get(i);
            SetReadedRequestPacket.MsgParam msgParam = new SetReadedRequestPacket.MsgParam();
            msgParam.MsgId = msgInfo.MsgId;
            msgParam.MsgDate = msgInfo.MsgDate;
            msgParams.add(msgParam);
        }
        requestPacket.MsgParamList = msgParams;
        BasicApi.INSTANCE.sendPlatformCmd(requestPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket baseResponsePacket) {
                if (baseResponsePacket.ResultCode == 0) {
                    // On success, select-all marks every loaded message as read locally, and
                    // otherwise only the messages that were passed in are marked.
                    List<MsgInfo> list = isSelectAll == 1 ? mMessageDataList : msgInfos;
                    for (int i = 0; list != null && i < list.size(); i++) {
                        MsgInfo msgInfo = list.get(i);
                        msgInfo.IsReaded = 1;
                    }
                    mMessageAdapter.notifyDataSetChanged();
                    // The toast shows only in edit mode, so marking a message read by opening it
                    // stays silent.
                    if (mMessageAdapter.isEdit) {
                        showToast(getResources().getString(R.string.tag_success));
                    }

                    updateMsgInfoUnreadCount();
                } else {
                    // A nonzero ResultCode is turned into a message by ErrorCodeUtil and shown as
                    // a toast.
                    showToast(ErrorCodeUtil.handlePlatResultCode(baseResponsePacket.ResultCode));
                }
            }

            @Override
            public void onFailure(String error, Exception e) {
                showToast(getString(R.string.request_failed));
            }
        });
    }

    /**
     * Builds the same date, range, filters and MsgId/MsgDate list as doMsgRead, but as a delete
     * request. mSelectedDayTime must be non-null.
     */
    protected void doDeleteMsgInfos(List<MsgInfo> msgInfos, int isSelectAll) {
        String stampToDate = DateUtils.stampToDate(mSelectedDayTime.startTime, "yyyyMMdd");
        DelPushMsgRequestPacket requestPacket = new DelPushMsgRequestPacket();
        requestPacket.DeviceIdList = mSelectedDeviceIDs;
        requestPacket.Date = stampToDate;
        requestPacket.IsSelectAll = isSelectAll;
        requestPacket.MsgTypeList = mSelectedMsgTypes;
        requestPacket.UTCTimeBegin = (int) (mSelectedDayTime.startTime / 1000);
        requestPacket.UTCTimeEnd = (int) (mSelectedDayTime.endTime / 1000);

        List<DelPushMsgRequestPacket.MsgParam> msgParams = new ArrayList<>();
        for (int i = 0; msgInfos != null && i < msgInfos.size(); i++) {
            MsgInfo msgInfo = msgInfos.get(i);
            DelPushMsgRequestPacket.MsgParam msgParam = new DelPushMsgRequestPacket.MsgParam();
            msgParam.MsgId = msgInfo.MsgId;
            msgParam.MsgDate = msgInfo.MsgDate;
            msgParams.add(msgParam);
        }
        requestPacket.MsgParamList = msgParams;
        BasicApi.INSTANCE.sendPlatformCmd(requestPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket baseResponsePacket) {
                if (baseResponsePacket.ResultCode == 0) {
                    if (isSelectAll == 1) {
                        // After a select-all delete the first page is reloaded from the server
                        // instead of clearing the list locally.
                        refresh();
                    } else {
                        // removeAll matches by equals. The objects being removed were taken from
                        // this same list.
                        mMessageDataList.removeAll(msgInfos);
                        mMessageAdapter.notifyDataSetChanged();
                    }
                    if (mMessageAdapter.isEdit) {
                        // Calling doEdit again resets the counter to 0 and the button labels to
                        // their all form, and keeps edit mode on after a batch delete.
                        doEdit();
                    }

                    updateMsgInfoUnreadCount();
                } else {
                    showToast(ErrorCodeUtil.handlePlatResultCode(baseResponsePacket.ResultCode));
                }
            }

            @Override
            public void onFailure(String error, Exception e) {
                showToast(getString(R.string.request_failed));
            }
        });
    }

    /**
     * On success the spinner is not finished here. The list fetch started through selectDayTime
     * finishes it, and only failures end it here.
     */
    protected void doGetMsgNum() {
        GetMsgDayNumRequestPacket requestPacket = new GetMsgDayNumRequestPacket();
        BasicApi.INSTANCE.sendPlatformCmd(requestPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket baseResponsePacket) {
                if (baseResponsePacket.ResultCode != 0) {
                    mRefreshLayout.finishRefresh(false);
                    return;
                }
                GetMsgDayNumResponsePacket responsePacket = (GetMsgDayNumResponsePacket) baseResponsePacket;
                // DayTime entries are built from the current time and the DayNum in the reply.
                List<DayTime> dayTimeList = Utils.getDayTimeList(System.currentTimeMillis(), responsePacket.DayNum);

                mDayTimeList.clear();
                mDayTimeList.addAll(dayTimeList);
                if (!mDayTimeList.isEmpty()) {
                    // Selecting the last day sets mSelectedDayTime and starts that day's list
                    // fetch through refresh().
                    selectDayTime(mDayTimeList.size() - 1);
                }
                // The adapter gets its data only after a day is selected, so convert never runs
                // while mSelectedDayTime is still null.
                mDayTimeAdapter.replaceData(mDayTimeList);
                if (!mDayTimeList.isEmpty()) {
                    // Scrolls the strip so the selected last day is in view.
                    mRecyclerView.scrollToPosition(mDayTimeList.size() - 1);
                }
            }

            @Override
            public void onFailure(String error, Exception e) {
                mRefreshLayout.finishRefresh(false);
            }
        });
    }

    /**
     * position must be a valid index into mDayTimeList. Because mSelectedDayTime is set before
     * refresh() runs, refresh goes straight to doGetMsgList.
     */
    protected void selectDayTime(int position) {
        if (mDayTimeList.isEmpty()) return;
        mSelectedDayTime = mDayTimeList.get(position);
        for (int i = 0; i < mDayTimeList.size(); i++) {
            // These isSelected flags are kept in step, although DayTimeAdapter decides selection
            // by startTime.
            mDayTimeList.get(i).isSelected = i == position;
        }
        mDayTimeAdapter.notifyItemRangeChanged(0, mDayTimeList.size());
        refresh();
    }

    /**
     * Only Date is taken from mSelectedDayTime, and the cursor and time range come from the
     * arguments. ReqType decides how the reply is merged and how the spinner ends.
     */
    protected void doGetMsgList(int msgId, String msgDate, int offset, int utcTimeBegin, int utcTimeEnd, int ReqType) {
        String stampToDate = DateUtils.stampToDate(mSelectedDayTime.startTime, "yyyyMMdd");
        GetMsgListRequestPacket requestPacket = new GetMsgListRequestPacket();
        requestPacket.MsgTypeList = mSelectedMsgTypes;
        requestPacket.DeviceIdList = mSelectedDeviceIDs;
        requestPacket.MsgId = msgId;
        requestPacket.MsgDate = msgDate;
        requestPacket.Date = stampToDate;
        requestPacket.Offset = offset;
        requestPacket.UTCTimeBegin = utcTimeBegin;
        requestPacket.UTCTimeEnd = utcTimeEnd;

        BasicApi.INSTANCE.sendPlatformCmd(requestPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket baseResponsePacket) {
                if (baseResponsePacket.ResultCode == 0) {
                    GetMsgListResponsePacket responsePacket = (GetMsgListResponsePacket) baseResponsePacket;

                    // A refresh replaces the whole list, shows or hides the empty text and ends
                    // the refresh spinner.
                    if (ReqType == REFRESH_DATA) {
                        mMessageDataList.clear();

                        for (int i = 0; responsePacket.Msgs != null && i < responsePacket.Msgs.size(); i++) {
                            GetMsgListResponsePacket.Msg msg = responsePacket.Msgs.get(i);
                            MsgInfo msgInfo = new MsgInfo(msg);
                            mMessageDataList.add(msgInfo);
                        }
                        updateMsgDataView();

                        mRefreshLayout.finishRefresh(true);

                        // Load-more on a list that does not fill the screen is allowed only when
                        // something was loaded, so an empty day cannot keep paging.
                        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(!mMessageDataList.isEmpty());
                    } else if (ReqType == LOAD_MORE_DATA) {
                        List<MsgInfo> msgInfos = new ArrayList<>();
                        for (int i = 0; responsePacket.Msgs != null && i < responsePacket.Msgs.size(); i++) {
                            GetMsgListResponsePacket.Msg msg = responsePacket.Msgs.get(i);
                            MsgInfo msgInfo = new MsgInfo(msg);
                            msgInfos.add(msgInfo);
                        }
                        // An empty page marks the end of the list, and
                        // finishLoadMoreWithNoMoreData stops further load-more.
                        if (!msgInfos.isEmpty()) {
                            int oldSize = mMessageDataList.size();
                            mMessageDataList.addAll(msgInfos);
                            // Inserting only the new range leaves the rows already shown and the
                            // scroll position in place.
                            mMessageAdapter.notifyItemRangeInserted(oldSize, msgInfos.size());
                            mRefreshLayout.finishLoadMore(true);
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else if (ReqType == SELECT_SEARCH_DATA) {
                        //筛选和查找采用了类似刷新数据
                        mMessageDataList.clear();

                        for (int i = 0; responsePacket.Msgs != null && i < responsePacket.Msgs.size(); i++) {
                            GetMsgListResponsePacket.Msg msg = responsePacket.Msgs.get(i);
                            MsgInfo msgInfo = new MsgInfo(msg);
                            mMessageDataList.add(msgInfo);
                        }
                        updateMsgDataView();

                        mRefreshLayout.finishRefresh(true);

                        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(!mMessageDataList.isEmpty());
                    }

                    updateMsgInfoUnreadCount();
                } else {
                    failed();
                }
            }

            @Override
            public void onFailure(String error, Exception e) {
                failed();
            }

            // A failed refresh or load-more keeps the rows already loaded. A failed filtered
            // search clears the list so rows from the previous filter are not shown under the new
            // one.
            private void failed() {
                if (ReqType == REFRESH_DATA) {
                    mRefreshLayout.finishRefresh(false);
                } else if (ReqType == LOAD_MORE_DATA) {
                    mRefreshLayout.finishLoadMore(false);
                } else if (ReqType == SELECT_SEARCH_DATA) {
                    mRefreshLayout.finishRefresh(false);
                    clearMsgDataAndUpdateView();

                    updateMsgInfoUnreadCount();
                }
            }
        });
    }

    /**
     * Used after the list has been replaced as a whole, so a full data-set change is reported.
     */
    protected void updateMsgDataView() {
        mMessageAdapter.notifyDataSetChanged();
        mTvNoData.setVisibility(mMessageDataList.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Reports the exact removed range when there were rows. The empty text is shown in either
     * case.
     */
    protected void clearMsgDataAndUpdateView() {
        if (!mMessageDataList.isEmpty()) {
            int size = mMessageDataList.size();
            mMessageDataList.clear();
            mMessageAdapter.notifyItemRangeRemoved(0, size);
        }
        mTvNoData.setVisibility(View.VISIBLE);
    }

    private boolean isMsgInfoSelectedAll() {
        for (MsgInfo msgInfo : mMessageDataList) {
            if (msgInfo.isSelected) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the selected messages in list order. The result is only used here for its size.
     */
    private List<MsgInfo> getMsgInfoTotalSelected() {
        List<MsgInfo> msgInfos = new ArrayList<>();
        for (MsgInfo msgInfo : mMessageDataList) {
            if (msgInfo.isSelected) {
                msgInfos.add(msgInfo);
            }
        }
        return msgInfos;
    }

    /**
     * Edit mode starts with isSelectAll true, so the buttons read all. Refresh, load-more and
     * swipe-delete are turned off so the list cannot change under the selection.
     */
    private void doEdit() {
        mIbtnSelect.setVisibility(View.GONE);
        mTvEdit.setText(R.string.done);
        mRlBottom.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeInUp)
                .duration(500)
                .playOn(mRlBottom);
        mMessageAdapter.isEdit = true;
        mMessageAdapter.isSelectAll = true;
        mMessageAdapter.notifyDataSetChanged();
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mSwipeRecyclerView.setSwipeItemMenuEnabled(false);//禁止删除手势
        mSwipeRecyclerView.smoothCloseMenu();
        // The counter starts at 0 because no row's isSelected has been set on entry.
        mTvTotal.setText(String.format(mActivity.getString(R.string.select_total), 0));
        mBtnRead.setText(R.string.all_read);
        mBtnDelete.setText(R.string.all_delete);
    }

    /**
     * Turns refresh, load-more and swipe back on, hides the bar once its fade-out ends and clears
     * every row's selection.
     */
    private void cancelEdit() {
        mIbtnSelect.setVisibility(View.VISIBLE);
        mTvEdit.setText(R.string.edit);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mSwipeRecyclerView.setSwipeItemMenuEnabled(true);//打开删除手势
        YoYo.with(Techniques.FadeOutDown)
                .duration(500)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Hiding the bar only when the animation ends lets the fade-out stay
                        // visible.
                        mRlBottom.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(mRlBottom);
        mMessageAdapter.isEdit = false;
        for (MsgInfo msgInfo : mMessageDataList) {
            msgInfo.isSelected = false;
        }
        mMessageAdapter.notifyDataSetChanged();
    }

    /**
     * With no day selected, the day list is fetched first, and its success selects a day and comes
     * back here.
     */
    private void refresh() {
        if (mSelectedDayTime != null) {
            doGetMsgList(0, null, OFF_SET, (int) (mSelectedDayTime.startTime / 1000), (int) (mSelectedDayTime.endTime / 1000), REFRESH_DATA);
        } else doGetMsgNum();
    }

    /**
     * Each button toggles its deviceID in the temp list and redraws only its own cell.
     */
    class DeviceFilterAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {
        public DeviceFilterAdapter() {
            super(R.layout.item_msg_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Device item) {
            helper.setText(R.id.btn, item.deviceName);
            helper.setTextColor(R.id.btn, mSelectedDeviceIDsTemp.contains(item.deviceID) ? getResources().getColor(R.color.white) : getResources().getColor(R.color._666666));
            helper.setBackgroundRes(R.id.btn, mSelectedDeviceIDsTemp.contains(item.deviceID) ? R.drawable.main_button_selector_ : R.drawable.main_button_selector_3);
            helper.setOnClickListener(R.id.btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectedDeviceIDsTemp.contains(item.deviceID)) {
                        // remove(Object) drops the first matching String id.
                        mSelectedDeviceIDsTemp.remove(item.deviceID);
                    } else mSelectedDeviceIDsTemp.add(item.deviceID);
                    int indexOf = getData().indexOf(item);
                    mDeviceAdapter.notifyItemChanged(indexOf);
                }
            });
        }
    }

    /**
     * Labels come from a switch on the type code, and a code with no case keeps whatever text the
     * recycled view last had. Selecting code 10000 also adds 1008, and deselecting it removes
     * 1008, so the pair always moves together.
     */
    class MsgTypeFilterAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        public MsgTypeFilterAdapter() {
            super(R.layout.item_msg_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Integer item) {
            //在这里设置名字
            switch (item) {
                case 10000:
                    helper.setText(R.id.btn, R.string.system_notify);
                    break;
                case 1:
                    helper.setText(R.id.btn, R.string.motion_det);
                    break;
                case 2:
                    helper.setText(R.id.btn, R.string.human_move);
                    break;
                case 66:
                    helper.setText(R.id.btn, R.string.alarm_type_pir_video_motion);
                    break;
                case 4:
                    helper.setText(R.id.btn, R.string.audio_det);
                    break;
            }
            boolean contains = mSelectedMsgTypesTemp.contains(item);
            helper.setTextColor(R.id.btn, contains ? getResources().getColor(R.color.white) : getResources().getColor(R.color._666666));
            helper.setBackgroundRes(R.id.btn, contains ? R.drawable.main_button_selector_ : R.drawable.main_button_selector_3);
            helper.setOnClickListener(R.id.btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int indexOf = getData().indexOf(item);
                    if (mSelectedMsgTypesTemp.contains(item)) {
                        // item is an Integer, so remove(Object) runs and removes by value, not by
                        // index.
                        mSelectedMsgTypesTemp.remove(item);
                        if (item == 10000) {
                            // The cast makes remove(Object) run. remove(int) would try to remove
                            // the element at index 1008 instead.
                            mSelectedMsgTypesTemp.remove((Integer) 1008);
                        }
                    } else {
                        mSelectedMsgTypesTemp.add(item);
                        if (item == 10000) {
                            mSelectedMsgTypesTemp.add((Integer) 1008);
                        }
                    }
                    mAlarmTypeAdapter.notifyItemChanged(indexOf);
                }
            });
        }
    }

    /**
     * Delivered on the main thread, so it can touch the adapter and list directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMsgInfo eventMsgInfo) {
        if (mMessageAdapter != null) {
            // Live messages are accepted only while the last day in the strip is selected.
            if (mSelectedDayTime == null || mDayTimeList.indexOf(mSelectedDayTime) != mDayTimeList.size() - 1) {
                return;
            }
            // Messages the live filters would exclude are dropped, the same way the server filters
            // its lists.
            if (isFilter(eventMsgInfo.msgInfo)) {
                return;
            }
            // contains guards against showing the same message twice. New messages go at the top,
            // matching the list's newest-first order.
            if (!mMessageDataList.contains(eventMsgInfo.msgInfo)) {
                mMessageDataList.add(0, eventMsgInfo.msgInfo);
                mMessageAdapter.notifyItemInserted(0);
                mMessageAdapter.notifyDataSetChanged();
            }
            if (eventMsgInfo.type == 2) {
                doMsgRead(new ArrayList<MsgInfo>(), 0);
            }

            updateMsgInfoUnreadCount();
        }
    }

    /**
     * Returns true when the message should be hidden. With devices {A} and no types, a message
     * from device B is hidden. With devices {A} and types {1}, a type 4 message from A is hidden,
     * because both constraints must match.
     */
    private boolean isFilter(MsgInfo msgInfo) {
        if (mSelectedDeviceIDs.size() == 0 && mSelectedMsgTypes.size() == 0) {
            return false;
        } else if (mSelectedDeviceIDs.size() == 0) {
            return !mSelectedMsgTypes.contains(msgInfo.Type);
        } else if (mSelectedMsgTypes.size() == 0) {
            return !mSelectedDeviceIDs.contains(msgInfo.DeviceId);
        } else {
            return !mSelectedDeviceIDs.contains(msgInfo.DeviceId)
                    || !mSelectedMsgTypes.contains(msgInfo.Type);
        }
    }

    /**
     * Counts only messages whose IsReaded is exactly 0 and passes that count to the host.
     * mActivity must be a HomePageActivity, and nothing is sent while it is null or finishing.
     */
    public void updateMsgInfoUnreadCount() {
        int unread = 0;
        for (MsgInfo msgInfo : mMessageDataList) {
            if (msgInfo.IsReaded == 0) {
                unread++;
            }
        }
        if (mActivity != null && !mActivity.isFinishing()) {
            ((HomePageActivity) mActivity).updateUnreadMsgCount(unread);
        }
    }
}
