/*
 * Binds ShowTextActivity's txt_text view to R.id.txt_text when bind runs, and clears it in unbind.
 * The required lookup reports the field name if the view is absent.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ShowTextActivity$$ViewBinder<T extends ShowTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_text, "field 'txt_text'");
    target.txt_text = finder.castView(view, R.id.txt_text, "field 'txt_text'");
  }

  @Override
  public void unbind(T target) {
    target.txt_text = null;
  }
}
