/*
 * Wires IntegralActivity's views and clicks. bind looks up four required views by id, casts each
 * to its field type and stores it on the target. It then attaches a debounced click listener to
 * five views, and all five forward to the target's LayoutClick. unbind clears only the four
 * fields, so the click listeners stay on their views. bind must run after the target's layout is
 * set, since each lookup needs its id to exist in source.
 */
package com.nortator.smartapartment.ui.me.integral;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class IntegralActivity$$ViewBinder<T extends IntegralActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView throws if the id is absent and castView throws on a type mismatch; the
        // quoted description names the member in that error message.
        target.mTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'"), R.id.titleBar, "field 'mTitleBar'");
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.imgmessage = finder.castView((View) finder.findRequiredView(source, R.id.imgmessage, "field 'imgmessage'"), R.id.imgmessage, "field 'imgmessage'");
        target.mAbout = finder.castView((View) finder.findRequiredView(source, R.id.about, "field 'mAbout'"), R.id.about, "field 'mAbout'");
        view = (View) finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
        // The debouncing listener drops further clicks that arrive before the pending one has been
        // handled, so a quick double tap on back or a navigation row acts once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.LayoutClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.integralExchange, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.LayoutClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.transactonRecord, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.LayoutClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.integral_account, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.LayoutClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.explain_layout, "method 'LayoutClick'");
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
        // Only the bound fields are nulled, so the target no longer holds these views after
        // unbinding.
        target.mTitleBar = null;
        target.title = null;
        target.imgmessage = null;
        target.mAbout = null;
    }
}
