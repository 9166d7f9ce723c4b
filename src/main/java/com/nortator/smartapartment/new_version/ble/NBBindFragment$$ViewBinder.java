/*
 * Binds NBBindFragment's two views: each is found by id in the source view, cast to its field's
 * type and stored; unbind sets both fields back to null.
 */
package com.nortator.smartapartment.new_version.ble;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class NBBindFragment$$ViewBinder<T extends NBBindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.positiveButton, "field 'positiveButton'");
    target.positiveButton = finder.castView(view, R.id.positiveButton, "field 'positiveButton'");
    view = finder.findRequiredView(source, R.id.ed_to_phone, "field 'ed_to_phone'");
    target.ed_to_phone = finder.castView(view, R.id.ed_to_phone, "field 'ed_to_phone'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the views.
    target.positiveButton = null;
    target.ed_to_phone = null;
  }
}
