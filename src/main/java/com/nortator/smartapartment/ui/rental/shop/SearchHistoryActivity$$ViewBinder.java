/*
 * Binds the search screen's input field, hot-term grid and history list into SearchHistoryActivity
 * by id, and attaches LayoutClick to the search text, back image and clean button through
 * debouncing listeners; unbind clears the three fields only.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.NoScrollGridView;
import com.nortator.smartapartment.custom.NoScrollListView;

public class SearchHistoryActivity$$ViewBinder<T extends SearchHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, with the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.index_search, "field 'IndexSearch'");
    target.IndexSearch = finder.<EditText>castView(view, R.id.index_search, "field 'IndexSearch'");
    view = finder.findRequiredView(source, R.id.hot_grid, "field 'HotGrid'");
    target.HotGrid = finder.<NoScrollGridView>castView(view, R.id.hot_grid, "field 'HotGrid'");
    view = finder.findRequiredView(source, R.id.history_list, "field 'HistoryList'");
    target.HistoryList = finder.<NoScrollListView>castView(view, R.id.history_list, "field 'HistoryList'");
    // These three ids have no field, so the found view is used only to attach the listener.
    view = finder.findRequiredView(source, R.id.tvsearch, "method 'LayoutClick'");
    // A tap repeated quickly is dropped by DebouncingOnClickListener, so LayoutClick runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnclean, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind are not removed here.
    target.IndexSearch = null;
    target.HotGrid = null;
    target.HistoryList = null;
  }
}
