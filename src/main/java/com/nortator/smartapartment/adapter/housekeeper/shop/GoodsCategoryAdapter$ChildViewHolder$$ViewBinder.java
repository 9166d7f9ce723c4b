/*
 * Binds the two views of one goods-category grid item to a GoodsCategoryAdapter.ChildViewHolder.
 * bind finds goodsimg as an ImageView and tvgoods as a TextView, throwing if either is missing or
 * of another type. unbind nulls both fields so the holder stops referencing the item's views.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class GoodsCategoryAdapter$ChildViewHolder$$ViewBinder<T extends GoodsCategoryAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.goodsimg, "field 'GoodsImg'");
        target.GoodsImg = (ImageView) finder.castView(view, R.id.goodsimg, "field 'GoodsImg'");
        view = (View) finder.findRequiredView(source, R.id.tvgoods, "field 'tvGoods'");
        target.tvGoods = (TextView) finder.castView(view, R.id.tvgoods, "field 'tvGoods'");
    }

    @Override
    public void unbind(T target) {
        target.GoodsImg = null;
        target.tvGoods = null;
    }
}
