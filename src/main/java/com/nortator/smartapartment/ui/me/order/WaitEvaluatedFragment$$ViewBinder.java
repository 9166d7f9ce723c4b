/*
 * Fills the pull-to-refresh list field and the cart image field of WaitEvaluatedFragment from the
 * fragment's inflated view, and clears both fields on unbind.
 */
package com.nortator.smartapartment.ui.me.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class WaitEvaluatedFragment$$ViewBinder<T extends WaitEvaluatedFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both ids are required; if either is missing from the view, the lookup raises an error
        // that quotes the field description.
        view = finder.findRequiredView(source, R.id.lv_wait_evaluated, "field 'lv_wait_evaluated'");
        target.lv_wait_evaluated = finder.castView(view, R.id.lv_wait_evaluated, "field 'lv_wait_evaluated'");
        view = finder.findRequiredView(source, R.id.cart_layout, "field 'cartLayout'");
        target.cartLayout = finder.castView(view, R.id.cart_layout, "field 'cartLayout'");
    }

    @Override
    public void unbind(T target) {
        target.lv_wait_evaluated = null;
        target.cartLayout = null;
    }
}
