/*
 * Wires the views of the rating-and-photo comment screen into a ListOfEvaluatedActivity instance
 * and releases them again. bind looks up ten views by id in the given source, casts each to its
 * field's declared type and stores it on the target. Four of those views also get a click listener
 * that routes to the target's LayoutClick. unbind clears the same ten fields, so it pairs with an
 * earlier bind on the same target.
 */
package com.nortator.smartapartment.ui.me.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.NoScrollGridView;

public class ListOfEvaluatedActivity$$ViewBinder<T extends ListOfEvaluatedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing, so every id
   * here must exist in the inflated layout. target is final because the anonymous listeners below
   * capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.com_pic, "field 'com_pic'");
    target.com_pic = finder.castView(view, R.id.com_pic, "field 'com_pic'");
    view = finder.findRequiredView(source, R.id.CheckValue, "field 'CheckValue'");
    target.CheckValue = finder.castView(view, R.id.CheckValue, "field 'CheckValue'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'LayoutClick'");
    target.btn_add = finder.castView(view, R.id.btn_add, "field 'btn_add'");
    // The debouncing listener ignores further clicks until the previous one has been dispatched,
    // so a fast repeated tap on add or submit does not start the same action twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.LayoutClick(view);
      }
    });
    // Submit, the rating bar and the comment box share the same handler as btn_add; LayoutClick
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.submit, "field 'Submit' and method 'LayoutClick'");
    target.Submit = finder.castView(view, R.id.submit, "field 'Submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.LayoutClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.star_grade, "field 'star_grade' and method 'LayoutClick'");
    target.star_grade = finder.castView(view, R.id.star_grade, "field 'star_grade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.LayoutClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_comment, "field 'edit_comment' and method 'LayoutClick'");
    target.edit_comment = finder.castView(view, R.id.edit_comment, "field 'edit_comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.LayoutClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.goodspic, "field 'goodspic'");
    target.goodspic = finder.castView(view, R.id.goodspic, "field 'goodspic'");
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.imgback, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgback, "field 'imgBack'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds the views after unbinding;
   * the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.com_pic = null;
    target.CheckValue = null;
    target.btn_add = null;
    target.Submit = null;
    target.star_grade = null;
    target.edit_comment = null;
    target.goodspic = null;
    target.Title = null;
    target.imgMessage = null;
    target.imgBack = null;
  }
}
