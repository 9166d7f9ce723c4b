/*
 * Wires PersonDataActivity's views and click handling once its layout is set. bind looks up nine
 * views by id, casts each one to the type of the matching field and stores it on the target. It
 * then gives eight clickable views a debouncing listener that passes the tapped View to
 * LayoutClick, which branches on the view id. unbind later clears the nine field references but
 * leaves the listeners on the views.
 */
package com.nortator.smartapartment.ui.me.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class PersonDataActivity$$ViewBinder<T extends PersonDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The quoted text names the field or method being bound
    // and only appears in the exception ButterKnife throws when the id is missing from the layout
    // or the view has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.username, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.username, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tv_received_address, "field 'tvReceivedAddress'");
    target.tvReceivedAddress = finder.castView(view, R.id.tv_received_address, "field 'tvReceivedAddress'");
    view = finder.findRequiredView(source, R.id.tv_common_occupancy, "field 'tvCommonOccupancy'");
    target.tvCommonOccupancy = finder.castView(view, R.id.tv_common_occupancy, "field 'tvCommonOccupancy'");
    view = finder.findRequiredView(source, R.id.imghead, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.imghead, "field 'imgHead'");
    // From here on the lookups only attach listeners. These views are not kept in fields; they are
    // looked up only so their clicks reach LayoutClick.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the same
    // editing screen or request twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is captured as final, so every listener calls the same activity instance and
          // passes it the view that was tapped.
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.head_layout, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.name_layout, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sex_layout, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.area_layout, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.number_layout, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_occupancy_layout, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.received_address_layout, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.LayoutClick(p0);
        }
      });
  }

  /**
   * Mirrors the field assignments in bind so the activity no longer holds the views, and it must
   * run after bind. The anonymous listeners still reference the target until the views themselves
   * are released.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imgMessage = null;
    target.tvNumber = null;
    target.tvUserName = null;
    target.tvSex = null;
    target.tvArea = null;
    target.tvReceivedAddress = null;
    target.tvCommonOccupancy = null;
    target.imgHead = null;
  }
}
