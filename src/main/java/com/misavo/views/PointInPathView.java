package com.misavo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The detection area drawn over the camera's picture: a grid of cells, each watched or not. A tap
 * or a drag over a cell switches it.
 */
public class PointInPathView extends View {
    /** 4 x 4 cells unless setArea says otherwise. */
    private int columns = 4;
    private int rows = 4;
    private boolean[] cells = new boolean[16];
    private boolean showGrid = true;
    private final Paint linePaint = new Paint();
    private final Paint selectedPaint = new Paint();
    private final Paint unselectedPaint = new Paint();
    /** What a drag gives the cells it crosses: the opposite of the first cell's state. */
    private boolean dragValue;
    private int lastCell = -1;

    public PointInPathView(Context context) {
        this(context, null);
    }

    public PointInPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2);
        selectedPaint.setColor(0x661E88E5);
        unselectedPaint.setColor(Color.TRANSPARENT);
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
        invalidate();
    }

    /** The grid lines, a watched cell's fill and an unwatched cell's fill. */
    public void setPaintColor(int lineColor, int selectedColor, int unselectedColor) {
        linePaint.setColor(lineColor);
        selectedPaint.setColor(selectedColor & 0x66FFFFFF);
        unselectedPaint.setColor(unselectedColor & 0x22FFFFFF);
        invalidate();
    }

    /** The grid's size in cells; every cell starts unwatched. */
    public void setArea(int columns, int rows) {
        if (columns > 0 && rows > 0 && columns * rows != cells.length) {
            this.columns = columns;
            this.rows = rows;
            cells = new boolean[columns * rows];
        }
        invalidate();
    }

    public void selectAll(boolean select) {
        for (int i = 0; i < cells.length; i++) {
            cells[i] = select;
        }
        invalidate();
    }

    public boolean[] getItemStatus() {
        return cells.clone();
    }

    /** 1 for a watched cell, 0 for another, row by row. */
    public List<Integer> getSelectedList() {
        List<Integer> list = new ArrayList<>();
        for (boolean cell : cells) {
            list.add(cell ? 1 : 0);
        }
        return list;
    }

    public void setItemStatusList(boolean[] status) {
        for (int i = 0; i < cells.length && i < status.length; i++) {
            cells[i] = status[i];
        }
        invalidate();
    }

    public void setItemStatusList(List<Integer> status) {
        for (int i = 0; status != null && i < cells.length && i < status.size(); i++) {
            cells[i] = status.get(i) != 0;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) columns;
        float h = getHeight() / (float) rows;
        for (int i = 0; i < cells.length; i++) {
            float left = i % columns * w;
            float top = i / columns * h;
            canvas.drawRect(left, top, left + w, top + h, cells[i] ? selectedPaint : unselectedPaint);
        }
        if (showGrid) {
            for (int c = 1; c < columns; c++) {
                canvas.drawLine(c * w, 0, c * w, getHeight(), linePaint);
            }
            for (int r = 1; r < rows; r++) {
                canvas.drawLine(0, r * h, getWidth(), r * h, linePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        int column = Math.min(columns - 1, Math.max(0, (int) (event.getX() * columns / getWidth())));
        int row = Math.min(rows - 1, Math.max(0, (int) (event.getY() * rows / getHeight())));
        int cell = row * columns + column;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragValue = !cells[cell];
                lastCell = -1;
                // fall through: the first cell switches too
            case MotionEvent.ACTION_MOVE:
                if (cell != lastCell) {
                    cells[cell] = dragValue;
                    lastCell = cell;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
