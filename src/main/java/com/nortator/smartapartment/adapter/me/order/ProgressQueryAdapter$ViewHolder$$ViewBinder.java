/*
 * Connects the five fields of ProgressQueryAdapter.ViewHolder through ButterKnife: the status
 * text, the container layout, the time text and two buttons. bind finds each id as a required view
 * in source and casts it to the field's declared type, and unbind nulls the same fields. A row
 * layout missing any of these ids makes binding fail.
 */
package com.nortator.smartapartment.adapter.me.order;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ProgressQueryAdapter$ViewHolder$$ViewBinder<T extends ProgressQueryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up and then cast; the quoted name identifies the field in the error raised
   * when the view is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.servicestatus, "field 'servicestatus'");
    target.servicestatus = finder.castView(view, R.id.servicestatus, "field 'servicestatus'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.btn_progress_query, "field 'btn_progress_query'");
    target.btn_progress_query = finder.castView(view, R.id.btn_progress_query, "field 'btn_progress_query'");
    view = finder.findRequiredView(source, R.id.btn_display, "field 'btn_display'");
    target.btn_display = finder.castView(view, R.id.btn_display, "field 'btn_display'");
  }

  /**
   * Drops the holder's references to the row views; fields must be bound again before use.
   */
  @Override public void unbind(T target) {
    target.servicestatus = null;
    target.layout = null;
    target.time = null;
    target.btn_progress_query = null;
    target.btn_display = null;
  }
}
