/*
 * Process-wide singleton around a Stack of activities; getInstance builds it on first call and
 * removeActivity drops the given activity, ignoring null.
 */
package com.nortator.smartapartment.new_version.activity;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    private volatile Stack<Activity> activities;

    private static volatile ActivityStack instance;

    private ActivityStack() {
        activities = new Stack<>();
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            // Stack.remove(Object) drops the first equal element; an activity not in the stack
            // leaves it unchanged.
            activities.remove(activity);
        }
    }
}
