/*
 * Wires six rows of the fragment's layout to its LayoutClick handler. For each id, bind looks the
 * view up in source and gives it a debouncing click listener that forwards the tapped view, so the
 * handler tells rows apart by id. No fields on target are set, so unbind has nothing to clear.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class UserGuanJiaFragment$$ViewBinder<T extends UserGuanJiaFragment>
implements ButterKnife.ViewBinder<T>
{

/**
 * findRequiredView treats an id absent from source as an error, and its description string names
 * the binding that needed the view in that error.
 */
@Override public void bind(ButterKnife.Finder finder, final T target, Object source)
{
    ((View) finder.findRequiredView(source, R.id.rl_ruzhu_order, "method 'LayoutClick'"))
            .setOnClickListener(new DebouncingOnClickListener()
    {
        // The debouncing listener drops a click that comes too soon after one it has just passed
        // on, so a quick double tap reaches LayoutClick once.
        @Override public void doClick(View v)
        {
            target.LayoutClick(v);
        }
    });
    ((View) finder.findRequiredView(source, R.id.rl_ruzhuyindao_order, "method 'LayoutClick'"))
            .setOnClickListener(new DebouncingOnClickListener()
    {
        @Override public void doClick(View v)
        {
            target.LayoutClick(v);
        }
    });
    ((View) finder.findRequiredView(source, R.id.rl_tuifan_order, "method 'LayoutClick'"))
            .setOnClickListener(new DebouncingOnClickListener()
    {
        @Override public void doClick(View v)
        {
            target.LayoutClick(v);
        }
    });
    ((View) finder.findRequiredView(source, R.id.rl_getorder_setting, "method 'LayoutClick'"))
            .setOnClickListener(new DebouncingOnClickListener()
    {
        // The view passed on is the row itself, so LayoutClick can switch on v.getId() to find the
        // branch for this row.
        @Override public void doClick(View v)
        {
            target.LayoutClick(v);
        }
    });
    ((View) finder.findRequiredView(source, R.id.rl_cancel_user, "method 'LayoutClick'"))
            .setOnClickListener(new DebouncingOnClickListener()
    {
        @Override public void doClick(View v)
        {
            target.LayoutClick(v);
        }
    });
    ((View) finder.findRequiredView(source, R.id.rl_house_manager, "method 'LayoutClick'"))
            .setOnClickListener(new DebouncingOnClickListener()
    {
        @Override public void doClick(View v)
        {
            target.LayoutClick(v);
        }
    });
}

/**
 * Left empty because bind keeps no view references on target; the listeners stay on the views.
 */
@Override public void unbind(T target)
{
}
}
