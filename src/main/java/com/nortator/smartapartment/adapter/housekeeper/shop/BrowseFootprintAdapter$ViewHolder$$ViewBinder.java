/*
 * Binds the three row views of BrowseFootprintAdapter.ViewHolder by id: goodspic to Goodspic,
 * tvcontent to tvContent and money to Money. Each view is required and is cast to its field's
 * type. Unbind nulls all three so the holder stops referencing the row.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class BrowseFootprintAdapter$ViewHolder$$ViewBinder<T extends BrowseFootprintAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goodspic, "field 'Goodspic'");
    target.Goodspic = finder.castView(view, R.id.goodspic, "field 'Goodspic'");
    view = finder.findRequiredView(source, R.id.tvcontent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvcontent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.money, "field 'Money'");
    target.Money = finder.castView(view, R.id.money, "field 'Money'");
  }

  @Override public void unbind(T target) {
    target.Goodspic = null;
    target.tvContent = null;
    target.Money = null;
  }
}
