/*
 * Attaches the three status TextViews of RealNameMoreActivity to their layout views and detaches
 * them again. bind looks up each id in the source, casts the found view, and stores it in the
 * target's package-private field. unbind sets the same three fields to null, so the target must
 * not use them after unbinding until it is bound again.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class RealNameMoreActivity$$ViewBinder<T extends RealNameMoreActivity> implements ButterKnife.ViewBinder<T>{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_id_card_statue, "field 'txt_id_card_statue'");
    target.txt_id_card_statue = finder.castView(view, R.id.txt_id_card_statue, "field 'txt_id_card_statue'");
    view = finder.findRequiredView(source, R.id.txt_zima_statue, "field 'txt_zima_statue'");
    target.txt_zima_statue = finder.castView(view, R.id.txt_zima_statue, "field 'txt_zima_statue'");
    view = finder.findRequiredView(source, R.id.txt_bank_statue, "field 'txt_bank_statue'");
    target.txt_bank_statue = finder.castView(view, R.id.txt_bank_statue, "field 'txt_bank_statue'");
  }

  @Override public void unbind(T target) {
    target.txt_id_card_statue = null;
    target.txt_zima_statue = null;
    target.txt_bank_statue = null;
  }
}
