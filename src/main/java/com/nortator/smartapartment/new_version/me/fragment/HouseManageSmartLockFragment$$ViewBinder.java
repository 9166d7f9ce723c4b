/*
 * Connects HouseManageSmartLockFragment's pager, radio group and two radio buttons to widgets
 * found by id in source, casting each one to its field's type; unbind sets all four fields back to
 * null. bind must run before the fragment touches these fields. A missing id or a wrong widget
 * type makes the lookup fail with an error naming the quoted field.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class HouseManageSmartLockFragment$$ViewBinder<T extends HouseManageSmartLockFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
            View view;
            view = finder.findRequiredView(source, R.id.vp_lock, "field 'vp_lock'");
            target.vp_lock = (ViewPager) finder.castView(view, R.id.vp_lock, "field 'vp_lock'");
            view = finder.findRequiredView(source, R.id.rg_lock, "field 'rg_lock'");
            target.rg_lock = (RadioGroup) finder.castView(view, R.id.rg_lock, "field 'rg_lock'");
            view = finder.findRequiredView(source, R.id.rb_lock_setter, "field 'rb_lock_setter'");
            target.rb_lock_setter = (RadioButton) finder.castView(view, R.id.rb_lock_setter, "field 'rb_lock_setter'");
            view = finder.findRequiredView(source, R.id.rb_lock_data, "field 'rb_lock_data'");
            target.rb_lock_data = (RadioButton) finder.castView(view, R.id.rb_lock_data, "field 'rb_lock_data'");
    }

    @Override
    public void unbind(T target) {
            // Nulling the fields drops the references to the destroyed view's widgets.
            target.vp_lock = null;
            target.rg_lock = null;
            target.rb_lock_setter = null;
            target.rb_lock_data = null;
    }
}
