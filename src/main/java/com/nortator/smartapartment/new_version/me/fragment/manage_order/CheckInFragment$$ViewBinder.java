/*
 * Fills CheckInFragment's three annotated view fields from the inflated layout and clears them
 * again. bind must run before the fragment touches the list, the date icon or the date label, and
 * unbind drops all three references.
 */
package com.nortator.smartapartment.new_version.me.fragment.manage_order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class CheckInFragment$$ViewBinder<T extends CheckInFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a layout without this id fails with the quoted field text
        // instead of leaving the field null. castView then casts the view to the field's type.
        target.lv_all_order = (PullToRefreshListView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.lv_all_order, "field 'lv_all_order'"), R.id.lv_all_order, "field 'lv_all_order'");
        target.img_select_time = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_select_time, "field 'img_select_time'"), R.id.img_select_time, "field 'img_select_time'");
        target.txt_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_time, "field 'txt_time'"), R.id.txt_time, "field 'txt_time'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views go once the fragment's view is gone.
        target.lv_all_order = null;
        target.img_select_time = null;
        target.txt_time = null;
    }
}
