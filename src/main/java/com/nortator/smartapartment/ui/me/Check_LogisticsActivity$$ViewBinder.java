/*
 * Attaches the logistics screen's views to a Check_LogisticsActivity. bind fills Title1, web_Site,
 * imgMessage and imgBack by id, and unbind clears them. No click listener is set here; the
 * activity attaches its own to imgBack.
 */
package com.nortator.smartapartment.ui.me;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class Check_LogisticsActivity$$ViewBinder<T extends Check_LogisticsActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj)
    {
        t.Title1 = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.title, "field 'Title1'"), R.id.title, "field 'Title1'");
        t.web_Site = (WebView)finder.castView((View)finder.findRequiredView(obj, R.id.webView, "field 'web_Site'"), R.id.webView, "field 'web_Site'");
        t.imgMessage = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.imgmessage, "field 'imgMessage'"), R.id.imgmessage, "field 'imgMessage'");
        // imgBack is bound only as a field, and the activity sets its close listener itself in
        // onCreate.
        t.imgBack = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.imgback, "field 'imgBack'"), R.id.imgback, "field 'imgBack'");
    }

    @Override
    public void unbind(T t)
    {
        t.Title1 = null;
        t.web_Site = null;
        t.imgMessage = null;
        t.imgBack = null;
    }
}
