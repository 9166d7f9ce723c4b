/*
 * Attaches the three views of the steward application screen to the activity's fields: bind looks
 * each one up by id as a required view and casts it to the field's type, and unbind clears the
 * same three fields.
 */
package com.nortator.smartapartment.new_version.me.activity.guanjia;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.NoScrollGridView;

/**
 * Each lookup passes a field description, which ButterKnife puts in its error message when the id
 * is missing from the layout.
 */
public class BecomeGuanjiaActivity$$ViewBinder<T extends BecomeGuanjiaActivity> implements ButterKnife.ViewBinder<T> { @Override public void bind(ButterKnife.Finder finder, final T target, Object source) { View view; view = finder.findRequiredView(source, R.id.landlord_grid, "field 'mLandlordGrid'"); target.mLandlordGrid = finder.castView(view, R.id.landlord_grid, "field 'mLandlordGrid'"); view = finder.findRequiredView(source, R.id.txt_liyou, "field 'txt_liyou'"); target.txt_liyou = finder.castView(view, R.id.txt_liyou, "field 'txt_liyou'"); view = finder.findRequiredView(source, R.id.submit, "field 'submit'"); target.submit = finder.castView(view, R.id.submit, "field 'submit'"); }
 /**
  * Nulls exactly the fields that bind set, so the activity no longer holds the views.
  */
 @Override public void unbind(T target) { target.mLandlordGrid = null; target.txt_liyou = null; target.submit = null; } }
