/*
 * Finds the three required views of a CardDetailActivity by resource id, casts each to its field's
 * type and stores it on the activity. unbind sets the same fields back to null.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class CardDetailActivity$$ViewBinder<T extends CardDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string names the field in the error ButterKnife raises when a required view is
   * missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_pwd, "field 'ed_pwd'");
    target.ed_pwd = finder.castView(view, R.id.ed_pwd, "field 'ed_pwd'");
    view = finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'");
    target.ed_name = finder.castView(view, R.id.ed_name, "field 'ed_name'");
    view = finder.findRequiredView(source, R.id.plv_instruct, "field 'plv_instruct'");
    target.plv_instruct = finder.castView(view, R.id.plv_instruct, "field 'plv_instruct'");
  }

  @Override public void unbind(T target) {
    target.ed_pwd = null;
    target.ed_name = null;
    target.plv_instruct = null;
  }
}
