/*
 * Binds the three view fields of SearchLogisticActivity to the layout views with the same ids and
 * releases them again. Each lookup through findRequiredView fails when the id is absent, and each
 * view is cast to its field's type. unbind nulls all three fields.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class SearchLogisticActivity$$ViewBinder<T extends SearchLogisticActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.lv_logistic = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_logistic, "field 'lv_logistic'"), R.id.lv_logistic, "field 'lv_logistic'");
    target.txt_logistic_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_logistic_name, "field 'txt_logistic_name'"), R.id.txt_logistic_name, "field 'txt_logistic_name'");
    target.txt_logistic_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_logistic_number, "field 'txt_logistic_number'"), R.id.txt_logistic_number, "field 'txt_logistic_number'");
  }

  @Override
  public void unbind(T target) {
    target.lv_logistic = null;
    target.txt_logistic_name = null;
    target.txt_logistic_number = null;
  }
}
