/*
 * Binds the six text views of the single-transaction screen to the activity fields of the same
 * names. Each one goes through findRequiredView, so a layout missing any of these ids fails at
 * bind time with the quoted field name, and unbind nulls all six.
 */
package com.nortator.smartapartment.new_version.me.activity.user.setter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class SetterTransactionOneDetailActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.user.setter.SetterTransactionOneDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.txt_money, "field 'txt_money'");
    target.txt_money = finder.castView(view, R.id.txt_money, "field 'txt_money'");
    view = finder.findRequiredView(source, R.id.txt_type, "field 'txt_type'");
    target.txt_type = finder.castView(view, R.id.txt_type, "field 'txt_type'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txt_date'");
    target.txt_date = finder.castView(view, R.id.txt_date, "field 'txt_date'");
    view = finder.findRequiredView(source, R.id.txt_order_num, "field 'txt_order_num'");
    target.txt_order_num = finder.castView(view, R.id.txt_order_num, "field 'txt_order_num'");
    view = finder.findRequiredView(source, R.id.txt_description, "field 'txt_description'");
    target.txt_description = finder.castView(view, R.id.txt_description, "field 'txt_description'");
  }

  /**
   * Clearing the references lets the views be released; any use of these fields after unbind meets
   * null.
   */
  @Override public void unbind(T target) {
    target.txt_title = null;
    target.txt_money = null;
    target.txt_type = null;
    target.txt_date = null;
    target.txt_order_num = null;
    target.txt_description = null;
  }
}
