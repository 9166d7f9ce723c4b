/*
 * Connects the eight view fields of SmartAllOrderAdapter.ViewHolder to children of an order row by
 * id, and later clears them; ButterKnife runs bind from the holder's constructor and unbind when
 * the binding is released.
 */
package com.nortator.smartapartment.adapter.me.smartorder;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class SmartAllOrderAdapter$ViewHolder$$ViewBinder<T extends SmartAllOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when an id is missing from source, naming the field given in the
        // string, so the row layout must contain every one of these ids; castView then casts each
        // view to its field's type.
        target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mNumber = finder.castView(finder.findRequiredView(source, R.id.number, "field 'mNumber'"), R.id.number, "field 'mNumber'");
        target.mDateTime = finder.castView(finder.findRequiredView(source, R.id.datetime, "field 'mDateTime'"), R.id.datetime, "field 'mDateTime'");
        target.mMoney = finder.castView(finder.findRequiredView(source, R.id.money, "field 'mMoney'"), R.id.money, "field 'mMoney'");
        target.mPay = finder.castView(finder.findRequiredView(source, R.id.pay, "field 'mPay'"), R.id.pay, "field 'mPay'");
        target.mStatus = finder.castView(finder.findRequiredView(source, R.id.status, "field 'mStatus'"), R.id.status, "field 'mStatus'");
        target.mLogo = finder.castView(finder.findRequiredView(source, R.id.logo, "field 'mLogo'"), R.id.logo, "field 'mLogo'");
        target.img_order_statue = finder.castView(finder.findRequiredView(source, R.id.img_order_statue, "field 'img_order_statue'"), R.id.img_order_statue, "field 'img_order_statue'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field releases the row views, so the holder keeps none of them.
        target.mTitle = null;
        target.mNumber = null;
        target.mDateTime = null;
        target.mMoney = null;
        target.mPay = null;
        target.mStatus = null;
        target.mLogo = null;
        target.img_order_statue = null;
    }
}
