/*
 * Binds a lock settings row's logo ImageView, title TextView and txt_top_line view to
 * LockSettingsAdapter.ViewHolder, and nulls all three in unbind. Each view comes from
 * findRequiredView, so a row layout lacking any of these ids fails as soon as the holder is
 * created.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class LockSettingsAdapter$ViewHolder$$ViewBinder<T extends LockSettingsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.txt_top_line, "field 'txt_top_line'");
    target.txt_top_line = finder.castView(view, R.id.txt_top_line, "field 'txt_top_line'");
  }

  @Override public void unbind(T target) {
    target.mLogo = null;
    target.mTitle = null;
    target.txt_top_line = null;
  }
}
