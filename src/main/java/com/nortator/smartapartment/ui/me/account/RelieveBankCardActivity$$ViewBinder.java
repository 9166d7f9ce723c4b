/*
 * Fills the bank card unbinding screen's fields from its layout and resources, and sends
 * back-button clicks to the activity. bind finds each required view by id and casts it into the
 * matching field. It then hooks the click handler and reads the delete item's color and width.
 * unbind clears only the four view fields.
 */
package com.nortator.smartapartment.ui.me.account;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class RelieveBankCardActivity$$ViewBinder<T extends RelieveBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.relieve_list, "field 'mRelieveList'");
    target.mRelieveList = finder.castView(view, R.id.relieve_list, "field 'mRelieveList'");
    // imgback is looked up only to attach a listener; no field keeps it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    // The debouncing listener ignores a second click that arrives before the first one's handling
    // has finished, so a double tap on back calls LayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    // DeleteColor and width are plain ints read by the activity's swipe menu creator, not views,
    // so unbind leaves them as they are.
    Context context = finder.getContext(source);
    target.DeleteColor = context.getResources().getColor(R.color.white);
    target.width = context.getResources().getDimensionPixelSize(R.dimen.value_15_80);
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.imgMessage = null;
    target.mTitle = null;
    target.mRelieveList = null;
  }
}
