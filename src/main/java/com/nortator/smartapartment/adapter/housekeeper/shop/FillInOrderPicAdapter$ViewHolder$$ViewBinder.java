/*
 * Binds the single goods_pic ImageView of a FillInOrderPicAdapter.ViewHolder. bind finds the view
 * by id, throwing if it is absent, and casts it to ImageView; unbind sets the field back to null.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class FillInOrderPicAdapter$ViewHolder$$ViewBinder<T extends FillInOrderPicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.goods_pic, "field 'goodsPic'");
        target.goodsPic = (ImageView) finder.castView(view, R.id.goods_pic, "field 'goodsPic'");
    }

    @Override
    public void unbind(T target) {
        target.goodsPic = null;
    }
}
