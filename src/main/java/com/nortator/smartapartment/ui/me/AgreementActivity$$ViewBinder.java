/*
 * Attaches the user-agreement screen's views to an AgreementActivity. bind looks up the web view,
 * message icon and title by id and stores them in the target's fields, and sends back-view clicks
 * to LayoutClick; unbind sets those three fields to null.
 */
package com.nortator.smartapartment.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.ProgressWebView;

public class AgreementActivity$$ViewBinder<T extends AgreementActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj)
    {
        // Each lookup fails with the quoted field name if the layout lacks the id or holds a view
        // of another type. A mismatch, such as web_img no longer being a ProgressWebView, is
        // reported when bind runs.
        target.web_Site = (ProgressWebView)finder.castView((View)finder.findRequiredView(obj, R.id.web_img, "field 'web_Site'"), R.id.web_img, "field 'web_Site'");
        target.imgMessage = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.imgmessage, "field 'imgMessage'"), R.id.imgmessage, "field 'imgMessage'");
        target.Title = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.title, "field 'Title'"), R.id.title, "field 'Title'");
        ((View)finder.findRequiredView(obj, R.id.imgback, "method 'LayoutClick'")).setOnClickListener(new DebouncingOnClickListener() {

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
        t.web_Site = null;
        t.imgMessage = null;
        t.Title = null;
    }
}
