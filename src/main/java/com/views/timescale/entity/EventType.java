package com.views.timescale.entity;

/**
 * The kinds of recording on the time ruler, each drawn in its own colour.
 */
public enum EventType {
    Normal, Motion, Human, Sound, Temp, Cry, CALLING;

    /**
     * One colour per kind, shared by every use of the enum. It is 0 until set, and EventView then
     * uses its default blue.
     */
    private int color;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
