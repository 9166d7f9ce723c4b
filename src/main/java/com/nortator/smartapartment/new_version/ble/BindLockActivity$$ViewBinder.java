/*
 * Fills the view fields of a BindLockActivity from its inflated layout and clears them again. bind
 * looks up each of the four views by resource id in source with findRequiredView, which fails when
 * the id is absent, then casts it to the field's declared type. unbind sets the same fields to
 * null so the activity drops its view references.
 */
package com.nortator.smartapartment.new_version.ble;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class BindLockActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.ble.BindLockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string passed with each lookup names the field, so a failure message says
    // which binding broke.
    View view;
    view = finder.findRequiredView(source, R.id.rg_layout, "field 'rg_layout'");
    target.rg_layout = finder.castView(view, R.id.rg_layout, "field 'rg_layout'");
    view = finder.findRequiredView(source, R.id.rb_ble_bind, "field 'rb_ble_bind'");
    target.rb_ble_bind = finder.castView(view, R.id.rb_ble_bind, "field 'rb_ble_bind'");
    view = finder.findRequiredView(source, R.id.rb_nb_bind, "field 'rb_nb_bind'");
    target.rb_nb_bind = finder.castView(view, R.id.rb_nb_bind, "field 'rb_nb_bind'");
    view = finder.findRequiredView(source, R.id.vp_bind_page, "field 'vp_bind_page'");
    target.vp_bind_page = finder.castView(view, R.id.vp_bind_page, "field 'vp_bind_page'");
  }

  @Override
  public void unbind(T target) {
    target.rg_layout = null;
    target.rb_ble_bind = null;
    target.rb_nb_bind = null;
    target.vp_bind_page = null;
  }
}
