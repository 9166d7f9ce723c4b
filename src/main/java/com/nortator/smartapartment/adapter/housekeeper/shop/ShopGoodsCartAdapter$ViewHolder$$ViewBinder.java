/*
 * Binds the shopping-cart row's views into a ShopGoodsCartAdapter.ViewHolder for ButterKnife. bind
 * finds each child view by resource id in the given source and stores it, cast, in the matching
 * holder field, and unbind clears those same fields. The quoted field name in each call appears
 * only in the error raised when a view is absent or has the wrong type.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ShopGoodsCartAdapter$ViewHolder$$ViewBinder<T extends ShopGoodsCartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so if the layout lacks any of the nine ids, binding fails at once
   * instead of leaving a null field. One local view is reused for each lookup-then-cast pair.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cart_content, "field 'cartContent'");
    target.cartContent = finder.castView(view, R.id.cart_content, "field 'cartContent'");
    view = finder.findRequiredView(source, R.id.cart_money, "field 'cartMoney'");
    target.cartMoney = finder.castView(view, R.id.cart_money, "field 'cartMoney'");
    view = finder.findRequiredView(source, R.id.goods_count, "field 'GoodsCount'");
    target.GoodsCount = finder.castView(view, R.id.goods_count, "field 'GoodsCount'");
    view = finder.findRequiredView(source, R.id.addition, "field 'Addition'");
    target.Addition = finder.castView(view, R.id.addition, "field 'Addition'");
    view = finder.findRequiredView(source, R.id.imgcart_goods, "field 'ImgCartGoods'");
    target.ImgCartGoods = finder.castView(view, R.id.imgcart_goods, "field 'ImgCartGoods'");
    view = finder.findRequiredView(source, R.id.subtraction, "field 'Subtraction'");
    target.Subtraction = finder.castView(view, R.id.subtraction, "field 'Subtraction'");
    view = finder.findRequiredView(source, R.id.delete_goods, "field 'DeleteGoods'");
    target.DeleteGoods = finder.castView(view, R.id.delete_goods, "field 'DeleteGoods'");
    view = finder.findRequiredView(source, R.id.select_goods, "field 'mSelectGoods'");
    target.mSelectGoods = finder.castView(view, R.id.select_goods, "field 'mSelectGoods'");
    view = finder.findRequiredView(source, R.id.attribute, "field 'Attribute'");
    target.Attribute = finder.castView(view, R.id.attribute, "field 'Attribute'");
  }

  /**
   * Drops the nine references set in bind, so the holder no longer keeps the row views reachable.
   */
  @Override public void unbind(T target) {
    target.cartContent = null;
    target.cartMoney = null;
    target.GoodsCount = null;
    target.Addition = null;
    target.ImgCartGoods = null;
    target.Subtraction = null;
    target.DeleteGoods = null;
    target.mSelectGoods = null;
    target.Attribute = null;
  }
}
