/*
 * Binds the five view fields of LockUserSettingPwdActivity to views in its layout and clears them
 * again. bind finds each view by id as a required view, so a missing id fails the bind instead of
 * leaving a field null. It then casts the view to the field's type. unbind sets every one of those
 * fields back to null.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class LockUserSettingPwdActivity$$ViewBinder<T extends LockUserSettingPwdActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Id and field names differ for four fields: getcode fills btn_get_code, password fills
     * mPassword, again fills mAgain and code fills initcode. The target's layout must contain all
     * five ids.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.getcode, "field 'btn_get_code'");
        target.btn_get_code = (Button) finder.castView(view, R.id.getcode, "field 'btn_get_code'");
        view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
        target.mPassword = (GridPasswordView) finder.castView(view, R.id.password, "field 'mPassword'");
        view = finder.findRequiredView(source, R.id.again, "field 'mAgain'");
        target.mAgain = (GridPasswordView) finder.castView(view, R.id.again, "field 'mAgain'");
        view = finder.findRequiredView(source, R.id.code, "field 'initcode'");
        target.initcode = (EditText) finder.castView(view, R.id.code, "field 'initcode'");
        view = finder.findRequiredView(source, R.id.rl_fore, "field 'rl_fore'");
        target.rl_fore = (RelativeLayout) finder.castView(view, R.id.rl_fore, "field 'rl_fore'");
    }

    /**
     * After this runs, the target's view fields must not be used until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.btn_get_code = null;
        target.mPassword = null;
        target.mAgain = null;
        target.initcode = null;
        target.rl_fore = null;
    }
}
