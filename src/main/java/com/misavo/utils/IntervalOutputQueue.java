package com.misavo.utils;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Hands its items on one at a time at a steady pace from its own thread, so that frames that
 * arrive in bursts are shown evenly. The pause between items follows how full the queue is: from
 * maxInterval ms when it holds few up to minInterval ms when it holds many; past capacity the
 * oldest item is dropped.
 */
public class IntervalOutputQueue<T> {

    public interface OutputCallback<T> {
        void dataOutput(T data);
    }

    /** A decoded picture and its size. */
    public static class VideoBuffer {
        public final ByteBuffer buffer;
        public final int width;
        public final int height;

        public VideoBuffer(ByteBuffer buffer, int width, int height) {
            this.buffer = buffer;
            this.width = width;
            this.height = height;
        }
    }

    private final LinkedBlockingDeque<T> queue = new LinkedBlockingDeque<>();
    private final int capacity;
    private final int minInterval;
    private final int maxInterval;
    private final int fastThreshold;
    private final OutputCallback<T> callback;
    private volatile boolean released;

    /**
     * @param capacity      items kept at most
     * @param minInterval   ms between items when the queue holds fastThreshold or more
     * @param maxInterval   ms between items when it holds one
     * @param fastThreshold items from which the queue is drained at minInterval
     */
    public IntervalOutputQueue(int capacity, int minInterval, int maxInterval, int fastThreshold, OutputCallback<T> callback) {
        this.capacity = capacity;
        this.minInterval = minInterval;
        this.maxInterval = maxInterval;
        this.fastThreshold = fastThreshold;
        this.callback = callback;
        // One daemon thread per queue, started here. The callback runs on it, not on the main
        // thread, and it ends only after release or an interrupt.
        Thread thread = new Thread(this::run, "IntervalOutputQueue");
        thread.setDaemon(true);
        thread.start();
    }

    public void offer(T item) {
        if (released) {
            return;
        }
        // The oldest items go first, so the newest item always gets in.
        while (queue.size() >= capacity) {
            queue.pollFirst();
        }
        queue.offerLast(item);
    }

    /**
     * Drops waiting items but keeps the thread running; release stops it.
     */
    public void clear() {
        queue.clear();
    }

    /**
     * A released queue takes no more items and cannot be restarted.
     */
    public void release() {
        released = true;
        queue.clear();
    }

    private void run() {
        while (!released) {
            try {
                // Waits at most 100 ms, so release is noticed within that even when nothing
                // arrives.
                T item = queue.pollFirst(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                // An item taken just as release happens is dropped, not handed on.
                if (item == null || released) {
                    continue;
                }
                callback.dataOutput(item);
                int size = queue.size();
                // The size counts only what is left after this item. Example: max 40, min 10,
                // threshold 5 and 2 left gives 40 - 30 * 2 / 5 = 40 - 12 = 28 ms (integer
                // division).
                int interval = size >= fastThreshold ? minInterval
                        : maxInterval - (maxInterval - minInterval) * size / Math.max(1, fastThreshold);
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                // An interrupt ends the thread; no item is handed on after it.
                return;
            }
        }
    }
}
