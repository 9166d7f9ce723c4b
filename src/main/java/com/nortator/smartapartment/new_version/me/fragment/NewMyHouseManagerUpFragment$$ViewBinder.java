/*
 * Wires NewMyHouseManagerUpFragment's list, search box and search button to their layout views on
 * bind, and clears the same three fields on unbind.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class NewMyHouseManagerUpFragment$$ViewBinder<T extends NewMyHouseManagerUpFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView throw, with the field named in the message; the cast
        // must then match PullToRefreshListView, EditText or Button.
        view = finder.findRequiredView(source, R.id.lv_house, "field 'lv_house'");
        target.lv_house = finder.castView(view, R.id.lv_house, "field 'lv_house'");
        view = finder.findRequiredView(source, R.id.ed_search, "field 'ed_search'");
        target.ed_search = finder.castView(view, R.id.ed_search, "field 'ed_search'");
        view = finder.findRequiredView(source, R.id.bt_search, "field 'bt_search'");
        target.bt_search = finder.castView(view, R.id.bt_search, "field 'bt_search'");
    }

    @Override
    public void unbind(T target) {
        // Only the fragment's references are cleared; the views themselves are left untouched.
        target.lv_house = null;
        target.ed_search = null;
        target.bt_search = null;
    }
}
