/*
 * Connects the activity's views to its fields and its click handler. bind looks up each required
 * view in source by resource id, casts it to the field's type and stores it on target, then
 * attaches listeners so that taps on getcode, imgback and submit all reach target.LayoutClick.
 * unbind clears only the fields and leaves the listeners on the views. bind must run before any
 * bound field is read, and the activity does this through ButterKnife.bind in onCreate.
 */
package com.nortator.smartapartment.ui.me.become;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class ForgetLockPasswordActivity$$ViewBinder<T extends ForgetLockPasswordActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the description string
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
        target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
        target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
        view = finder.findRequiredView(source, R.id.again, "field 'mAgain'");
        target.mAgain = finder.castView(view, R.id.again, "field 'mAgain'");
        view = finder.findRequiredView(source, R.id.code, "field 'mCode'");
        target.mCode = finder.castView(view, R.id.code, "field 'mCode'");
        // getcode is both stored in mGetCode and made clickable, so one lookup serves both uses.
        view = finder.findRequiredView(source, R.id.getcode, "field 'mGetCode' and method 'LayoutClick'");
        target.mGetCode = finder.castView(view, R.id.getcode, "field 'mGetCode'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not run LayoutClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.LayoutClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_fore, "field 'rl_fore'");
        target.rl_fore = finder.castView(view, R.id.rl_fore, "field 'rl_fore'");
        // imgback and submit have no field; they are looked up only to attach the same handler,
        // which tells the three views apart by id.
        view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.LayoutClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.submit, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.LayoutClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.imgMessage = null;
        target.mTitle = null;
        target.mPassword = null;
        target.mAgain = null;
        target.mCode = null;
        target.mGetCode = null;
        target.rl_fore = null;
    }
}
