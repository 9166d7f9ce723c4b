/*
 * Binds BankCardActivity's header icons, title, tip text and swipe list to its fields. Clicks on
 * the message and back icons go to LayoutClick. The red color and a dimension are read from
 * resources into DeleteColor and width. unbind clears the four view fields; the two ints and the
 * listeners stay as they are.
 */
package com.nortator.smartapartment.ui.me.account;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class BankCardActivity$$ViewBinder<T extends BankCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // imgMessage is both a field and a click target, so one lookup serves both.
        view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage' and method 'LayoutClick'");
        target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tip, "field 'mTip'");
        target.mTip = finder.castView(view, R.id.tip, "field 'mTip'");
        view = finder.findRequiredView(source, R.id.bank_list, "field 'mBankList'");
        target.mBankList = finder.castView(view, R.id.bank_list, "field 'mBankList'");
        view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        // These values are read through the source's context during bind. The swipe menu creator
        // later uses them to paint and size the delete button.
        Resources rs = finder.getContext(source).getResources();
        target.DeleteColor = rs.getColor(R.color.red);
        target.width = rs.getDimensionPixelSize(R.dimen.value_13_80);
    }

    @Override
    public void unbind(T target) {
        target.imgMessage = null;
        target.mTitle = null;
        target.mTip = null;
        target.mBankList = null;
    }


}
