/*
 * Binds the three RelativeLayout rows of PayManagerActivity by id and nulls them on unbind. The
 * activity switches these rows between visible and gone, so bind has to run before any of its
 * callbacks touch them. A missing id makes findRequiredView fail with the quoted field name.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class PayManagerActivity$$ViewBinder<T extends PayManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_one, "field 'rl_one'");
    target.rl_one = finder.castView(view, R.id.rl_one, "field 'rl_one'");
    view = finder.findRequiredView(source, R.id.rl_two, "field 'rl_two'");
    target.rl_two = finder.castView(view, R.id.rl_two, "field 'rl_two'");
    view = finder.findRequiredView(source, R.id.rl_three, "field 'rl_three'");
    target.rl_three = finder.castView(view, R.id.rl_three, "field 'rl_three'");
  }

  @Override public void unbind(T target) {
    target.rl_one = null;
    target.rl_two = null;
    target.rl_three = null;
  }
}
