/*
 * Connects SetterFragment to its layout. Five views are stored in fields, and nine clickable
 * views, two of them among those fields, each send their clicks to the fragment's LayoutClick.
 * Unbind clears the five fields only, and the click listeners stay on their views.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class SetterFragment$$ViewBinder<T extends SetterFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a missing id reports both uses;
        // findRequiredView throws rather than returning null.
        view = finder.findRequiredView(source, R.id.rl_order_setting, "field 'rl_order_setting' and method 'LayoutClick'");
        target.rl_order_setting = finder.castView(view, R.id.rl_order_setting, "field 'rl_order_setting'");
        // DebouncingOnClickListener drops clicks on any debounced view until the main thread has
        // run the re-enable posted by the click before.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final in bind so the listener can call LayoutClick, and the clicked
                // view is passed on so the fragment can switch on its id.
                target.LayoutClick(v);
            }
        });
        // txt_time has no click handling here; the time is changed through the popup opened from
        // rl_order_setting.
        view = finder.findRequiredView(source, R.id.txt_time, "field 'txt_time'");
        target.txt_time = finder.castView(view, R.id.txt_time, "field 'txt_time'");
        view = finder.findRequiredView(source, R.id.rb_delete_user, "field 'rb_delete_user' and method 'LayoutClick'");
        target.rb_delete_user = finder.castView(view, R.id.rb_delete_user, "field 'rb_delete_user'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        // The money labels get no listener; SetterFragment fills them in from the standard-charge
        // request.
        view = finder.findRequiredView(source, R.id.txt_setter_money1, "field 'txt_setter_money1'");
        target.txt_setter_money1 = finder.castView(view, R.id.txt_setter_money1, "field 'txt_setter_money1'");
        view = finder.findRequiredView(source, R.id.txt_setter_money2, "field 'txt_setter_money2'");
        target.txt_setter_money2 = finder.castView(view, R.id.txt_setter_money2, "field 'txt_setter_money2'");
        // This view and the others like it are found only to attach the listener and are never
        // stored, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.rl_setter_get_order, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_stay_setter_order, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_finish_setter_order, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_transaction_detail, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_setter_bind, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_change_order, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_use_book, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the five stored fields are nulled; the seven click-only views have no field to
        // clear.
        target.rl_order_setting = null;
        target.txt_time = null;
        target.rb_delete_user = null;
        target.txt_setter_money1 = null;
        target.txt_setter_money2 = null;
    }
}
