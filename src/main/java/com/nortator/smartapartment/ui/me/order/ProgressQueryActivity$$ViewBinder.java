/*
 * Binds ProgressQueryActivity's six view fields to views in the given source by id, and clears
 * them again on unbind; it attaches no click handlers.
 */
package com.nortator.smartapartment.ui.me.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ProgressQueryActivity$$ViewBinder<T extends ProgressQueryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description when its id is absent, so the layout must
   * contain all six ids; each view is cast to its field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'Title1'");
    target.Title1 = finder.castView(view, R.id.title, "field 'Title1'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.imgback, "field 'imgback'");
    target.imgback = finder.castView(view, R.id.imgback, "field 'imgback'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.order_number, "field 'order_number'");
    target.order_number = finder.castView(view, R.id.order_number, "field 'order_number'");
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity stops holding those views.
   */
  @Override public void unbind(T target) {
    target.Title1 = null;
    target.imgMessage = null;
    target.imgback = null;
    target.listview = null;
    target.order_number = null;
    target.question = null;
  }
}
