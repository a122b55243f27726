/*
 * Draws a detection overlay that touch can edit, in one of two modes chosen by setType. In grid
 * mode, cells are booleans stored row by row, and they can be read back as booleans or as 0/1
 * integers. In area mode, each area is four corner points in 0..SCALE space; onDraw and the eraser
 * convert them to pixels using the view's current size. Touch handling goes to one mode or the
 * other in onTouchEvent, and it does nothing until the view has been laid out.
 */
package com.misavo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sc.api.platfrom.param.SmdAlarmSettingParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The detection area drawn over the camera's picture: a grid of cells, each watched or not (a tap
 * or a drag over a cell switches it), or, as type 2, up to six areas that a drag draws, kept in
 * coordinates from 0 to 10000 of the picture's width and height; in eraser mode a tap removes the
 * area under it.
 */
public class PointInPathView extends View {
    /** 4 x 4 cells unless setArea says otherwise. */
    private int columns = 4;
    private int rows = 4;
    /**
     * Holds columns * rows entries, and the cell at (row, column) is at index row * columns +
     * column.
     */
    private boolean[] cells = new boolean[16];
    private boolean showGrid = true;
    private final Paint linePaint = new Paint();
    private final Paint selectedPaint = new Paint();
    private final Paint unselectedPaint = new Paint();
    /** What a drag gives the cells it crosses: the opposite of the first cell's state. */
    private boolean dragValue;
    /**
     * The cell last painted in the current drag, so moving within one cell does not repaint it; it
     * is -1 before the first paint.
     */
    private int lastCell = -1;

    public static final int TYPE_AREAS = 2;
    /**
     * Area coordinates run from 0 to SCALE on both axes whatever the pixel size, so x = 5000 is
     * the horizontal middle at any width.
     */
    static final int SCALE = 10000;
    static final int MAX_AREAS = 6;
    private int type;
    /**
     * Areas are kept in drawing order: the last one is drawn on top and is the first the eraser
     * checks.
     */
    private final List<SmdAlarmSettingParam.Perms> areas = new ArrayList<>();
    private boolean erasing;
    private float startX;
    private float startY;
    /**
     * The area the current drag is shaping; it is null when no drag is drawing, such as while
     * erasing or once MAX_AREAS are present.
     */
    private SmdAlarmSettingParam.Perms drawing;

    public PointInPathView(Context context) {
        this(context, null);
    }

