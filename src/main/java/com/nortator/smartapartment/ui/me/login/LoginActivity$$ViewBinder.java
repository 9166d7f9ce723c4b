/*
 * Connects LoginActivity's layout to its view fields and its single click handler through
 * ButterKnife. bind looks up each view by resource id in the given source, casts it to the field's
 * declared type and stores it on the target. The get-code button, login button, user-notice view
 * and back image also get a debounced click listener, and all four listeners forward to
 * LayoutClick, which then tells them apart by view id. unbind later drops the stored view
 * references, so bind must have run before any field is read.
 */
package com.nortator.smartapartment.ui.me.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

/**
 * 登录页面的视图绑定
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with the quoted description when the id is missing from
     * source, and castView fails the same way when the view has another type. A layout that lacks
     * or retypes one of these ids therefore stops binding at that line instead of leaving the
     * field null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.edPhone = (EditText) finder.castView((View)finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'"), R.id.ed_phone, "field 'edPhone'");
        target.edCode = (EditText) finder.castView((View)finder.findRequiredView(source, R.id.ed_code, "field 'edCode'"), R.id.ed_code, "field 'edCode'");
        // This view serves both a field and the click method, so it is looked up once and the same
        // reference is used for the cast and for the listener.
        View view = (View)finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'LayoutClick'");
        target.btnGetCode = (Button) finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on this
        // button reaches LayoutClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        View view2 = (View)finder.findRequiredView(source, R.id.login, "field 'bt_login' and method 'LayoutClick'");
        target.bt_login = (Button) finder.castView(view2, R.id.login, "field 'bt_login'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        target.rg_check = (RadioGroup) finder.castView((View)finder.findRequiredView(source, R.id.rg_check, "field 'rg_check'"), R.id.rg_check, "field 'rg_check'");
        target.rb_code_login = (RadioButton) finder.castView((View)finder.findRequiredView(source, R.id.rb_code_login, "field 'rb_code_login'"), R.id.rb_code_login, "field 'rb_code_login'");
        target.rb_pwd_login = (RadioButton) finder.castView((View)finder.findRequiredView(source, R.id.rb_pwd_login, "field 'rb_pwd_login'"), R.id.rb_pwd_login, "field 'rb_pwd_login'");
        target.rl_pwd_more_layout = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_pwd_more_layout, "field 'rl_pwd_more_layout'"), R.id.rl_pwd_more_layout, "field 'rl_pwd_more_layout'");
        target.tv_code = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'"), R.id.tv_code, "field 'tv_code'");
        target.tv_phone = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"), R.id.tv_phone, "field 'tv_phone'");
        target.layout_user = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.layout_user, "field 'layout_user'"), R.id.layout_user, "field 'layout_user'");
        target.layout_pwd = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.layout_pwd, "field 'layout_pwd'"), R.id.layout_pwd, "field 'layout_pwd'");
        target.ed_user = (EditText) finder.castView((View)finder.findRequiredView(source, R.id.ed_user, "field 'ed_user'"), R.id.ed_user, "field 'ed_user'");
        target.ed_pwd = (EditText) finder.castView((View)finder.findRequiredView(source, R.id.ed_pwd, "field 'ed_pwd'"), R.id.ed_pwd, "field 'ed_pwd'");
        target.layout_phone = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.layout_phone, "field 'layout_phone'"), R.id.layout_phone, "field 'layout_phone'");
        target.layout_code = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.layout_code, "field 'layout_code'"), R.id.layout_code, "field 'layout_code'");
        // user_know and imgback are bound only for their clicks and no field holds them, which is
        // why unbind has nothing of theirs to clear.
        View view3 = (View)finder.findRequiredView(source, R.id.user_know, "method 'LayoutClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        View view4 = (View)finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
    }
    /**
     * Clears exactly the sixteen fields set in bind. The click listeners stay attached to their
     * views, so LayoutClick can still be reached through them after this runs.
     */
    @Override
    public void unbind(T target) {
        target.edPhone = null;
        target.edCode = null;
        target.btnGetCode = null;
        target.bt_login = null;
        target.rg_check = null;
        target.rb_code_login = null;
        target.rb_pwd_login = null;
        target.rl_pwd_more_layout = null;
        target.tv_code = null;
        target.tv_phone = null;
        target.layout_user = null;
        target.layout_pwd = null;
        target.ed_user = null;
        target.ed_pwd = null;
        target.layout_phone = null;
        target.layout_code = null;
    }
}
