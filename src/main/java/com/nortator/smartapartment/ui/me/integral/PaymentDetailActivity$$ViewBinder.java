/*
 * Connects PaymentDetailActivity to its layout. bind looks up eleven views by id, casts each to
 * the matching field's type and stores it in the activity, then sends clicks on the back view to
 * LayoutClick. It must run after the activity's content view has been set. unbind sets the eleven
 * fields back to null and leaves the back listener in place.
 */
package com.nortator.smartapartment.ui.me.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class PaymentDetailActivity$$ViewBinder<T extends PaymentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing, or a view has a type other than its field's, binding stops with an
    // error that quotes the description string.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgmessage'");
    target.imgmessage = finder.castView(view, R.id.imgmessage, "field 'imgmessage'");
    view = finder.findRequiredView(source, R.id.SerialNumber, "field 'mSerialNumber'");
    target.mSerialNumber = finder.castView(view, R.id.SerialNumber, "field 'mSerialNumber'");
    view = finder.findRequiredView(source, R.id.Type, "field 'mType'");
    target.mType = finder.castView(view, R.id.Type, "field 'mType'");
    // Here Expenses is bound as a TextView that shows the amount. In the exchange screen's binder,
    // the same id is a click target instead, because each binder reads its own activity's layout.
    view = finder.findRequiredView(source, R.id.Expenses, "field 'mExpenses'");
    target.mExpenses = finder.castView(view, R.id.Expenses, "field 'mExpenses'");
    view = finder.findRequiredView(source, R.id.PayType, "field 'mPayType'");
    target.mPayType = finder.castView(view, R.id.PayType, "field 'mPayType'");
    view = finder.findRequiredView(source, R.id.OperationTime, "field 'mOperationTime'");
    target.mOperationTime = finder.castView(view, R.id.OperationTime, "field 'mOperationTime'");
    view = finder.findRequiredView(source, R.id.Balance, "field 'mBalance'");
    target.mBalance = finder.castView(view, R.id.Balance, "field 'mBalance'");
    view = finder.findRequiredView(source, R.id.Remarks, "field 'mRemarks'");
    target.mRemarks = finder.castView(view, R.id.Remarks, "field 'mRemarks'");
    view = finder.findRequiredView(source, R.id.payOrincome, "field 'mPayOrincome'");
    target.mPayOrincome = finder.castView(view, R.id.payOrincome, "field 'mPayOrincome'");
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    // The debouncing listener collapses rapid repeated taps, so a double tap normally finishes the
    // screen through a single LayoutClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.LayoutClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.title = null;
    target.imgmessage = null;
    target.mSerialNumber = null;
    target.mType = null;
    target.mExpenses = null;
    target.mPayType = null;
    target.mOperationTime = null;
    target.mBalance = null;
    target.mRemarks = null;
    target.mPayOrincome = null;
  }
}
