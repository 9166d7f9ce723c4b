/*
 * Binds AddBankCardCodeActivity's views for Butter Knife. bind stores the header icon, title,
 * phone label, code input and get-code button on the activity, and routes clicks on getcode,
 * imgback and complete to LayoutClick through debouncing listeners. unbind nulls those five
 * fields. Every lookup is required, so the layout must contain all seven ids.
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

public class AddBankCardCodeActivity$$ViewBinder<T extends AddBankCardCodeActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imgMessage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'"), R.id.imgmessage, "field 'imgMessage'");
    target.Title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'Title'"), R.id.title, "field 'Title'");
    target.mPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'mPhone'"), R.id.phone, "field 'mPhone'");
    target.mCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.code, "field 'mCode'"), R.id.code, "field 'mCode'");
    View view;
    // getcode is looked up once and used both as the getCode field and as a click target.
    view = (View) finder.findRequiredView(source, R.id.getcode, "field 'getCode' and method 'LayoutClick'");
    target.getCode = (Button) finder.castView(view, R.id.getcode, "field 'getCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    // imgback and complete get listeners only; LayoutClick separates the three views by id.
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
   * Listeners stay attached after unbind; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.Title = null;
    target.mPhone = null;
    target.mCode = null;
    target.getCode = null;
  }
}
