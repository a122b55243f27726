/*
 * Settings-row variant that inflates layout_item_for_setting and by default hides the right text
 * and both divider lines. setChecked, setLeftText(String), setRightIvShow and setSwitchBtnShow
 * store their value in the attribute fields and touch the view only if it exists. A call made
 * before onFinishInflate therefore still takes effect when the layout is built. The other setters
 * need the inflated children. canCopy turns the right icon into a button that copies the right
 * text to the clipboard.
 */
package com.misavo.views;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.misavo.R;
import com.misavo.utils.ToastUtil;
import com.suke.widget.SwitchButton;

public class ItemViewForSetting extends FrameLayout implements View.OnClickListener {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ItemViewForSetting button, boolean isChecked);
    }

    protected View view;
    protected TextView tvLeft;

    protected TextView tvRight;
    protected ImageView ivLeftPic;
    protected ImageView ivRightPic;

    protected LSwitchButton switchButton;

    int leftIvRes;
    float leftTextSize;
    boolean leftIvShow;
    String leftText;
    boolean leftTextShow;
    boolean switchBtnShow;
    String rightText;
    boolean rightTextShow;
    int rightIvRes;
    boolean rightIvShow;
    boolean topLineShow;
    boolean bottomLineShow;
    /**
     * Not read from XML. Only setChecked writes it, so a state set before inflation is applied in
     * onFinishInflate.
     */
    boolean switchBtnChecked;

    public ItemViewForSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        if (attributes != null) {
            leftIvRes = attributes.getResourceId(R.styleable.ItemView_leftIvRes, 0);
            leftTextSize = attributes.getDimensionPixelSize(R.styleable.ItemView_leftTextSize, 0);

            leftIvShow = attributes.getBoolean(R.styleable.ItemView_leftIvShow, true);
            leftText = attributes.getString(R.styleable.ItemView_leftText);
            leftTextShow = attributes.getBoolean(R.styleable.ItemView_leftTextShow, true);
            switchBtnShow = attributes.getBoolean(R.styleable.ItemView_switchBtnShow, false);
            rightText = attributes.getString(R.styleable.ItemView_rightText);
            // Right text and both lines default to hidden here when the attribute is not given.
            rightTextShow = attributes.getBoolean(R.styleable.ItemView_rightTextShow, false);

            rightIvRes = attributes.getResourceId(R.styleable.ItemView_rightIvRes, 0);

            rightIvShow = attributes.getBoolean(R.styleable.ItemView_rightIvShow, true);
            topLineShow = attributes.getBoolean(R.styleable.ItemView_topLineShow, false);
            bottomLineShow = attributes.getBoolean(R.styleable.ItemView_bottomLineShow, false);
            attributes.recycle();
        }
    }

    public ItemViewForSetting(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        view = View.inflate(getContext(), R.layout.layout_item_for_setting, null);
        addView(view);

        ivLeftPic = view.findViewById(R.id.iv_left_pic);
        ivLeftPic.setImageResource(leftIvRes);
        ivLeftPic.setVisibility(leftIvShow ? VISIBLE : GONE);

        tvLeft = view.findViewById(R.id.tv_left_text);
        if (leftTextSize > 0) {
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        }
        tvLeft.setText(leftText);
        tvLeft.setVisibility(leftTextShow ? VISIBLE : INVISIBLE);

        switchButton = view.findViewById(R.id.lsb);
        switchButton.setVisibility(switchBtnShow ? VISIBLE : GONE);
        // Applies the state stored by an earlier setChecked, or false if none was set.
        // LSwitchButton.setChecked does nothing when the state already matches.
        switchButton.setChecked(switchBtnChecked);


        tvRight = view.findViewById(R.id.tv_right_text);
        tvRight.setText(rightText);
        tvRight.setVisibility(rightTextShow ? VISIBLE : GONE);


        ivRightPic = view.findViewById(R.id.iv_right_pic);
        ivRightPic.setImageResource(rightIvRes);
        ivRightPic.setVisibility(rightIvShow ? VISIBLE : GONE);


        // Hidden lines use INVISIBLE here, so they keep their space.
        view.findViewById(R.id.view_top_line).setVisibility(topLineShow ? VISIBLE : INVISIBLE);

        view.findViewById(R.id.view_bottom_line).setVisibility(bottomLineShow ? VISIBLE : INVISIBLE);
    }

    private OnClickListener mClickListener;

    @Override
    public void onClick(View v) {
        if (mClickListener != null) {
            mClickListener.onClick(this);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is registered on this frame itself, so clicks on the row reach it directly
        // with this view as the argument. mClickListener is kept as well.
        super.setOnClickListener(l);
        mClickListener = l;
    }

    private OnCheckedChangeListener mCheckedChangeListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        mCheckedChangeListener = l;
        // Wrapped so that callers receive this row instead of the inner switch. The stored
        // listener is read on each toggle.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                mCheckedChangeListener.onCheckedChanged(ItemViewForSetting.this, isChecked);
            }
        });
    }

    public boolean isSwitchChecked() {
        return switchButton.isChecked();
    }

    /**
     * 改变switch 不会触发OnCheckedChangeListener
     *
     * @param checked
     */
    public void setChecked(boolean checked) {
        // Stores the state for onFinishInflate and also applies it now if the switch exists. In
        // neither case is the change listener fired.
        switchBtnChecked = checked;
        if (switchButton != null)
            switchButton.setChecked(checked);
    }

    public boolean isChecked() {
        return switchButton.isChecked();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        switchButton.setEnabled(enabled);
    }

    public void setLeftText(int id) {
        tvLeft.setText(id);
    }

    public void setLeftText(String text) {
        // Marks the left text as shown and stores it, which only affects visibility if this runs
        // before onFinishInflate. On an already inflated view only the text changes.
        leftTextShow = true;
        leftText = text;
        if (tvLeft != null)
            tvLeft.setText(leftText);
    }

    public void setRightText(int id) {
        tvRight.setText(id);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void setRightGravity(int gravity) {
        tvRight.setGravity(gravity);
    }

    public void setRightPicRes(int res) {
        ivRightPic.setImageResource(res);
    }

    public void isTagVisible(int visible) {
        findViewById(R.id.view_version_tag).setVisibility(visible);
    }

    public boolean isRightPicSelected() {
        return ivRightPic.isSelected();
    }

    public void setRightPicSelected(boolean selected) {
        ivRightPic.setSelected(selected);
    }

    /**
     * Same deferred pattern: the flag is kept for onFinishInflate, and the icon is updated now if
     * it has been built.
     */
    public void setRightIvShow(boolean rightIvShow) {
        this.rightIvShow = rightIvShow;
        if (ivRightPic != null)
            ivRightPic.setVisibility(rightIvShow ? VISIBLE : GONE);
    }

    public void setSwitchBtnShow(boolean switchBtnShow) {
        this.switchBtnShow = switchBtnShow;
        if (switchButton != null)
            switchButton.setVisibility(switchBtnShow ? VISIBLE : GONE);
    }

    public String getRightText() {
        return tvRight.getText().toString();
    }

    /**
     * Must run after inflation. It replaces any right icon with the copy icon and makes it visible
     * regardless of rightIvShow.
     */
    public void canCopy(){
        Context context=getContext();
        ivRightPic.setImageResource(R.mipmap.icon_copy);
        ivRightPic.setVisibility(VISIBLE);

        ivRightPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so a later setRightText changes what gets
                // copied.
                String url= tvRight.getText().toString();
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(url);

                String copied=context.getString(R.string.copied);
                // The long toast shows the copied label followed directly by the copied text.
                ToastUtil.showToast(context,copied+url,Toast.LENGTH_LONG);
            }
        });
    }
}
