/*
 * Connects UserNeedKnowActivity to its layout. bind looks up the message image, title and text
 * views by id and casts them into the target's fields. It routes taps on the back image through a
 * debouncing listener to LayoutClick. unbind nulls the three view fields; the back image's
 * listener is left in place.
 */
package com.nortator.smartapartment.ui.me.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class UserNeedKnowActivity$$ViewBinder<T extends UserNeedKnowActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgmessage, "field \'imgMessage\'");
        target.imgMessage = finder.castView(view, R.id.imgmessage, "field \'imgMessage\'");
        view = finder.findRequiredView(source, R.id.title, "field \'mTitle\'");
        target.mTitle = finder.castView(view, R.id.title, "field \'mTitle\'");
        view = finder.findRequiredView(source, R.id.user_know, "field \'mUserKnow\'");
        target.mUserKnow = finder.castView(view, R.id.user_know, "field \'mUserKnow\'");
        // The back image is bound only for its click, so it has no field to clear in unbind.
        view = finder.findRequiredView(source, R.id.imgback, "method \'LayoutClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clicked
            ) {
                target.LayoutClick(clicked);
            }
        });
    }

    @Override public void unbind(T target) {
        target.imgMessage = null;
        target.mTitle = null;
        target.mUserKnow = null;
    }
}
