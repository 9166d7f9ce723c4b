/*
 * Binds SettingsServiceActivity's three view fields and routes clicks on the back, online and
 * contact ids to target.LayoutClick. A DebouncingOnClickListener drops repeated quick clicks.
 * findRequiredView throws when an id is missing from the layout. unbind clears the three fields
 * but leaves the listeners on their views.
 */
package com.nortator.smartapartment.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class SettingsServiceActivity$$ViewBinder<T extends SettingsServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.lv_question, "field 'lvQuestion'");
    target.lvQuestion = finder.castView(view, R.id.lv_question, "field 'lvQuestion'");
    // The back, online and contact views get listeners only and no field, since the activity
    // reacts to them only through LayoutClick.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.online, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.contact, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  /**
   * Only the three bound fields are nulled; the activity must not read them after this call.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.lvQuestion = null;
  }
}
