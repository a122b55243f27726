/*
 * Settings-style row built from XML attributes. The two-argument constructor reads the ItemView
 * styleable into fields. onFinishInflate then inflates layout_item, adds it as a child and applies
 * those fields to the left icon, left text, switch, right text, right icon and the two divider
 * lines. The setters and listener methods work on the inflated children, so they work only after
 * onFinishInflate has run.
 */
package com.misavo.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.misavo.R;
import com.suke.widget.SwitchButton;

public class ItemView extends FrameLayout implements View.OnClickListener {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ItemView button, boolean isChecked);
    }

    protected View view;
    protected TextView tvLeft;

    protected TextView tvRight;
    protected ImageView ivLeftPic;
    protected ImageView ivRightPic;

    protected LSwitchButton switchButton;

    protected View topLineView;
    protected View bottomLineView;

    int leftIvRes;
    float leftTextSize;
    boolean leftIvShow;
    String leftText;
    boolean leftTextShow;
    boolean switchBtnShow ;
    String rightText;
    boolean rightTextShow ;
    int rightIvRes;
    boolean rightIvShow;
    boolean topLineShow ;
    boolean bottomLineShow ;

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults when an attribute is absent: the switch is hidden and every other part is
        // shown. The icon resources default to 0, and a left text size of 0 keeps the layout's own
        // size.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        if (attributes != null) {
            leftIvRes = attributes.getResourceId(R.styleable.ItemView_leftIvRes, 0);
            leftTextSize = attributes.getDimensionPixelSize(R.styleable.ItemView_leftTextSize, 0);

            leftIvShow = attributes.getBoolean(R.styleable.ItemView_leftIvShow, true);
            leftText = attributes.getString(R.styleable.ItemView_leftText);
            leftTextShow = attributes.getBoolean(R.styleable.ItemView_leftTextShow, true);
            switchBtnShow = attributes.getBoolean(R.styleable.ItemView_switchBtnShow, false);
            rightText = attributes.getString(R.styleable.ItemView_rightText);
            rightTextShow = attributes.getBoolean(R.styleable.ItemView_rightTextShow, true);
            rightIvRes = attributes.getResourceId(R.styleable.ItemView_rightIvRes, 0);
            rightIvShow = attributes.getBoolean(R.styleable.ItemView_rightIvShow, true);
            topLineShow = attributes.getBoolean(R.styleable.ItemView_topLineShow, true);
            bottomLineShow = attributes.getBoolean(R.styleable.ItemView_bottomLineShow, true);
            attributes.recycle();
        }
    }

    /**
     * No attributes are read here, so every field keeps its Java default of false, 0 or null.
     */
    public ItemView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflated with no root, so addView gives the child the default FrameLayout layout params.
        view = View.inflate(getContext(), R.layout.layout_item, null);
        addView(view);

        ivLeftPic = view.findViewById(R.id.iv_left_pic);
        ivLeftPic.setImageResource(leftIvRes);
        ivLeftPic.setVisibility(leftIvShow ? VISIBLE : GONE);

        tvLeft = view.findViewById(R.id.tv_left_text);
        // Set in raw pixels because getDimensionPixelSize has already converted the value. Zero
        // leaves the size from the layout.
        if (leftTextSize > 0) {
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        }
        tvLeft.setText(leftText);
        // Hidden left text uses INVISIBLE, so it keeps its space. The other parts use GONE.
        tvLeft.setVisibility(leftTextShow ? VISIBLE : INVISIBLE);

        switchButton = view.findViewById(R.id.lsb);
        switchButton.setVisibility(switchBtnShow ? VISIBLE : GONE);


        tvRight = view.findViewById(R.id.tv_right_text);
        tvRight.setText(rightText);
        tvRight.setVisibility(rightTextShow ? VISIBLE : GONE);


        ivRightPic = view.findViewById(R.id.iv_right_pic);
        ivRightPic.setImageResource(rightIvRes);
        ivRightPic.setVisibility(rightIvShow ? VISIBLE : GONE);


        topLineView = view.findViewById(R.id.view_top_line);
        topLineView.setVisibility(topLineShow ? VISIBLE : GONE);

        bottomLineView = view.findViewById(R.id.view_bottom_line);
        bottomLineView.setVisibility(bottomLineShow ? VISIBLE : GONE);
    }

    private OnClickListener mClickListener;

    @Override
    public void onClick(View v) {
        // Passes this ItemView, not the inner view that was clicked, to the listener.
        if (mClickListener != null) {
            mClickListener.onClick(this);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Clicks are caught on the inflated child, not on this frame, and forwarded through
        // onClick. Calling this before onFinishInflate fails because view is still null.
        view.setOnClickListener(this);
        mClickListener = l;
    }

    private OnCheckedChangeListener mCheckedChangeListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        mCheckedChangeListener = l;
        // Wraps the library listener so that callers receive this ItemView instead of the inner
        // switch. The stored listener is read on each toggle.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                mCheckedChangeListener.onCheckedChanged(ItemView.this, isChecked);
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
        switchButton.setChecked(checked);
    }

    public boolean isChecked() {
        return switchButton.isChecked();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The frame and the switch both get the same enabled state.
        switchButton.setEnabled(enabled);
    }

    public void setRightText(int id) {
        tvRight.setText(id);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void isTagVisible(int visibility) {
        // Looks up view_version_tag in the subtree on each call, so the inflated layout must
        // contain it.
        findViewById(R.id.view_version_tag).setVisibility(visibility);
    }

    public boolean isRightPicSelected() {
        return ivRightPic.isSelected();
    }

    public void setRightPicSelected(boolean selected) {
        ivRightPic.setSelected(selected);
    }
}
