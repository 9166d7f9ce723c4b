/*
 * Looks up the order list and the empty-state image by id in the layout and stores them in the
 * fragment's fields on bind. On unbind it sets both fields back to null.
 */
package com.nortator.smartapartment.ui.me.order;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class WaitPayFragment$$ViewBinder<T extends WaitPayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails at once if the layout lacks the id, rather than leaving the field
        // null.
        target.waitpay_list = finder.castView((View) finder.findRequiredView(source, R.id.waitpay_list, "field 'waitpay_list'"), R.id.waitpay_list, "field 'waitpay_list'");
        target.cart_layout = finder.castView((View) finder.findRequiredView(source, R.id.cart_layout, "field 'cart_layout'"), R.id.cart_layout, "field 'cart_layout'");
    }

    @Override
    public void unbind(T target) {
        target.waitpay_list = null;
        target.cart_layout = null;
    }
}
