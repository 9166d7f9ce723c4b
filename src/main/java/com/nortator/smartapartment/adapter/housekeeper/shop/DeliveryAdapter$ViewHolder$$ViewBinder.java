/*
 * Connects the six widgets of one delivery-address row to the fields of a
 * DeliveryAdapter.ViewHolder, and clears them again. bind looks up each id in source through the
 * finder, which throws when a required view is missing, then casts the view to the field's
 * declared type. unbind nulls the same six fields so the holder stops holding the row's views.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class DeliveryAdapter$ViewHolder$$ViewBinder<T extends DeliveryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name passed with each id is used only in the error raised when the view
        // is absent or has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.nickname, "field 'NickName'");
        target.NickName = (TextView) finder.castView(view, R.id.nickname, "field 'NickName'");
        view = (View) finder.findRequiredView(source, R.id.phone, "field 'Phone'");
        target.Phone = (TextView) finder.castView(view, R.id.phone, "field 'Phone'");
        view = (View) finder.findRequiredView(source, R.id.tv_default, "field 'tvDefault'");
        target.tvDefault = (TextView) finder.castView(view, R.id.tv_default, "field 'tvDefault'");
        view = (View) finder.findRequiredView(source, R.id.address, "field 'Address'");
        target.Address = (TextView) finder.castView(view, R.id.address, "field 'Address'");
        view = (View) finder.findRequiredView(source, R.id.edit_address, "field 'EditAddress'");
        target.EditAddress = (ImageView) finder.castView(view, R.id.edit_address, "field 'EditAddress'");
        view = (View) finder.findRequiredView(source, R.id.imgcheck, "field 'imgCheck'");
        target.imgCheck = (ImageView) finder.castView(view, R.id.imgcheck, "field 'imgCheck'");
    }

    /**
     * Must mirror bind field by field; a field added to bind needs a matching null here.
     */
    @Override
    public void unbind(T target) {
        target.NickName = null;
        target.Phone = null;
        target.tvDefault = null;
        target.Address = null;
        target.EditAddress = null;
        target.imgCheck = null;
    }
}
