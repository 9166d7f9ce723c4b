/*
 * Binds the contact picker's header, letter overlay, list, side index bar and filter field to a
 * MobileListActivity. It also sends back button clicks to LayoutClick. Each id is required, and
 * binding fails with an exception naming the field if one is missing. unbind nulls the six view
 * fields but leaves the click listener attached.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.CleanEditText;
import com.nortator.smartapartment.custom.SideBar;

public class MobileListActivity$$ViewBinder<T extends MobileListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    // mDialog is a TextView that the activity later hands to the sidebar to show the touched
    // letter.
    view = finder.findRequiredView(source, R.id.dialog, "field 'mDialog'");
    target.mDialog = finder.castView(view, R.id.dialog, "field 'mDialog'");
    view = finder.findRequiredView(source, R.id.mobile_list, "field 'MobileList'");
    target.MobileList = finder.castView(view, R.id.mobile_list, "field 'MobileList'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'mSidebar'");
    target.mSidebar = finder.castView(view, R.id.sidebar, "field 'mSidebar'");
    // The filter field is cast to the app's CleanEditText type, so the layout must use that view
    // class for filter_edit.
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'mCleanEditText'");
    target.mCleanEditText = finder.castView(view, R.id.filter_edit, "field 'mCleanEditText'");
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  /**
   * Fields are cleared in the same order they were bound.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.Title = null;
    target.mDialog = null;
    target.MobileList = null;
    target.mSidebar = null;
    target.mCleanEditText = null;
  }
}
