/*
 * ButterKnife binder for SelfIntroductionActivity: bind finds the required ed_self view in the
 * source, throwing if it is absent, and casts it into the activity's EditText field; unbind clears
 * that field to null.
 */
package com.nortator.smartapartment.new_version.me.activity.clean;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class SelfIntroductionActivity$$ViewBinder<T extends SelfIntroductionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_self, "field 'ed_self'");
    target.ed_self = finder.castView(view, R.id.ed_self, "field 'ed_self'");
  }

  @Override public void unbind(T target) {
    target.ed_self = null;
  }
}
