/*
 * Binds the fragment's rent_list field to the ListView with id rent_list when the view is
 * attached, and sets it back to null on unbind.
 */
package com.nortator.smartapartment.new_version.rental;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class NewRentalFragment$$ViewBinder<T extends NewRentalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the layout lacks R.id.rent_list; the text names the field for
        // that error.
        view = finder.findRequiredView(source, R.id.rent_list, "field 'rent_list'");
        target.rent_list = (ListView) finder.castView(view, R.id.rent_list, "field 'rent_list'");
    }

    @Override
    public void unbind(T target) {
        target.rent_list = null;
    }
}
