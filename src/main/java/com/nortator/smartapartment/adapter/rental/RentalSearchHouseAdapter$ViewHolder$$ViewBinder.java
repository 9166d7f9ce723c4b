/*
 * Fills all seven view fields of a RentalSearchHouseAdapter.ViewHolder, including the circular
 * head image, by looking up each id in the source view and casting the view to the field's
 * declared type. unbind clears the same seven fields to null.
 */
package com.nortator.smartapartment.adapter.rental;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class RentalSearchHouseAdapter$ViewHolder$$ViewBinder<T extends com.nortator.smartapartment.adapter.rental.RentalSearchHouseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks the id, and castView fails if the view is not of
    // the field's type; both report the quoted field name.
    view = finder.findRequiredView(source, R.id.txt_show, "field 'txt_show'");
    target.txt_show = finder.castView(view, R.id.txt_show, "field 'txt_show'");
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
    // The explicit type argument makes castView return a CircleTextImageView for the head field.
    target.mHead = finder.<CircleTextImageView>castView(view, R.id.head, "field 'mHead'");
  }

  @Override public void unbind(T target) {
    target.txt_show = null;
    target.mLogo = null;
    target.mTitle = null;
    target.mMoney = null;
    target.mContent = null;
    target.mType = null;
    target.mHead = null;
  }
}
