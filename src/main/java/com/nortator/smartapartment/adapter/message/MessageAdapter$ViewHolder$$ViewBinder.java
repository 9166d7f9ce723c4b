/*
 * Binds a message row's views to the seven fields of MessageAdapter's ViewHolder via ButterKnife's
 * ViewBinder contract, and clears them again on unbind. The fields include the swipe container,
 * the surface layout and the delete view, which MessageAdapter wires with click listeners after
 * binding.
 */
package com.nortator.smartapartment.adapter.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any of these ids fails here with the field's
   * name, instead of leaving a null that would only crash later in getView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.txt_mes_status, "field 'txt_mes_status'");
    target.txt_mes_status = finder.castView(view, R.id.txt_mes_status, "field 'txt_mes_status'");
    view = finder.findRequiredView(source, R.id.ll_activity_item_surface, "field 'll_activity_item_surface'");
    target.ll_activity_item_surface = finder.castView(view, R.id.ll_activity_item_surface, "field 'll_activity_item_surface'");
    view = finder.findRequiredView(source, R.id.img_activity_item_delete, "field 'img_activity_item_delete'");
    target.img_activity_item_delete = finder.castView(view, R.id.img_activity_item_delete, "field 'img_activity_item_delete'");
    view = finder.findRequiredView(source, R.id.swipe_activity_item, "field 'swipe_activity_item'");
    target.swipe_activity_item = finder.castView(view, R.id.swipe_activity_item, "field 'swipe_activity_item'");
  }

  /**
   * Nulls every field so the holder stops referencing the row's views; listeners already set on
   * those views stay attached.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mContent = null;
    target.mTime = null;
    target.txt_mes_status = null;
    target.ll_activity_item_surface = null;
    target.img_activity_item_delete = null;
    target.swipe_activity_item = null;
  }
}
