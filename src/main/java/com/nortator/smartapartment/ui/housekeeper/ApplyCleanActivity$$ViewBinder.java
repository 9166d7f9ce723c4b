/*
 * Binds ApplyCleanActivity's view fields and click handling to a view hierarchy. bind looks up
 * each required view in source by resource id, casts it to the type of the matching field and
 * stores it. The apply button, both cleaning-time fields, the five type checkboxes and the back
 * image also get a debouncing click listener that forwards to the activity's LayoutClick. unbind
 * later nulls the stored fields so the activity stops holding those views.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

/**
 * T is bounded by ApplyCleanActivity so the binder can assign that activity's package-private
 * fields directly from the same package.
 */
public class ApplyCleanActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.housekeeper.ApplyCleanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, and one view variable is reused for each. In ButterKnife,
   * findRequiredView throws when the id is missing from source, and castView throws when the view
   * has the wrong type. The quoted description only feeds those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // This view is both stored in mApply and given a listener, which is why its description names
    // the field and the LayoutClick method.
    view = finder.findRequiredView(source, R.id.apply, "field 'mApply' and method 'LayoutClick'");
    target.mApply = finder.castView(view, R.id.apply, "field 'mApply'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing listener drops repeated clicks that arrive before the main thread has
        // re-enabled clicking, so a double tap on apply does not run LayoutClick twice.
        @Override public void doClick(
          View p0
        ) {
          // Every listener here routes to the same LayoutClick, which tells the views apart by
          // switching on the clicked view's id.
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.room, "field 'mRoom'");
    target.mRoom = finder.castView(view, R.id.room, "field 'mRoom'");
    view = finder.findRequiredView(source, R.id.clean_title, "field 'mCleanTitle'");
    target.mCleanTitle = finder.castView(view, R.id.clean_title, "field 'mCleanTitle'");
    view = finder.findRequiredView(source, R.id.starttime, "field 'mStartTime'");
    target.mStartTime = finder.castView(view, R.id.starttime, "field 'mStartTime'");
    view = finder.findRequiredView(source, R.id.endtime, "field 'mEndTime'");
    target.mEndTime = finder.castView(view, R.id.endtime, "field 'mEndTime'");
    view = finder.findRequiredView(source, R.id.type, "field 'mType'");
    target.mType = finder.castView(view, R.id.type, "field 'mType'");
    // The start-time field is clickable, so a tap opens the activity's date-time picker instead of
    // relying on typing.
    view = finder.findRequiredView(source, R.id.start_clean_time, "field 'mStartCleanTime' and method 'LayoutClick'");
    target.mStartCleanTime = finder.castView(view, R.id.start_clean_time, "field 'mStartCleanTime'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.LayoutClick(p0);
        }
      });
    // The end-time field is wired the same way as the start-time field, so one LayoutClick case
    // each handles the two pickers.
    view = finder.findRequiredView(source, R.id.end_clean_time, "field 'mEndCleanTime' and method 'LayoutClick'");
    target.mEndCleanTime = finder.castView(view, R.id.end_clean_time, "field 'mEndCleanTime'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    // A CheckBox toggles its checked state before its click listener runs, so LayoutClick already
    // sees the new isChecked value for each of the five type boxes.
    view = finder.findRequiredView(source, R.id.type_one, "field 'mTypeOne' and method 'LayoutClick'");
    target.mTypeOne = finder.castView(view, R.id.type_one, "field 'mTypeOne'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.type_two, "field 'mTypeTwo' and method 'LayoutClick'");
    target.mTypeTwo = finder.castView(view, R.id.type_two, "field 'mTypeTwo'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.type_three, "field 'mTypeThree' and method 'LayoutClick'");
    target.mTypeThree = finder.castView(view, R.id.type_three, "field 'mTypeThree'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.type_four, "field 'mTypeFour' and method 'LayoutClick'");
    target.mTypeFour = finder.castView(view, R.id.type_four, "field 'mTypeFour'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.type_five, "field 'mTypeFive' and method 'LayoutClick'");
    target.mTypeFive = finder.castView(view, R.id.type_five, "field 'mTypeFive'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.LayoutClick(p0);
        }
      });
    // The back image only gets a listener and has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.LayoutClick(p0);
        }
      });
  }

  /**
   * Only the stored fields are cleared. The click listeners stay attached to the views, and they
   * still hold a reference to target.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mLogo = null;
    target.mTitle = null;
    target.mApply = null;
    target.mRoom = null;
    target.mCleanTitle = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mType = null;
    target.mStartCleanTime = null;
    target.mEndCleanTime = null;
    target.mAddress = null;
    target.mTypeOne = null;
    target.mTypeTwo = null;
    target.mTypeThree = null;
    target.mTypeFour = null;
    target.mTypeFive = null;
  }
}
