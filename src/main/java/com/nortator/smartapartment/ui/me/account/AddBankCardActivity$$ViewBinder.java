/*
 * Binds AddBankCardActivity's views for Butter Knife. bind looks up each annotated view by id in
 * source, casts it and stores it on the activity. It also attaches click listeners that all
 * forward to LayoutClick. unbind clears the stored view fields.
 */
package com.nortator.smartapartment.ui.me.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.BankEditText;

public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field or method description when its id is absent
   * from source, so a layout that drops one of these ids breaks binding instead of leaving a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imgMessage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'"), R.id.imgmessage, "field 'imgMessage'");
    target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mPerson = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.person, "field 'mPerson'"), R.id.person, "field 'mPerson'");
    target.mCodeNumber = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_code_number, "field 'mCodeNumber'"), R.id.ed_code_number, "field 'mCodeNumber'");
    target.phoneNumber = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_phone_number, "field 'phoneNumber'"), R.id.ed_phone_number, "field 'phoneNumber'");
    target.mBankNumber = (BankEditText) finder.castView((View) finder.findRequiredView(source, R.id.bank_number, "field 'mBankNumber'"), R.id.bank_number, "field 'mBankNumber'");
    View view;
    // The getcode view is both a field and a click target, so one lookup serves both uses.
    view = (View) finder.findRequiredView(source, R.id.getcode, "field 'getCode' and method 'LayoutClick'");
    target.getCode = (Button) finder.castView(view, R.id.getcode, "field 'getCode'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // LayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    // imgback and complete are click targets only; no field keeps them, and LayoutClick tells the
    // three views apart by id.
    view = (View) finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.complete, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mPerson = null;
    target.mCodeNumber = null;
    target.phoneNumber = null;
    target.mBankNumber = null;
    target.getCode = null;
  }
}
