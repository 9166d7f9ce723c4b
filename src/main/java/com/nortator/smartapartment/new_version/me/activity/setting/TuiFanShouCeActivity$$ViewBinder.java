/*
 * Fills the txt_text field of a TuiFanShouCeActivity with the view whose id is txt_text, and
 * empties it again on unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class TuiFanShouCeActivity$$ViewBinder<T extends TuiFanShouCeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // An absent txt_text view makes this throw an error naming the field.
    view = finder.findRequiredView(source, R.id.txt_text, "field 'txt_text'");
    target.txt_text = finder.castView(view, R.id.txt_text, "field 'txt_text'");
  }

  @Override public void unbind(T target) {
    target.txt_text = null;
  }
}
