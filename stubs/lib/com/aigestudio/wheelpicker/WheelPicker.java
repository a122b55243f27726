/*
 * Stand-in for WheelPicker 1.1.x (com.aigestudio.wheelpicker, not on Maven Central): the members
 * the app calls. A column of items with the chosen one in the middle; dragging up or down moves
 * the choice one item per row height.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    /**
     * Always five rows, unlike the library, whose visible item count can be set.
     */
    static final int VISIBLE_ITEMS = 5;

    private List data = new ArrayList();
    private int selected;
    private float downY;
    private int downSelected;
    private OnItemSelectedListener onItemSelectedListener;
    private OnWheelChangeListener onWheelChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        // The AttributeSet goes only to View, and none of the wheel's own XML attributes are read,
        // unlike the library, which styles itself from them; text size here is fixed at 16sp.
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        if (position >= 0 && position < data.size()) {
            selected = position;
            invalidate();
        }
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        onWheelChangeListener = listener;
    }

    private float rowHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (rowHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(resolveSize((int) (paint.getTextSize() * 4), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int position = selected + offset;
            if (position < 0 || position >= data.size()) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(data.get(position)), getWidth() / 2f,
                    center + offset * rowHeight() + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downSelected = selected;
                if (onWheelChangeListener != null) {
                    onWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int moved = Math.round((downY - event.getY()) / rowHeight());
                selected = Math.max(0, Math.min(data.size() - 1, downSelected + moved));
                if (onWheelChangeListener != null) {
                    onWheelChangeListener.onWheelScrolled((int) (downY - event.getY()));
                }
                invalidate();
                return true;
            // On release the choice stays where the drag left it, with no fling, and
            // SCROLL_STATE_SCROLLING is never reported, unlike the library, which flings on and
            // reports state 2.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onWheelChangeListener != null) {
                    onWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
                    onWheelChangeListener.onWheelSelected(selected);
                }
                if (onItemSelectedListener != null && !data.isEmpty()) {
                    onItemSelectedListener.onItemSelected(this, data.get(selected), selected);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
