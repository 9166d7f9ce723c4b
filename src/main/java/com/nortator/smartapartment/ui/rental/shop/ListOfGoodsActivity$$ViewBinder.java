/*
 * Binds the goods list screen's header and list views to a ListOfGoodsActivity and sends back
 * button clicks to its LayoutClick. Missing ids cause an error at bind time, and unbind nulls the
 * four view fields.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class ListOfGoodsActivity$$ViewBinder<T extends ListOfGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title_goods_count, "field 'GoodsCountText'");
    target.GoodsCountText = finder.castView(view, R.id.title_goods_count, "field 'GoodsCountText'");
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.goods_list, "field 'GoodsList'");
    target.GoodsList = finder.castView(view, R.id.goods_list, "field 'GoodsList'");
    // The debouncing listener ignores a second tap that arrives before the first has been handled.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  /**
   * The back button's click listener is not removed here.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.GoodsCountText = null;
    target.Title = null;
    target.GoodsList = null;
  }
}
