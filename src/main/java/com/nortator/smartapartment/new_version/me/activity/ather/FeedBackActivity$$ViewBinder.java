/*
 * Binds five views of a FeedBackActivity to its fields and clears them again. bind looks each id
 * up in source through the finder, which insists the view exists, then casts it to the field's
 * declared type and stores it. unbind nulls the same five fields so the target no longer holds the
 * views.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_question_idea, "field 'ed_question_idea'");
    target.ed_question_idea = finder.castView(view, R.id.ed_question_idea, "field 'ed_question_idea'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.rcv_img, "field 'rcvImg'");
    target.rcvImg = finder.castView(view, R.id.rcv_img, "field 'rcvImg'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  /**
   * Clears exactly the fields that bind set, so after unbind no view of the old layout stays
   * reachable from the target.
   */
  @Override public void unbind(T target) {
    target.ed_question_idea = null;
    target.ed_phone = null;
    target.rcvImg = null;
    target.tv = null;
    target.ll = null;
  }
}
