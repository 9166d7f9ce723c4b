/*
 * Binds the six view fields of ApartmentOwnAdapter's ViewHolder for ButterKnife. bind looks up
 * each view by id in the row and casts it to the field's type. unbind clears those same fields.
 * ApartmentOwnAdapter.ViewHolder triggers the binding from its constructor through
 * ButterKnife.bind.
 */
package com.nortator.smartapartment.adapter.rental;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class ApartmentOwnAdapter$ViewHolder$$ViewBinder<T extends ApartmentOwnAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout missing any of these ids fails here, with the quoted
   * field name in the error, before any field after it is assigned.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.type, "field 'mType'");
    target.mType = finder.castView(view, R.id.type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.head, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.head, "field 'mHead'");
  }

  /**
   * Drops each view reference so the holder no longer keeps the row's views alive.
   */
  @Override public void unbind(T target) {
    target.mLogo = null;
    target.mTitle = null;
    target.mMoney = null;
    target.mContent = null;
    target.mType = null;
    target.mHead = null;
  }
}
