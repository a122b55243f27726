package com.views.timescale.entity;

/**
 * Where the current time falls on a ruler item: at its start (Right of it), inside it (Among), at
 * its end (Left of it), or not on it (None).
 */
public enum IndicatorMode {
    /**
     * EventView draws the mark for any mode but None, and only at a position of 0 or more.
     */
    Right, Among, Left, None
}
