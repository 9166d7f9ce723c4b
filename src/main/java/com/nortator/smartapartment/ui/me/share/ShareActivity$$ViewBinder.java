/*
 * Connects the share screen's layout to ShareActivity. bind finds the message image, title and QR
 * code views by id, casts them and stores them on the target. It then gives the back button and
 * the four platform buttons each a DebouncingOnClickListener that forwards to the same
 * LayoutClick, which tells them apart by view id. unbind nulls the three view fields.
 */
package com.nortator.smartapartment.ui.me.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class ShareActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.share.ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method in the error ButterKnife reports if a
    // required view is missing or has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = (ImageView) finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = (TextView) finder.castView(view, R.id.title, "field 'Title'");
    view = (View) finder.findRequiredView(source, R.id.qrcode, "field 'mQRcode'");
    target.mQRcode = (ImageView) finder.castView(view, R.id.qrcode, "field 'mQRcode'");
    view = (View) finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    // The qq, qzone, weixin and friend views only get listeners. No field keeps them, so unbind
    // has nothing of theirs to clear.
    view = (View) finder.findRequiredView(source, R.id.qq, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.qzone, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.weixin, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.friend, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners on the five clickable views stay in place; only the references the activity holds
    // are dropped.
    target.imgMessage = null;
    target.Title = null;
    target.mQRcode = null;
  }
}
