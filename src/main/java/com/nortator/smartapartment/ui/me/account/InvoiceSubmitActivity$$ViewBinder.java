/*
 * Connects the invoice-submit screen's views to InvoiceSubmitActivity's fields and sends its
 * clicks to the activity. bind looks up each view by resource id in the source, casts it to the
 * field's type and stores it on the target. Four views (left_layout, right_layout, imgback,
 * submit) also get a debouncing click listener that forwards to target.LayoutClick. unbind clears
 * the eighteen view fields. bind has to run before the activity reads any of these fields, which
 * is why onCreate binds before it calls initControl.
 */
package com.nortator.smartapartment.ui.me.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.NoScrollListView;

/**
 * The type parameter lets one binder serve InvoiceSubmitActivity and its subclasses. It writes the
 * target's package-private fields directly, so it has to stay in the same package as the activity.
 */
public class InvoiceSubmitActivity$$ViewBinder<T extends InvoiceSubmitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and castView throws if the view
    // has a different class. The quoted description ends up in that error message, so a broken
    // layout names the field it could not fill.
    view = (View) finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = (ImageView) finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.textView1, "field 'mTextContent'");
    target.mTextContent = (TextView) finder.castView(view, R.id.textView1, "field 'mTextContent'");
    view = (View) finder.findRequiredView(source, R.id.textView5, "field 'mPayExplain'");
    target.mPayExplain = (TextView) finder.castView(view, R.id.textView5, "field 'mPayExplain'");
    view = (View) finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (TextView) finder.castView(view, R.id.money, "field 'mMoney'");
    view = (View) finder.findRequiredView(source, R.id.invoice_list, "field 'mInvoiceList'");
    target.mInvoiceList = (NoScrollListView) finder.castView(view, R.id.invoice_list, "field 'mInvoiceList'");
    view = (View) finder.findRequiredView(source, R.id.paper_list, "field 'mPaperList'");
    target.mPaperList = (NoScrollListView) finder.castView(view, R.id.paper_list, "field 'mPaperList'");
    view = (View) finder.findRequiredView(source, R.id.pay_layout, "field 'mPayLayout'");
    target.mPayLayout = (RelativeLayout) finder.castView(view, R.id.pay_layout, "field 'mPayLayout'");
    view = (View) finder.findRequiredView(source, R.id.email_layout, "field 'mEmailLayout'");
    target.mEmailLayout = (RelativeLayout) finder.castView(view, R.id.email_layout, "field 'mEmailLayout'");
    // A single lookup serves both the mLeftLayout field and its click handler, which is why the
    // description names both the field and the method.
    view = (View) finder.findRequiredView(source, R.id.left_layout, "field 'mLeftLayout' and method 'LayoutClick'");
    target.mLeftLayout = (LinearLayout) finder.castView(view, R.id.left_layout, "field 'mLeftLayout'");
    // ButterKnife's DebouncingOnClickListener ignores further taps until the current click has
    // been handled, so a quick double tap runs LayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    // Same pattern as left_layout: the view is stored as mRightLayout and its clicks go to the
    // same LayoutClick, which tells the two views apart by id.
    view = (View) finder.findRequiredView(source, R.id.right_layout, "field 'mRightLayout' and method 'LayoutClick'");
    target.mRightLayout = (LinearLayout) finder.castView(view, R.id.right_layout, "field 'mRightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_electronics, "field 'imgElectronics'");
    target.imgElectronics = (ImageView) finder.castView(view, R.id.img_electronics, "field 'imgElectronics'");
    view = (View) finder.findRequiredView(source, R.id.img_paper, "field 'imgPaper'");
    target.imgPaper = (ImageView) finder.castView(view, R.id.img_paper, "field 'imgPaper'");
    view = (View) finder.findRequiredView(source, R.id.electronics, "field 'mElectronics'");
    target.mElectronics = (TextView) finder.castView(view, R.id.electronics, "field 'mElectronics'");
    view = (View) finder.findRequiredView(source, R.id.paper, "field 'mPaper'");
    target.mPaper = (TextView) finder.castView(view, R.id.paper, "field 'mPaper'");
    view = (View) finder.findRequiredView(source, R.id.email, "field 'mEmail'");
    target.mEmail = (EditText) finder.castView(view, R.id.email, "field 'mEmail'");
    view = (View) finder.findRequiredView(source, R.id.rise_group, "field 'mRiseGroup'");
    target.mRiseGroup = (RadioGroup) finder.castView(view, R.id.rise_group, "field 'mRiseGroup'");
    view = (View) finder.findRequiredView(source, R.id.pay_group, "field 'mPayGroup'");
    target.mPayGroup = (RadioGroup) finder.castView(view, R.id.pay_group, "field 'mPayGroup'");
    // imgback and submit have no field, only a click listener. That is why unbind never touches
    // them, and why LayoutClick is the only way the activity reaches them.
    view = (View) finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.submit, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind only clears the view fields and leaves the click listeners on the views. A view that
    // is still alive would still call LayoutClick on the target.
    target.imgMessage = null;
    target.mTitle = null;
    target.mTextContent = null;
    target.mPayExplain = null;
    target.mMoney = null;
    target.mInvoiceList = null;
    target.mPaperList = null;
    target.mPayLayout = null;
    target.mEmailLayout = null;
    target.mLeftLayout = null;
    target.mRightLayout = null;
    target.imgElectronics = null;
    target.imgPaper = null;
    target.mElectronics = null;
    target.mPaper = null;
    target.mEmail = null;
    target.mRiseGroup = null;
    target.mPayGroup = null;
  }
}
