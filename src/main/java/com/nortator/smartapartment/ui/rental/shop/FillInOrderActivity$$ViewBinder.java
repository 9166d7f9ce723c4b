/*
 * Wires the order-form activity's views and clicks to its fields and handler through ButterKnife's
 * Finder. `bind` looks up each view by id in `source`, casts it to the field's type and stores it
 * on `target`. Four views (confirm, back image, address layout, goods-details layout) also get a
 * debouncing click listener, and every one of them calls the same `target.LayoutClick`, which
 * tells them apart by view id. `unbind` is meant to run after `bind` and clears the view fields so
 * the activity stops holding them.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

/**
 * The type bound `T extends FillInOrderActivity` lets this binder write the activity's
 * package-private view fields directly and call `LayoutClick` on it.
 */
public class FillInOrderActivity$$ViewBinder<T extends FillInOrderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * `source` is the object the Finder searches; for an activity target that is the activity
     * itself. Lookups run in field order and stop at the first failure.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // `findRequiredView` fails with the quoted description when the id is missing from the
        // layout, and `castView` does the same when the view is not of the field's type, so a
        // layout change shows up here at bind time.
        target.imgMessage = finder.castView((View) finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'"), R.id.imgmessage, "field 'imgMessage'");
        View view;
        // The confirm view is needed twice, as the `confirm` field and as a click target, so it is
        // kept in the shared `view` local before the cast and listener setup.
        view = (View) finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'LayoutClick'");
        target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
        // `DebouncingOnClickListener` drops a second click that arrives before it re-enables
        // itself, so a quick double tap on confirm calls `LayoutClick` once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        target.Title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'Title'"), R.id.title, "field 'Title'");
        target.UserName = finder.castView((View) finder.findRequiredView(source, R.id.username, "field 'UserName'"), R.id.username, "field 'UserName'");
        target.Phone = finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'Phone'"), R.id.phone, "field 'Phone'");
        target.AddressTip = finder.castView((View) finder.findRequiredView(source, R.id.address_tip, "field 'AddressTip'"), R.id.address_tip, "field 'AddressTip'");
        target.Address = finder.castView((View) finder.findRequiredView(source, R.id.address, "field 'Address'"), R.id.address, "field 'Address'");
        target.IntegralPay = finder.castView((View) finder.findRequiredView(source, R.id.integral_pay, "field 'IntegralPay'"), R.id.integral_pay, "field 'IntegralPay'");
        target.ResidualPay = finder.castView((View) finder.findRequiredView(source, R.id.residual_pay, "field 'ResidualPay'"), R.id.residual_pay, "field 'ResidualPay'");
        target.PayMoney = finder.castView((View) finder.findRequiredView(source, R.id.paymoney, "field 'PayMoney'"), R.id.paymoney, "field 'PayMoney'");
        target.tvTotal = finder.castView((View) finder.findRequiredView(source, R.id.tvtotal, "field 'tvTotal'"), R.id.tvtotal, "field 'tvTotal'");
        target.GroupPay = finder.castView((View) finder.findRequiredView(source, R.id.group_pay, "field 'GroupPay'"), R.id.group_pay, "field 'GroupPay'");
        target.GoodsPicList = finder.castView((View) finder.findRequiredView(source, R.id.goods_img, "field 'GoodsPicList'"), R.id.goods_img, "field 'GoodsPicList'");
        target.Product = finder.castView((View) finder.findRequiredView(source, R.id.product, "field 'Product'"), R.id.product, "field 'Product'");
        target.ProductNum = finder.castView((View) finder.findRequiredView(source, R.id.productnum, "field 'ProductNum'"), R.id.productnum, "field 'ProductNum'");
        target.ProductRmb = finder.castView((View) finder.findRequiredView(source, R.id.productrmb, "field 'ProductRmb'"), R.id.productrmb, "field 'ProductRmb'");
        target.tvPoint = finder.castView((View) finder.findRequiredView(source, R.id.tvpoint, "field 'tvPoint'"), R.id.tvpoint, "field 'tvPoint'");
        target.textView2 = finder.castView((View) finder.findRequiredView(source, R.id.textView2, "field 'textView2'"), R.id.textView2, "field 'textView2'");
        target.mEditRemark = finder.castView((View) finder.findRequiredView(source, R.id.edit_remark, "field 'mEditRemark'"), R.id.edit_remark, "field 'mEditRemark'");
        target.GoodsPic = finder.castView((View) finder.findRequiredView(source, R.id.goods_pic, "field 'GoodsPic'"), R.id.goods_pic, "field 'GoodsPic'");
        target.imageView2 = finder.castView((View) finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'"), R.id.imageView2, "field 'imageView2'");
        target.OneLayout = finder.castView((View) finder.findRequiredView(source, R.id.one_layout, "field 'OneLayout'"), R.id.one_layout, "field 'OneLayout'");
        // The back image, address layout and goods-details layout have no fields; they are looked
        // up only to attach the same forwarding listener, and `view` is overwritten each time.
        view = (View) finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.address_layout, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.goods_details_layout, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
    }

    /**
     * Only the view fields are set to null; the click listeners set in `bind` stay on the views
     * and still point at the target.
     */
    @Override
    public void unbind(T target) {
        target.imgMessage = null;
        target.confirm = null;
        target.Title = null;
        target.UserName = null;
        target.Phone = null;
        target.AddressTip = null;
        target.Address = null;
        target.IntegralPay = null;
        target.ResidualPay = null;
        target.PayMoney = null;
        target.tvTotal = null;
        target.GroupPay = null;
        target.GoodsPicList = null;
        target.Product = null;
        target.ProductNum = null;
        target.ProductRmb = null;
        target.tvPoint = null;
        target.textView2 = null;
        target.mEditRemark = null;
        target.GoodsPic = null;
        target.imageView2 = null;
        target.OneLayout = null;
    }
}
