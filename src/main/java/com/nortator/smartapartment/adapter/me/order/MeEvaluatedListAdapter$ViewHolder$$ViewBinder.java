/*
 * Binds the name text, product image and comment button of a MeEvaluatedListAdapter row holder,
 * and nulls all three on unbind.
 */
package com.nortator.smartapartment.adapter.me.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class MeEvaluatedListAdapter$ViewHolder$$ViewBinder<T extends MeEvaluatedListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field tvContent is found under the lower-case id tvcontent. If the layout lacks an id,
    // the lookup fails with the quoted field name; otherwise castView narrows the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.tvcontent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvcontent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.goodspic, "field 'goodspic'");
    target.goodspic = finder.castView(view, R.id.goodspic, "field 'goodspic'");
    view = finder.findRequiredView(source, R.id.wait_comment, "field 'wait_comment'");
    target.wait_comment = finder.castView(view, R.id.wait_comment, "field 'wait_comment'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
    target.goodspic = null;
    target.wait_comment = null;
  }
}
