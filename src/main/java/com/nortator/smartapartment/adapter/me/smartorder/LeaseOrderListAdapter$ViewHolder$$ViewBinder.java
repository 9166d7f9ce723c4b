/*
 * Wires each view field of a LeaseOrderListAdapter.ViewHolder to the matching child of a row
 * layout, and clears those fields again; ButterKnife runs bind when the holder's constructor calls
 * ButterKnife.bind, and unbind when the views are released.
 */
package com.nortator.smartapartment.adapter.me.smartorder;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class LeaseOrderListAdapter$ViewHolder$$ViewBinder<T extends LeaseOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required: findRequiredView fails if the id is absent from source and
        // names the field given in the string, then castView casts the view to the field's
        // declared type.
        target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mStatus = finder.castView(finder.findRequiredView(source, R.id.status, "field 'mStatus'"), R.id.status, "field 'mStatus'");
        target.mRoom = finder.castView(finder.findRequiredView(source, R.id.room, "field 'mRoom'"), R.id.room, "field 'mRoom'");
        target.mType = finder.castView(finder.findRequiredView(source, R.id.type, "field 'mType'"), R.id.type, "field 'mType'");
        target.mMoney = finder.castView(finder.findRequiredView(source, R.id.money, "field 'mMoney'"), R.id.money, "field 'mMoney'");
        target.mLogo = finder.castView(finder.findRequiredView(source, R.id.logo, "field 'mLogo'"), R.id.logo, "field 'mLogo'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.mTitle = null;
        target.mStatus = null;
        target.mRoom = null;
        target.mType = null;
        target.mMoney = null;
        target.mLogo = null;
    }
}
