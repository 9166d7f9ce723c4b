/*
 * Copies each view the lock-install fragment needs out of an inflated layout into that fragment's
 * fields, and sets the same nineteen fields back to null on unbind. ButterKnife runs bind when the
 * fragment calls ButterKnife.bind(this, mview) in onCreateView, so every field here is filled
 * before setTextStyle and the status switch touch them. Any field added to the fragment with @Bind
 * needs a matching lookup here and a matching null in unbind, or it stays null or keeps a stale
 * view.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class LockSetterFragment$$ViewBinder<T extends LockSetterFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair looks up one id under source and casts it to the field's declared type, Button,
     * TextView or ImageView; a missing id or a wrong type stops binding with an error carrying the
     * quoted field description, so the layout must hold all nineteen ids.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The one local view is reused for every lookup; the pairs do not depend on each other, so
        // their order does not matter.
        view = finder.findRequiredView(source, R.id.bt_apply, "field 'bt_apply'");
        target.bt_apply = finder.castView(view, R.id.bt_apply, "field 'bt_apply'");
        view = finder.findRequiredView(source, R.id.line_one, "field 'line_one'");
        target.line_one = finder.castView(view, R.id.line_one, "field 'line_one'");
        view = finder.findRequiredView(source, R.id.txt_, "field 'txt_'");
        target.txt_ = finder.castView(view, R.id.txt_, "field 'txt_'");
        view = finder.findRequiredView(source, R.id.txt_noapply_result, "field 'txt_noapply_result'");
        target.txt_noapply_result = finder.castView(view, R.id.txt_noapply_result, "field 'txt_noapply_result'");
        view = finder.findRequiredView(source, R.id.bt_pay, "field 'bt_pay'");
        target.bt_pay = finder.castView(view, R.id.bt_pay, "field 'bt_pay'");
        view = finder.findRequiredView(source, R.id.txt_case_pledge, "field 'txt_case_pledge'");
        target.txt_case_pledge = finder.castView(view, R.id.txt_case_pledge, "field 'txt_case_pledge'");
        view = finder.findRequiredView(source, R.id.money_count, "field 'money_count'");
        target.money_count = finder.castView(view, R.id.money_count, "field 'money_count'");
        view = finder.findRequiredView(source, R.id.txt_is_fahuo, "field 'txt_is_fahuo'");
        target.txt_is_fahuo = finder.castView(view, R.id.txt_is_fahuo, "field 'txt_is_fahuo'");
        view = finder.findRequiredView(source, R.id.txt_setter_phone, "field 'txt_setter_phone'");
        target.txt_setter_phone = finder.castView(view, R.id.txt_setter_phone, "field 'txt_setter_phone'");
        view = finder.findRequiredView(source, R.id.img_two, "field 'img_two'");
        target.img_two = finder.castView(view, R.id.img_two, "field 'img_two'");
        view = finder.findRequiredView(source, R.id.bt_shouhuo, "field 'bt_shouhuo'");
        target.bt_shouhuo = finder.castView(view, R.id.bt_shouhuo, "field 'bt_shouhuo'");
        view = finder.findRequiredView(source, R.id.bt_saoma, "field 'bt_saoma'");
        target.bt_saoma = finder.castView(view, R.id.bt_saoma, "field 'bt_saoma'");
        view = finder.findRequiredView(source, R.id.txt_set_isfinish, "field 'txt_set_isfinish'");
        target.txt_set_isfinish = finder.castView(view, R.id.txt_set_isfinish, "field 'txt_set_isfinish'");
        view = finder.findRequiredView(source, R.id.img_one, "field 'img_one'");
        target.img_one = finder.castView(view, R.id.img_one, "field 'img_one'");
        view = finder.findRequiredView(source, R.id.txt_line_two, "field 'txt_line_two'");
        target.txt_line_two = finder.castView(view, R.id.txt_line_two, "field 'txt_line_two'");
        view = finder.findRequiredView(source, R.id.txt_line_three, "field 'txt_line_three'");
        target.txt_line_three = finder.castView(view, R.id.txt_line_three, "field 'txt_line_three'");
        view = finder.findRequiredView(source, R.id.img_three, "field 'img_three'");
        target.img_three = finder.castView(view, R.id.img_three, "field 'img_three'");
        view = finder.findRequiredView(source, R.id.img_fore, "field 'img_fore'");
        target.img_fore = finder.castView(view, R.id.img_fore, "field 'img_fore'");
        // txt_mes is the hint line that setTextStyle fills with a clickable span, so it has to be
        // bound before onCreateView calls setTextStyle.
        view = finder.findRequiredView(source, R.id.txt_mes, "field 'txt_mes'");
        target.txt_mes = finder.castView(view, R.id.txt_mes, "field 'txt_mes'");
    }

    /**
     * Sets every field that bind filled back to null, in the same order, so the fragment drops its
     * references to the old view tree; code that touches these fields after this and before the
     * next bind would meet null.
     */
    @Override public void unbind(T target) {
        target.bt_apply = null;
        target.line_one = null;
        target.txt_ = null;
        target.txt_noapply_result = null;
        target.bt_pay = null;
        target.txt_case_pledge = null;
        target.money_count = null;
        target.txt_is_fahuo = null;
        target.txt_setter_phone = null;
        target.img_two = null;
        target.bt_shouhuo = null;
        target.bt_saoma = null;
        target.txt_set_isfinish = null;
        target.img_one = null;
        target.txt_line_two = null;
        target.txt_line_three = null;
        target.img_three = null;
        target.img_fore = null;
        target.txt_mes = null;
    }
}
