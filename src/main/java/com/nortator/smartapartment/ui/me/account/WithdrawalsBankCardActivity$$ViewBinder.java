/*
 * Wires WithdrawalsBankCardActivity's views, click handler, color and pixel width from the
 * inflated layout. bind looks up each required view by id and casts it into the target's field.
 * Both clickable views get debounced listeners that call LayoutClick. unbind clears only the three
 * view fields, because the color and width are plain ints read from resources.
 */
package com.nortator.smartapartment.ui.me.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuListView;

public class WithdrawalsBankCardActivity$$ViewBinder<T extends WithdrawalsBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same lookup serves both the imgMessage field and its click listener, so the description
    // names both uses in case the binding fails.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage' and method 'LayoutClick'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.bank_list, "field 'mBankList'");
    target.mBankList = finder.castView(view, R.id.bank_list, "field 'mBankList'");
    // The back view is looked up only to attach its listener and is not stored in a field.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    // Resources come from the source's context, so DeleteColor and width are set during bind,
    // before the activity's swipe menu creator can read them.
    Resources res = finder.getContext(source).getResources();
    target.DeleteColor = res.getColor(R.color.white);
    target.width = res.getDimensionPixelSize(R.dimen.value_15_80);
  }

  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mBankList = null;
  }
}
