/*
 * Copies EffectiveFragment's order list and empty-state image from its layout into the fragment by
 * view id. unbind sets both fields back to null.
 */
package com.nortator.smartapartment.ui.me.smartorder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class EffectiveFragment$$ViewBinder<T extends EffectiveFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Both effective_list and cart_layout must exist in the inflated layout, or findRequiredView
     * fails during bind.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.effective_list, "field 'mEffectiveOrder'");
        target.mEffectiveOrder = finder.castView(view, R.id.effective_list, "field 'mEffectiveOrder'");
        view = finder.findRequiredView(source, R.id.cart_layout, "field 'mCartLayout'");
        target.mCartLayout = finder.castView(view, R.id.cart_layout, "field 'mCartLayout'");
    }

    /**
     * Nulling mEffectiveOrder makes the fragment's callback skip onRefreshComplete for responses
     * that arrive afterwards.
     */
    @Override public void unbind(T target) {
        target.mEffectiveOrder = null;
        target.mCartLayout = null;
    }
}
