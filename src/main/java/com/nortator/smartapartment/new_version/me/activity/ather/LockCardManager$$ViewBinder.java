/*
 * Binds LockCardManager's three card-name labels and its delete row by id, and nulls them on
 * unbind. Each view is first looked up as required, then cast to its declared type, and the quoted
 * field name labels the error if a view is missing or has the wrong type.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class LockCardManager$$ViewBinder<T extends LockCardManager> implements ButterKnife.ViewBinder<T> {
  /**
   * Called after setContentView. All four ids must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_name1, "field 'txt_name1'");
    target.txt_name1 = finder.<TextView>castView(view, R.id.txt_name1, "field 'txt_name1'");
    view = finder.findRequiredView(source, R.id.txt_name2, "field 'txt_name2'");
    target.txt_name2 = finder.<TextView>castView(view, R.id.txt_name2, "field 'txt_name2'");
    view = finder.findRequiredView(source, R.id.txt_name3, "field 'txt_name3'");
    target.txt_name3 = finder.<TextView>castView(view, R.id.txt_name3, "field 'txt_name3'");
    view = finder.findRequiredView(source, R.id.rl_delete_card, "field 'rl_delete_card'");
    target.rl_delete_card = finder.<RelativeLayout>castView(view, R.id.rl_delete_card, "field 'rl_delete_card'");
  }

  /**
   * Releases the view references so the activity no longer holds them.
   */
  @Override public void unbind(T target) {
    target.txt_name1 = null;
    target.txt_name2 = null;
    target.txt_name3 = null;
    target.rl_delete_card = null;
  }
}
