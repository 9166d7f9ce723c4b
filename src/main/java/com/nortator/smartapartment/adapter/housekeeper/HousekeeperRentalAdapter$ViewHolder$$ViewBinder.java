/*
 * Fills the row holder's view fields from a list row. Each field is looked up by its id in the
 * given source view and cast to the field's declared type. The quoted text names the field in the
 * error ButterKnife raises if a required id is absent. unbind clears the same fields so the holder
 * stops referring to the views.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class HousekeeperRentalAdapter$ViewHolder$$ViewBinder<T extends HousekeeperRentalAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Runs when the holder's constructor calls ButterKnife.bind, with the row view as source. Each
     * id has to exist in the inflated item layout. If one is missing, findRequiredView fails at
     * bind time rather than leaving a null field to break later in getView.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.authorize, "field 'mAuthorize'");
        target.mAuthorize = finder.castView(view, R.id.authorize, "field 'mAuthorize'");
        view = finder.findRequiredView(source, R.id.service, "field 'mService'");
        target.mService = finder.castView(view, R.id.service, "field 'mService'");
        view = finder.findRequiredView(source, R.id.cleaning, "field 'mCleaning'");
        target.mCleaning = finder.castView(view, R.id.cleaning, "field 'mCleaning'");
        view = finder.findRequiredView(source, R.id.checked_out, "field 'mCheckedOut'");
        target.mCheckedOut = finder.castView(view, R.id.checked_out, "field 'mCheckedOut'");
        view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
        target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
        view = finder.findRequiredView(source, R.id.type, "field 'mType'");
        target.mType = finder.castView(view, R.id.type, "field 'mType'");
        view = finder.findRequiredView(source, R.id.unlock, "field 'mUnlock'");
        target.mUnlock = finder.castView(view, R.id.unlock, "field 'mUnlock'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
        target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
        view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
        target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
        // The service line is declared as a plain View, so the found view is assigned as is with
        // no cast.
        view = finder.findRequiredView(source, R.id.service_line, "field 'mServiceLine'");
        target.mServiceLine = view;
        view = finder.findRequiredView(source, R.id.txt_battery, "field 'txt_battery'");
        target.txt_battery = finder.castView(view, R.id.txt_battery, "field 'txt_battery'");
        view = finder.findRequiredView(source, R.id.img_battery, "field 'img_battery'");
        target.img_battery = finder.castView(view, R.id.img_battery, "field 'img_battery'");
        view = finder.findRequiredView(source, R.id.txt_net_wifi_num, "field 'txt_net_wifi_num'");
        target.txt_net_wifi_num = finder.castView(view, R.id.txt_net_wifi_num, "field 'txt_net_wifi_num'");
        view = finder.findRequiredView(source, R.id.img_net_wifi, "field 'img_net_wifi'");
        target.img_net_wifi = finder.castView(view, R.id.img_net_wifi, "field 'img_net_wifi'");
        view = finder.findRequiredView(source, R.id.img_blue_tooth, "field 'img_blue_tooth'");
        target.img_blue_tooth = finder.castView(view, R.id.img_blue_tooth, "field 'img_blue_tooth'");
    }

    /**
     * Sets all sixteen fields bound above back to null, in the same order as bind.
     */
    @Override
    public void unbind(T target) {
        target.mAuthorize = null;
        target.mService = null;
        target.mCleaning = null;
        target.mCheckedOut = null;
        target.mLogo = null;
        target.mType = null;
        target.mUnlock = null;
        target.mTitle = null;
        target.mNumber = null;
        target.mStatus = null;
        target.mServiceLine = null;
        target.txt_battery = null;
        target.img_battery = null;
        target.txt_net_wifi_num = null;
        target.img_net_wifi = null;
        target.img_blue_tooth = null;
    }
}
