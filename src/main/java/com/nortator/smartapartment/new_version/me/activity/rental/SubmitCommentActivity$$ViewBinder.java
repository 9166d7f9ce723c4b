/*
 * Binds SubmitCommentActivity's ed_content field to its layout id, throwing with the quoted name
 * if the id is missing, and unbind sets it back to null.
 */
package com.nortator.smartapartment.new_version.me.activity.rental;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class SubmitCommentActivity$$ViewBinder<T extends SubmitCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_content, "field 'ed_content'");
    target.ed_content = finder.castView(view, R.id.ed_content, "field 'ed_content'");
  }

  @Override
  public void unbind(T target) {
    target.ed_content = null;
  }
}
