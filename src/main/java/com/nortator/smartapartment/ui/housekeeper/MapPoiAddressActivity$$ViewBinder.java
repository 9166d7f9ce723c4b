/*
 * Connects a MapPoiAddressActivity to its layout. bind finds each view by resource id, casts it
 * into the matching field of the target, and attaches click listeners that forward to LayoutClick.
 * unbind clears the same six fields, so the activity no longer holds those views. bind has to run
 * after the layout is set, because findRequiredView fails when a view is absent from source.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.CleanEditText;

public class MapPoiAddressActivity$$ViewBinder<T extends MapPoiAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.map_title_search, "field 'mEditSearch'");
    target.mEditSearch = finder.castView(view, R.id.map_title_search, "field 'mEditSearch'");
    // rtContent is both a field and a click target, so the one found view gets both the field cast
    // and a listener.
    view = finder.findRequiredView(source, R.id.rtContent, "field 'rtContent' and method 'LayoutClick'");
    target.rtContent = finder.castView(view, R.id.rtContent, "field 'rtContent'");
    // The debouncing listener ignores a click that follows too closely on the last one, so a fast
    // double tap calls LayoutClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.poi_map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.poi_map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.lv_search, "field 'mListSearch'");
    target.mListSearch = finder.castView(view, R.id.lv_search, "field 'mListSearch'");
    // The back image is never stored in a field and only has its click bound, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mEditSearch = null;
    target.rtContent = null;
    target.mMapView = null;
    target.mListSearch = null;
  }
}
