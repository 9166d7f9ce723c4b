package com.nortator.smartapartment.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Shows one fragment at a time in a container, keeping each fragment made once, and remembers
 * the order they were shown in so that the screen can go back to the previous one.
 */
public class FragmentPoolProxy {
    private final FragmentManager manager;
    private final int containerId;
    private final boolean keepHistory;
    private final Map<Class<? extends Fragment>, Fragment> pool = new HashMap<Class<? extends Fragment>, Fragment>();
    private final LinkedList<Class<? extends Fragment>> history = new LinkedList<Class<? extends Fragment>>();
    private Fragment current;

    public FragmentPoolProxy(FragmentManager manager, int containerId, Class<? extends Fragment> first, boolean keepHistory) {
        this.manager = manager;
        this.containerId = containerId;
        this.keepHistory = keepHistory;
        showFragment(first);
    }

    public Fragment getFragment(Class<? extends Fragment> cls) {
        return pool.get(cls);
    }

    public void showFragment(Class<? extends Fragment> cls) {
        showFragment(cls, null);
    }

    /** Shows the fragment of that class (made on first use, with the arguments given then). */
    public void showFragment(Class<? extends Fragment> cls, Bundle args) {
        Fragment fragment = pool.get(cls);
        if (fragment == null) {
            fragment = manager.findFragmentByTag(cls.getName());
            if (fragment != null) {
                pool.put(cls, fragment);
            }
        }
        FragmentTransaction tx = manager.beginTransaction();
        if (fragment == null) {
            try {
                fragment = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot make " + cls, e);
            }
            if (args != null) {
                fragment.setArguments(args);
            }
            pool.put(cls, fragment);
            tx.add(containerId, fragment, cls.getName());
        } else if (args != null && fragment.getArguments() != null) {
            fragment.getArguments().putAll(args);
        }
        if (current != null && current != fragment) {
            tx.hide(current);
        }
        tx.show(fragment).commitAllowingStateLoss();
        current = fragment;
        if (keepHistory && (history.isEmpty() || history.getLast() != cls)) {
            history.add(cls);
        }
    }

    public void switchTo(Class<? extends Fragment> cls) {
        showFragment(cls);
    }

    public void switchTo(Class<? extends Fragment> cls, Bundle args) {
        showFragment(cls, args);
    }

    /** Goes back to the fragment shown before the current one, if there is one. */
    public void showPreviousFragment() {
        if (history.size() > 1) {
            history.removeLast();
            Class<? extends Fragment> previous = history.removeLast();
            showFragment(previous);
        }
    }

    public void showPrevious() {
        showPreviousFragment();
    }

    public void back() {
        showPreviousFragment();
    }
}
