package com.views.timescale.entity;

/**
 * The ruler's zoom steps, finest first: how many seconds one long scale (one ruler item) covers,
 * how many short scales divide it, and how many steps a short scale moves by.
 */
public enum TimeScale {
    /**
     * A short scale lasts longTimeDuration / intervalNum seconds: TwoMinute 120 / 6 = 20 s,
     * FourHour 14400 / 4 = 3600 s. getNextTimeScaleByOrder steps through this order.
     */
    TenSecond(10, 10, 1),
    FortySecond(40, 4, 2),
    TwoMinute(120, 6, 2),
    FourMinute(240, 4, 3),
    TwentyMinute(1200, 10, 2),
    FortyMinute(2400, 4, 5),
    TwoHour(7200, 6, 2),
    FourHour(14400, 4, 3);

    private final int longTimeDuration;
    private final int intervalNum;
    private final int minMoveScaleIntervalNum;

    TimeScale(int longTimeDuration, int intervalNum, int minMoveScaleIntervalNum) {
        this.longTimeDuration = longTimeDuration;
        this.intervalNum = intervalNum;
        this.minMoveScaleIntervalNum = minMoveScaleIntervalNum;
    }

    public int getLongTimeDuration() {
        return longTimeDuration;
    }

    public int getIntervalNum() {
        return intervalNum;
    }

    public int getMinMoveScaleIntervalNum() {
        return minMoveScaleIntervalNum;
    }

    /** Order 0: the next finer scale, 1: the next coarser one; the ends stay. */
    public static TimeScale getNextTimeScaleByOrder(TimeScale timeScale, int order) {
        // Any order other than 0 goes coarser. TenSecond with order 0, or FourHour with 1, stays
        // as it is.
        int next = timeScale.ordinal() + (order == 0 ? -1 : 1);
        return next < 0 || next >= values().length ? timeScale : values()[next];
    }
}
