/*
 * Binds the five view fields of ResetLockActivity to the layout views with the same ids, and later
 * releases them. bind looks up each id under source through the finder and casts the view to the
 * field's type. findRequiredView fails when the id is absent, so a layout without one of these
 * views cannot be bound. unbind sets every field back to null so the activity stops holding the
 * views.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class ResetLockActivity$$ViewBinder<T extends ResetLockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The quoted field description is the text ButterKnife uses in its error message when the
    // lookup or the cast fails.
    target.lv_list = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'"), R.id.lv_list, "field 'lv_list'");
    target.btn_get_code = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code'"), R.id.btn_get_code, "field 'btn_get_code'");
    target.txt_phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_phone, "field 'txt_phone'"), R.id.txt_phone, "field 'txt_phone'");
    target.ed_code = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'"), R.id.ed_code, "field 'ed_code'");
    target.rl_code = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_code, "field 'rl_code'"), R.id.rl_code, "field 'rl_code'");
  }

  @Override
  public void unbind(T target) {
    target.lv_list = null;
    target.btn_get_code = null;
    target.txt_phone = null;
    target.ed_code = null;
    target.rl_code = null;
  }
}
