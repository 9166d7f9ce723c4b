/*
 * Wires the comment fragment's list and count label to their views by id from the given source,
 * and clears both fields again on unbind.
 */
package com.nortator.smartapartment.new_version.me.fragment.rental_house;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class HouseRentalCommentFragment$$ViewBinder<T extends HouseRentalCommentFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with the quoted field description if either id is absent from the
   * source, and castView fails if the view has another type, so the layout must contain both
   * views.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.lv_house_comment = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_house_comment, "field 'lv_house_comment'"), R.id.lv_house_comment, "field 'lv_house_comment'");
    target.txt_comment_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_comment_num, "field 'txt_comment_num'"), R.id.txt_comment_num, "field 'txt_comment_num'");
  }

  @Override public void unbind(T target) {
    target.lv_house_comment = null;
    target.txt_comment_num = null;
  }
}
