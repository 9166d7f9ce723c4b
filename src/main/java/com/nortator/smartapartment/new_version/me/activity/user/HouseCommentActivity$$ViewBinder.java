/*
 * Binds the four views that HouseCommentActivity uses (the list, the input row, the edit box and a
 * text view) to its fields by id, and clears them again. In bind, findRequiredView looks up each
 * id in source and castView turns it into the field's declared type. In unbind, the same four
 * fields are set to null so the target stops holding the views.
 */
package com.nortator.smartapartment.new_version.me.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class HouseCommentActivity$$ViewBinder<T extends HouseCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_input, "field 'lv_input'");
    target.lv_input = finder.castView(view, R.id.lv_input, "field 'lv_input'");
    view = finder.findRequiredView(source, R.id.layout_input, "field 'layout_input'");
    target.layout_input = finder.castView(view, R.id.layout_input, "field 'layout_input'");
    view = finder.findRequiredView(source, R.id.ed_input, "field 'ed_input'");
    target.ed_input = finder.castView(view, R.id.ed_input, "field 'ed_input'");
    view = finder.findRequiredView(source, R.id.txt_pull, "field 'txt_pull'");
    target.txt_pull = finder.castView(view, R.id.txt_pull, "field 'txt_pull'");
  }

  /**
   * Must mirror bind: every field assigned there is nulled here, so a field added to one method
   * needs adding to the other.
   */
  @Override public void unbind(T target) {
    target.lv_input = null;
    target.layout_input = null;
    target.ed_input = null;
    target.txt_pull = null;
  }
}
