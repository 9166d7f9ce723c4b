/*
 * Connects the about-us screen's views to an AboutUsActivity. bind looks up each required view by
 * id, casts it and stores it in the target's fields, and sends clicks on the back and contact
 * views to the target's LayoutClick. unbind clears the stored view fields again.
 */
package com.nortator.smartapartment.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj)
    {
        // findRequiredView fails with the quoted field description if the id is not in the
        // inflated layout, and castView fails the same way if the view has another type. A layout
        // change that drops or retypes one of these views therefore shows up here, at bind time,
        // and not later as a null or wrong-typed field.
        target.imgMessage = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.imgmessage, "field 'imgMessage'"), R.id.imgmessage, "field 'imgMessage'");
        target.Title = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.title, "field 'Title'"), R.id.title, "field 'Title'");
        target.mAboutUs = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.about_us, "field 'mAboutUs'"), R.id.about_us, "field 'mAboutUs'");
        ((View)finder.findRequiredView(obj, R.id.imgback, "method 'LayoutClick'")).setOnClickListener(new DebouncingOnClickListener() {

            // The debouncing listener ignores further clicks until the current one has been
            // handled, so a fast double tap on back reaches LayoutClick once.
            @Override
            public void doClick(View view)
            {
                target.LayoutClick(view);
            }
        });
        ((View)finder.findRequiredView(obj, R.id.contanct, "method 'LayoutClick'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.LayoutClick(view);
            }
        });
    }

    @Override
    public void unbind(T t)
    {
        // Only the field references are cleared; the click listeners set in bind stay on their
        // views.
        t.imgMessage = null;
        t.Title = null;
        t.mAboutUs = null;
    }
}
