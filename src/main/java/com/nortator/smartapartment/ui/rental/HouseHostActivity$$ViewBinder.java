/*
 * Binds the views of the rental owner screen's layout to the matching fields of a
 * HouseHostActivity and routes clicks on the back image to its LayoutClick method. The bind method
 * runs once per screen and must come before any use of those fields. The unbind method drops the
 * field references afterwards.
 */
package com.nortator.smartapartment.ui.rental;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class HouseHostActivity$$ViewBinder<T extends HouseHostActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an exception if the layout lacks that id, so a renamed or
   * removed view breaks binding at startup rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = (ImageView) finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.head_bg, "field 'mHeadBg'");
    target.mHeadBg = (ImageView) finder.castView(view, R.id.head_bg, "field 'mHeadBg'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = (CircleTextImageView) finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.size, "field 'mSize'");
    target.mSize = (TextView) finder.castView(view, R.id.size, "field 'mSize'");
    view = finder.findRequiredView(source, R.id.house_list, "field 'mHouseList'");
    target.mHouseList = (PullToRefreshListView) finder.castView(view, R.id.house_list, "field 'mHouseList'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout) finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
    // The back image is looked up only for its click listener and is not stored in any field.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
  }

  /**
   * Only the eight bound fields are cleared; the click listener set on the back image is left in
   * place.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mHeadBg = null;
    target.head = null;
    target.mTitle = null;
    target.tvName = null;
    target.mSize = null;
    target.mHouseList = null;
    target.noDataLayout = null;
  }
}
