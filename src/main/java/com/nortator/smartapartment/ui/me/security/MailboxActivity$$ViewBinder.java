/*
 * Wires MailboxActivity's eleven view fields and its click handler to the inflated layout. Each id
 * is looked up in source and cast into its field. The next, getcode and back views also get
 * debounced listeners that all forward to LayoutClick, which switches on the view id. unbind nulls
 * the eleven fields but leaves the listeners attached.
 */
package com.nortator.smartapartment.ui.me.security;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class MailboxActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.security.MailboxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.code_layout, "field 'mCodeLayout'");
    target.mCodeLayout = finder.castView(view, R.id.code_layout, "field 'mCodeLayout'");
    // One lookup serves both the field and the listener for next, and the description names both
    // uses, so a missing id reports both.
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'LayoutClick'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    // The debounced listener ignores a repeat click until it re-enables itself, so a double tap on
    // next advances only one step.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.LayoutClick(v);
        }
      });
    // Plain field bindings follow; like the others, a missing id fails with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.first, "field 'mFirst'");
    target.mFirst = finder.castView(view, R.id.first, "field 'mFirst'");
    view = finder.findRequiredView(source, R.id.second, "field 'mSecond'");
    target.mSecond = finder.castView(view, R.id.second, "field 'mSecond'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.way, "field 'mWay'");
    target.mWay = finder.castView(view, R.id.way, "field 'mWay'");
    view = finder.findRequiredView(source, R.id.code, "field 'EditCode'");
    target.EditCode = finder.castView(view, R.id.code, "field 'EditCode'");
    // getcode is bound both as a field, so the activity can reset its label, and as a click
    // source.
    view = finder.findRequiredView(source, R.id.getcode, "field 'getCode' and method 'LayoutClick'");
    target.getCode = finder.castView(view, R.id.getcode, "field 'getCode'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.LayoutClick(v);
        }
      });
    // The back view gets no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.LayoutClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.imgMessage = null;
    target.Title = null;
    target.mCodeLayout = null;
    target.mNext = null;
    target.mFirst = null;
    target.mSecond = null;
    target.textView1 = null;
    target.textView2 = null;
    target.mWay = null;
    target.EditCode = null;
    target.getCode = null;
  }
}
