/*
 * Fills the three text fields of RentalHouseRusleFragment from its inflated layout by resource id,
 * failing if any view is missing, and nulls them on unbind.
 */
package com.nortator.smartapartment.new_version.me.fragment.rental_house;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class RentalHouseRusleFragment$$ViewBinder<T extends RentalHouseRusleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_first, "field 'txt_first'");
        target.txt_first = finder.castView(view, R.id.txt_first, "field 'txt_first'");
        view = finder.findRequiredView(source, R.id.txt_second, "field 'txt_second'");
        target.txt_second = finder.castView(view, R.id.txt_second, "field 'txt_second'");
        view = finder.findRequiredView(source, R.id.txt_third, "field 'txt_third'");
        target.txt_third = finder.castView(view, R.id.txt_third, "field 'txt_third'");
    }

    @Override
    public void unbind(T target) {
        target.txt_first = null;
        target.txt_second = null;
        target.txt_third = null;
    }
}
