/*
 * Binds the invoice screen's widgets to the matching fields of an InvoiceActivity and routes its
 * clicks. bind looks up each view by id in the given source, casts it to the field's type and
 * assigns it, then gives the back and submit views click listeners that both call LayoutClick.
 * LayoutClick tells the two apart by view id. unbind clears the same nine view fields. The
 * activity's fields are only usable after bind has run, which the activity triggers from onCreate
 * once its layout is set.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class InvoiceActivity$$ViewBinder<T extends InvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent from the layout, and the
    // quoted text names the field in that error. A layout without any one of these ids therefore
    // stops binding entirely.
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.title_goods_count, "field 'GoodsCount'");
    target.GoodsCount = finder.castView(view, R.id.title_goods_count, "field 'GoodsCount'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.invoice_content, "field 'InvoiceContent'");
    target.InvoiceContent = finder.castView(view, R.id.invoice_content, "field 'InvoiceContent'");
    view = finder.findRequiredView(source, R.id.radio_layout, "field 'RadioLayout'");
    target.RadioLayout = finder.castView(view, R.id.radio_layout, "field 'RadioLayout'");
    view = finder.findRequiredView(source, R.id.edit_rise, "field 'EditRise'");
    target.EditRise = finder.castView(view, R.id.edit_rise, "field 'EditRise'");
    view = finder.findRequiredView(source, R.id.ordinary, "field 'Ordinary'");
    target.Ordinary = finder.castView(view, R.id.ordinary, "field 'Ordinary'");
    view = finder.findRequiredView(source, R.id.alipay, "field 'Alipay'");
    target.Alipay = finder.castView(view, R.id.alipay, "field 'Alipay'");
    view = finder.findRequiredView(source, R.id.weixin_pay, "field 'WeixinPay'");
    target.WeixinPay = finder.castView(view, R.id.weixin_pay, "field 'WeixinPay'");
    // The back button and the submit button share one handler method. DebouncingOnClickListener
    // drops a repeated click that arrives before the previous one has been handled, so a double
    // tap on submit calls LayoutClick once.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  /**
   * Only the view fields are nulled. The click listeners set in bind stay on the imgback and
   * submit views.
   */
  @Override public void unbind(T target) {
    target.Title = null;
    target.GoodsCount = null;
    target.imgMessage = null;
    target.InvoiceContent = null;
    target.RadioLayout = null;
    target.EditRise = null;
    target.Ordinary = null;
    target.Alipay = null;
    target.WeixinPay = null;
  }
}
