/*
 * Connects AddBankCradVerActivity's layout views to its fields and sends clicks on the back, tip
 * and complete views to its LayoutClick method. bind looks up each required view by id through the
 * finder and casts it to the field's type. unbind clears the seven view fields so the target stops
 * holding them. bind has to run before the activity reads any of these fields.
 */
package com.nortator.smartapartment.ui.me.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class AddBankCradVerActivity$$ViewBinder<T extends AddBankCradVerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is not in the source's view tree, and the description
        // string is used only in that error message.
        view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
        target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumber'");
        target.mPhoneNumber = finder.castView(view, R.id.phone_number, "field 'mPhoneNumber'");
        view = finder.findRequiredView(source, R.id.imgbank, "field 'imgBank'");
        target.imgBank = finder.castView(view, R.id.imgbank, "field 'imgBank'");
        view = finder.findRequiredView(source, R.id.bank_name, "field 'mBankName'");
        target.mBankName = finder.castView(view, R.id.bank_name, "field 'mBankName'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.card_number, "field 'CardNumber'");
        target.CardNumber = finder.castView(view, R.id.card_number, "field 'CardNumber'");
        view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap reaches LayoutClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgtip, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.complete, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners that bind set stay on the views.
        target.imgMessage = null;
        target.mTitle = null;
        target.mPhoneNumber = null;
        target.imgBank = null;
        target.mBankName = null;
        target.mName = null;
        target.CardNumber = null;
    }
}
