/*
 * Keeps one process-wide stack of Activities through INSTANCE. Activities are pushed with
 * addActivity and dropped with removeActivity or the finishActivity overloads. currentActivity
 * reads the top entry, and finishAllActivity finishes every entry and then empties the stack. The
 * appStatus flag starts as STATUS_FORCE_KILLED and changes only through setAppStatus or direct
 * writes to the field.
 */
package com.misavo.utils.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Stack;

/**
 * Activity栈式堆栈 管理
 */
public class AppManager {

    public static AppManager INSTANCE = new AppManager();
    /**
     * 堆栈方式管理 Activity
     */
    private Stack<Activity> activityStack = new Stack<>();

    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL = 1;

    /**
     * INSTANCE is built when the class loads, so each new process starts at STATUS_FORCE_KILLED
     * until a caller sets STATUS_NORMAL.
     */
    public int appStatus = STATUS_FORCE_KILLED;

    private AppManager() {
    }

    /**
     * 添加Activity
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移除Activity
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Matches only the exact runtime class, so subclasses of cls are kept. Matches are collected
     * first because finishActivity(Activity) removes from the stack, and doing that during the
     * loop would break the iteration.
     */
    public void finishActivity(Class<?> cls) {
        List<Activity> tempList = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                tempList.add(activity);
            }
        }

        for (Activity activity : tempList) {
            finishActivity(activity);
        }
    }

    /**
     * 获取当前的Activity
     */
    public Activity currentActivity() {
        Activity activity = null;
        try {
            if (activityStack != null) {
                // On an empty stack lastElement throws NoSuchElementException, which is caught, so
                // the method returns null.
                activity = activityStack.lastElement();
            }
        } catch (NoSuchElementException e) {
            e.printStackTrace();
        }

        return activity;
    }

    /**
     * 结束全部Activity
     */
    public void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        // Each finish is wrapped so that one failure does not stop the rest. The stack is cleared
        // once, after the loop.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                try {
                    activityStack.get(i).finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        activityStack.clear();
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
