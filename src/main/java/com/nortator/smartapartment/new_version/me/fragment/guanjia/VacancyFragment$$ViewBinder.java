/*
 * Binds VacancyFragment's listView field to the lv_house_list view in the given source when bind
 * is called, and sets that field back to null when unbind is called.
 */
package com.nortator.smartapartment.new_version.me.fragment.guanjia;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class VacancyFragment$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.fragment.guanjia.VacancyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // lv_house_list
    view = finder.findRequiredView(source, R.id.lv_house_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_house_list, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // Once this runs, any later use of listView by the fragment finds null.
    target.listView = null;
  }
}
