/*
 * On bind, reads the value_30_80 dimension as whole pixels from the source's context into the
 * popup's thirty field; unbind has nothing to release.
 */
package com.nortator.smartapartment.popupwindow;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class BrowseFootpointPopupWindow$$ViewBinder<T extends BrowseFootpointPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.thirty = finder.getContext(source).getResources().getDimensionPixelSize(R.dimen.value_30_80);
  }

  @Override public void unbind(T target) {
  }
}
