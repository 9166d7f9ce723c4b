/*
 * Connects NickNameActivity to its layout. Each bind call looks up the required views in source
 * and stores four of them in the activity's fields. Clicks on the save view and on the back view
 * both go to the activity's titlebar method. bind must run after the layout is set, because
 * findRequiredView fails when an id is absent. unbind later clears only the four fields.
 */
package com.nortator.smartapartment.ui.me.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.CleanEditText;

public class NickNameActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.login.NickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clean, "field 'clean'");
    target.clean = finder.castView(view, R.id.clean, "field 'clean'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    // The rtContent view is looked up once and serves two purposes: it is stored as tvSave and it
    // gets the click listener.
    view = finder.findRequiredView(source, R.id.rtContent, "field 'tvSave' and method 'titlebar'");
    target.tvSave = finder.castView(view, R.id.rtContent, "field 'tvSave'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches titlebar only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.titlebar(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.imgback, "method 'titlebar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.titlebar(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.clean = null;
    target.imgMessage = null;
    target.Title = null;
    target.tvSave = null;
  }
}