    public PointInPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2);
        // The alpha byte 0x66 makes the fill about 40 percent opaque, so the picture shows through
        // watched cells.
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
        // The alpha byte is ANDed with 0x66 or 0x22, so for example opaque red 0xFFFF0000 becomes
        // 0x66FF0000 as the watched fill.
        selectedPaint.setColor(selectedColor & 0x66FFFFFF);
        unselectedPaint.setColor(unselectedColor & 0x22FFFFFF);
        invalidate();
    }

    /** The grid's size in cells; every cell starts unwatched. */
    public void setArea(int columns, int rows) {
        // Nonpositive sizes are ignored; a new array, with every cell unwatched, is made only when
        // the cell count differs from the current one.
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
        // Returns a copy, so a caller cannot change the view's cells through it.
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
        // Copies only as many entries as both arrays hold, and any further cells keep their state.
        for (int i = 0; i < cells.length && i < status.length; i++) {
            cells[i] = status[i];
        }
        invalidate();
    }

    public void setItemStatusList(List<Integer> status) {
        // A null list changes nothing, and any nonzero entry marks a cell as watched.
        for (int i = 0; status != null && i < cells.length && i < status.size(); i++) {
            cells[i] = status.get(i) != 0;
        }
        invalidate();
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    /** The areas the device has. */
    public void initPath(String deviceId, SmdAlarmSettingParam param) {
        // Replaces every area with the entries of param.perms in their order; a null param or a
        // null list leaves no areas.
        areas.clear();
        for (int i = 0; param != null && param.perms != null && i < param.perms.size(); i++) {
            areas.add(param.perms.get(i));
        }
        invalidate();
    }

    /** One area, the whole picture. */
    public void selectAllPath() {
        areas.clear();
        // The whole picture as one rectangle from (0, 0) to (SCALE, SCALE).
        areas.add(rectArea(0, 0, SCALE, SCALE));
        invalidate();
    }

    /** Switches eraser mode. */
    public void eraser() {
        // This toggles the mode, so the caller has to keep track of it; the mode is read only on a
        // down touch in area mode.
        erasing = !erasing;
    }

    public void clear() {
        areas.clear();
        invalidate();
    }

    public List<SmdAlarmSettingParam.Perms> getHumanPoint() {
        // A new list, although its entries are the same area objects the view draws.
        return new ArrayList<>(areas);
    }

    static SmdAlarmSettingParam.Perms rectArea(int left, int top, int right, int bottom) {
        SmdAlarmSettingParam.Perms area = new SmdAlarmSettingParam.Perms();
        area.rect = new ArrayList<>();
        // Corners run clockwise from top-left, so the first and third are opposite; onAreaTouch
        // relies on that to spot a rectangle with no size.
        int[][] corners = {{left, top}, {right, top}, {right, bottom}, {left, bottom}};
        for (int[] corner : corners) {
            SmdAlarmSettingParam.Rect point = new SmdAlarmSettingParam.Rect();
            point.x = corner[0];
            point.y = corner[1];
            area.rect.add(point);
        }
        area.pcnt = area.rect.size();
        return area;
    }

    private int scaled(float value, int size) {
        // Converts a pixel position into 0..SCALE and clamps it, so a drag past the edge stays on
        // the edge. For example, x = 270 on a 1080-pixel width gives 2500.
        return Math.max(0, Math.min(SCALE, Math.round(value * SCALE / size)));
    }

    private Path path(SmdAlarmSettingParam.Perms area) {
        Path path = new Path();
        for (int i = 0; area.rect != null && i < area.rect.size(); i++) {
            // Converted back to pixels with the current size, so the areas follow the view when it
            // is resized.
            float x = area.rect.get(i).x * getWidth() / (float) SCALE;
            float y = area.rect.get(i).y * getHeight() / (float) SCALE;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // Closing the path joins the last corner to the first, which draws the rectangle's fourth
        // edge.
        path.close();
        return path;
    }

    private boolean onAreaTouch(MotionEvent event) {
        int x = scaled(event.getX(), getWidth());
        int y = scaled(event.getY(), getHeight());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (erasing) {
                    // Searches from the newest area, so a tap removes only the topmost area under
                    // it.
                    for (int i = areas.size() - 1; i >= 0; i--) {
                        RectF bounds = new RectF();
                        path(areas.get(i)).computeBounds(bounds, true);
                        // Tests the pixel bounding box, which for these axis-aligned rectangles is
                        // the area itself.
                        if (bounds.contains(event.getX(), event.getY())) {
                            areas.remove(i);
                            invalidate();
                            break;
                        }
                    }
                } else if (areas.size() < MAX_AREAS) {
                    // A zero-size area is added at once so that it is drawn while the drag grows
                    // it; with MAX_AREAS already present nothing starts and drawing stays null.
                    startX = x;
                    startY = y;
                    drawing = rectArea(x, y, x, y);
                    areas.add(drawing);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (drawing != null) {
                    // Rebuilt from the start and current points with min and max, so dragging up
                    // or left still gives ordered corners. For example, start (6000, 4000) and
                    // point (2000, 7000) give left 2000, top 4000, right 6000 and bottom 7000.
                    // indexOf finds the previous object before drawing is reassigned.
                    areas.set(areas.indexOf(drawing), drawing = rectArea((int) Math.min(startX, x), (int) Math.min(startY, y),
                            (int) Math.max(startX, x), (int) Math.max(startY, y)));
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        SmdAlarmSettingParam.Rect first = drawing.rect.get(0);
                        SmdAlarmSettingParam.Rect third = drawing.rect.get(2);
                        // A drag with no width or no height, such as a plain tap, leaves no area.
                        if (first.x == third.x || first.y == third.y) {
                            areas.remove(drawing);
                        }
                        drawing = null;
                        // performClick is called on release so that accessibility services see the
                        // gesture as a click.
                        performClick();
                    }
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (type == TYPE_AREAS) {
            for (SmdAlarmSettingParam.Perms area : areas) {
                Path path = path(area);
                canvas.drawPath(path, selectedPaint);
                // The stroke style makes the second pass draw only the outline over the fill.
                linePaint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, linePaint);
            }
            return;
        }
        float w = getWidth() / (float) columns;
        float h = getHeight() / (float) rows;
        for (int i = 0; i < cells.length; i++) {
            // Cell i is at column i % columns and row i / columns; for example, with 4 columns
            // cell 6 is column 2, row 1.
            float left = i % columns * w;
            float top = i / columns * h;
            canvas.drawRect(left, top, left + w, top + h, cells[i] ? selectedPaint : unselectedPaint);
        }
        if (showGrid) {
            // Only inner lines, from 1 to columns - 1, are drawn, and the view's edges get none.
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
        // Without a size, positions cannot be mapped to cells or to scale coordinates, so touches
        // are refused until the view is laid out.
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        if (type == TYPE_AREAS) {
            return onAreaTouch(event);
        }
        // Clamped so that a drag past an edge stays on the border cell. For example, x = 1100 on a
        // 1080-pixel view with 4 columns gives 4, which is clamped to 3.
        int column = Math.min(columns - 1, Math.max(0, (int) (event.getX() * columns / getWidth())));
        int row = Math.min(rows - 1, Math.max(0, (int) (event.getY() * rows / getHeight())));
        int cell = row * columns + column;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every cell a drag crosses takes the opposite of the first cell's state, so one
                // drag turns cells only on or only off.
                dragValue = !cells[cell];
                // Reset so that the first cell is painted even when it was the last cell of the
                // previous drag.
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
                // Other actions, such as cancel, get the view's default handling.
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
