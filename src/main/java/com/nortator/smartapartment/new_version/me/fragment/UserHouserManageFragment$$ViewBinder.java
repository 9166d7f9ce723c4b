/*
 * Binds seven rows of the house-management layout to the fragment's LayoutClick handler and stores
 * three of them on fields. For rl_to_audit_order, rl_rent_order and rl_translate, bind looks the
 * view up once, casts it into the matching field so the fragment can change its visibility, and
 * reuses that view for the listener. The other four rows get only a listener. unbind clears just
 * those three fields.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class UserHouserManageFragment$$ViewBinder<T extends UserHouserManageFragment>
implements ButterKnife.ViewBinder<T>
{

@Override public void bind(ButterKnife.Finder finder, final T target, Object source)
{
    // The description names both the field and the method, so a missing id reports both bindings
    // that depend on it.
    View auditOrderView = (View) finder.findRequiredView(source, R.id.rl_to_audit_order,
            "field 'rl_to_audit_order' and method 'LayoutClick'");
    // castView checks the view against the field's type; a view that is not a RelativeLayout is
    // reported as an error with the field name.
    target.rl_to_audit_order = (RelativeLayout) finder.castView(auditOrderView, R.id.rl_to_audit_order,
            "field 'rl_to_audit_order'");
    // The listener goes on the same lookup result, so the field and the click target are one view.
    auditOrderView.setOnClickListener(new DebouncingOnClickListener()
    {
        @Override public void doClick(View v)
        {
            target.LayoutClick(v);
        }
    });
    View rentOrderView = (View) finder.findRequiredView(source, R.id.rl_rent_order,
            "field 'rl_rent_order' and method 'LayoutClick'");
    target.rl_rent_order = (RelativeLayout) finder.castView(rentOrderView, R.id.rl_rent_order, "field 'rl_rent_order'");
    rentOrderView.setOnClickListener(new DebouncingOnClickListener()
    {
        @Override public void doClick(View v)
        {
            target.LayoutClick(v);
        }
    });
    View translateView = (View) finder.findRequiredView(source, R.id.rl_translate,
            "field 'rl_translate' and method 'LayoutClick'");
    target.rl_translate = (RelativeLayout) finder.castView(translateView, R.id.rl_translate, "field 'rl_translate'");
    translateView.setOnClickListener(new DebouncingOnClickListener()
    {
        @Override public void doClick(View v)
        {
            target.LayoutClick(v);
        }
    });
    ((View) finder.findRequiredView(source, R.id.rl_house_manager, "method 'LayoutClick'"))
            .setOnClickListener(new DebouncingOnClickListener()
    {
        // Rows without a field are looked up only to attach the listener and are not kept.
        @Override public void doClick(View v)
        {
            target.LayoutClick(v);
        }
    });
    ((View) finder.findRequiredView(source, R.id.rl_house_release, "method 'LayoutClick'"))
            .setOnClickListener(new DebouncingOnClickListener()
    {
        @Override public void doClick(View v)
        {
            target.LayoutClick(v);
        }
    });
    ((View) finder.findRequiredView(source, R.id.rl_house_manager_change, "method 'LayoutClick'"))
            .setOnClickListener(new DebouncingOnClickListener()
    {
        @Override public void doClick(View v)
        {
            target.LayoutClick(v);
        }
    });
    ((View) finder.findRequiredView(source, R.id.rl_text, "method 'LayoutClick'"))
            .setOnClickListener(new DebouncingOnClickListener()
    {
        @Override public void doClick(View v)
        {
            target.LayoutClick(v);
        }
    });
}

/**
 * Nulls only the three field references; the listeners attached in bind stay on the views.
 */
@Override public void unbind(T target)
{
    target.rl_to_audit_order = null;
    target.rl_rent_order = null;
    target.rl_translate = null;
}
}
