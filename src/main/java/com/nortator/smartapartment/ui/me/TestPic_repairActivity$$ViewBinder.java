/*
 * Binds the back button, btnback, of TestPic_repairActivity to LayoutClick with ButterKnife's
 * debouncing listener, which ignores repeat taps until the next frame. No fields are bound, so
 * unbind does nothing.
 */
package com.nortator.smartapartment.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class TestPic_repairActivity$$ViewBinder<T extends TestPic_repairActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if btnback is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.btnback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.LayoutClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
