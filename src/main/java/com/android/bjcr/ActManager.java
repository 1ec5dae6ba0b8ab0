package com.android.bjcr;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the live activities, newest last. BjcrApplication adds each activity when it is
 * created and removes it when it is destroyed.
 */
public class ActManager {

    private static volatile ActManager actManager;

    private final Stack<Activity> activityStack = new Stack<>();
    /**
     * Activities between onStart and onStop; above 0 means the app is in the foreground.
     */
    private int startedCount = 0;

    private ActManager() {
    }

    public static ActManager getInstance() {
        if (actManager == null) {
            synchronized (ActManager.class) {
                if (actManager == null) {
                    actManager = new ActManager();
                }
            }
        }
        return actManager;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void activityStarted() {
        startedCount++;
    }

    public void activityStopped() {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    /**
     * The most recently created activity still alive, or null when there is none.
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * Finishes the current activity.
     */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            finishActivity(activity);
        }
    }

    private void finishActivity(Activity activity) {
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes every activity whose class is not one of the given classes.
     */
    public void finishOtherActivity(Class<?>... keep) {
        List<Class<?>> keepList = Arrays.asList(keep);
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!keepList.contains(activity.getClass())) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes all activities, which closes the app's screens.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
    }

    /**
     * True while at least one activity is started, that is while the app is in the foreground.
     */
    public boolean isStagApp() {
        return startedCount > 0;
    }
}
