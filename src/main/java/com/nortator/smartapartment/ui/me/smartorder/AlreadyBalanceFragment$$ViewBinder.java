/*
 * Copies AlreadyBalanceFragment's order list and empty-state image from the inflated layout into
 * the fragment by view id. unbind sets both fields back to null.
 */
package com.nortator.smartapartment.ui.me.smartorder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class AlreadyBalanceFragment$$ViewBinder<T extends AlreadyBalanceFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails if either id is missing from the layout, so the layout must contain
     * both already_list and cart_layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.already_list, "field 'mAlreadyList'");
        target.mAlreadyList = finder.castView(view, R.id.already_list, "field 'mAlreadyList'");
        view = finder.findRequiredView(source, R.id.cart_layout, "field 'mCartLayout'");
        target.mCartLayout = finder.castView(view, R.id.cart_layout, "field 'mCartLayout'");
    }

    /**
     * After this runs, mAlreadyList is null, which is the case the fragment's network callback
     * checks before touching views.
     */
    @Override public void unbind(T target) {
        target.mAlreadyList = null;
        target.mCartLayout = null;
    }
}
