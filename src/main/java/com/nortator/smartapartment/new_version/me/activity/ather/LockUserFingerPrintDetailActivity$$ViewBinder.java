/*
 * Connects the activity's three view fields to its layout. bind looks up each required view by id
 * in source, casts it to the field's type and stores it on target; unbind sets the same three
 * fields back to null. The string passed with each id names the field in the error raised when a
 * view is missing.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class LockUserFingerPrintDetailActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.ather.LockUserFingerPrintDetailActivity>
        implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.plv_instruct, "field 'plv_instruct'");
        target.plv_instruct = (PullToRefreshListView) finder.castView(view, R.id.plv_instruct, "field 'plv_instruct'");
        view = finder.findRequiredView(source, R.id.ed_pwd, "field 'ed_pwd'");
        target.ed_pwd = (EditText) finder.castView(view, R.id.ed_pwd, "field 'ed_pwd'");
        view = finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'");
        target.ed_name = (EditText) finder.castView(view, R.id.ed_name, "field 'ed_name'");
    }

    /**
     * Must stay in step with bind: every field bound there is cleared here, so the target stops
     * holding its views.
     */
    @Override
    public void unbind(T target) {
        target.plv_instruct = null;
        target.ed_pwd = null;
        target.ed_name = null;
    }
}
