/*
 * Wires a SignatureActivity's views and click handling. bind looks up each required view in source
 * by id and casts it into the matching field of target. It hooks both the save text and the back
 * image to the same edit method, which tells them apart by view id. unbind clears the view fields
 * again; the back image has no field, so only its listener stays.
 */
package com.nortator.smartapartment.ui.me.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class SignatureActivity$$ViewBinder<T extends SignatureActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the layout lacks the id, so
        // every id bound here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.signature, "field \'EditSignature\'");
        target.EditSignature = finder.castView(view, R.id.signature, "field \'EditSignature\'");
        view = finder.findRequiredView(source, R.id.tvnum, "field \'tvNum\'");
        target.tvNum = finder.castView(view, R.id.tvnum, "field \'tvNum\'");
        view = finder.findRequiredView(source, R.id.imgmessage, "field \'imgMessage\'");
        target.imgMessage = finder.castView(view, R.id.imgmessage, "field \'imgMessage\'");
        view = finder.findRequiredView(source, R.id.title_goods_count, "field \'Save\' and method \'edit\'");
        target.Save = finder.castView(view, R.id.title_goods_count, "field \'Save\'");
        // The debouncing listener ignores rapid repeat taps, which helps keep a quick double tap
        // on save from sending the update twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clicked
            ) {
                target.edit(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field \'title\'");
        target.title = finder.castView(view, R.id.title, "field \'title\'");
        // The back image is bound only for its click, so there is nothing for unbind to clear for
        // it.
        view = finder.findRequiredView(source, R.id.imgback, "method \'edit\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clicked
            ) {
                target.edit(clicked);
            }
        });
    }

    @Override public void unbind(T target) {
        target.EditSignature = null;
        target.tvNum = null;
        target.imgMessage = null;
        target.Save = null;
        target.title = null;
    }
}
