/*
 * Binds IntegralDataActivity's year label, pull-to-refresh scroll view, expandable list, date row
 * and empty-records layout to their fields, failing if any required id is missing or has the wrong
 * type. It routes debounced clicks on the back icon to LayoutClick. unbind nulls those five fields
 * but leaves the back icon's listener in place.
 */
package com.nortator.smartapartment.ui.me.integral;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class IntegralDataActivity$$ViewBinder<T extends IntegralDataActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        target.TimeYear = finder.castView((View) finder.findRequiredView(source, R.id.TimeYear, "field 'TimeYear'"), R.id.TimeYear, "field 'TimeYear'");
        target.mIntegralScroll = finder.castView((View) finder.findRequiredView(source, R.id.integral_scroll, "field 'mIntegralScroll'"), R.id.integral_scroll, "field 'mIntegralScroll'");
        target.mIntegralList = finder.castView((View) finder.findRequiredView(source, R.id.integral_list, "field 'mIntegralList'"), R.id.integral_list, "field 'mIntegralList'");
        target.mDateLayout = finder.castView((View) finder.findRequiredView(source, R.id.date_layout, "field 'mDateLayout'"), R.id.date_layout, "field 'mDateLayout'");
        target.integralLayout = finder.castView((View) finder.findRequiredView(source, R.id.integral_layout, "field 'integralLayout'"), R.id.integral_layout, "field 'integralLayout'");
        // The back icon is looked up only for its click, so it has no field to store or clear.
        view = (View) finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.LayoutClick(v);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        target.TimeYear = null;
        target.mIntegralScroll = null;
        target.mIntegralList = null;
        target.mDateLayout = null;
        target.integralLayout = null;
    }
}
