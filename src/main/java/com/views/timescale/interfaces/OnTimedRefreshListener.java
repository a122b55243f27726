package com.views.timescale.interfaces;

/**
 * Called each time the ruler's timer moves the current time on.
 */
public interface OnTimedRefreshListener {
    /**
     * Carries no time; a call only marks that the current time moved on.
     */
    void onTimedRefresh();
}
