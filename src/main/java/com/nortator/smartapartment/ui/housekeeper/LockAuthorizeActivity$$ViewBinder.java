/*
 * Connects LockAuthorizeActivity to its inflated layout. bind looks up each required view by id
 * and casts it into the matching activity field. It also sends clicks on the get-code, back and
 * authorize views to the activity's LayoutClick. unbind nulls the same view fields. bind must run
 * after the layout is set, because every lookup is required and fails when an id is absent.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class LockAuthorizeActivity$$ViewBinder<T extends LockAuthorizeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each field assignment reads it right after its
        // own findRequiredView, so each lookup must stay next to its assignment.
        View view;
        view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
        target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
        target.mTotal = finder.castView(view, R.id.total, "field 'mTotal'");
        view = finder.findRequiredView(source, R.id.mobile, "field 'mMobile'");
        target.mMobile = finder.castView(view, R.id.mobile, "field 'mMobile'");
        // The get-code view is both stored in a field and given a click listener, so its lookup
        // description names the field and the method together.
        view = finder.findRequiredView(source, R.id.getcode, "field 'mGetCode' and method 'LayoutClick'");
        target.mGetCode = finder.castView(view, R.id.getcode, "field 'mGetCode'");
        // DebouncingOnClickListener suppresses repeated clicks that arrive in the same burst, so a
        // quick double tap reaches LayoutClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.code, "field 'mCode'");
        target.mCode = finder.castView(view, R.id.code, "field 'mCode'");
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.user_list, "field 'mUserList'");
        target.mUserList = finder.castView(view, R.id.user_list, "field 'mUserList'");

        //编辑框
        view = finder.findRequiredView(source, R.id.ed_end_time, "field 'ed_end_time'");
        target.ed_end_time = finder.castView(view, R.id.ed_end_time, "field 'ed_end_time'");

        // Back and authorize are looked up only to attach click listeners; no field keeps them, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.authorize, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.imgMessage = null;
        target.mTitle = null;
        target.mTotal = null;
        target.mMobile = null;
        target.mGetCode = null;
        target.mCode = null;
        target.mPhone = null;
        target.mUserList = null;
        target.ed_end_time = null;
    }
}
