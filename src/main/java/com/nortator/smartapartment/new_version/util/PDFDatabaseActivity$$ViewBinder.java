/*
 * ButterKnife view binder for PDFDatabaseActivity. bind looks up the required txt_send_email view
 * in the source and assigns it to the target's field, and unbind clears that field again.
 */
package com.nortator.smartapartment.new_version.util;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class PDFDatabaseActivity$$ViewBinder<T extends PDFDatabaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.txt_send_email = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_send_email, "field 'txt_send_email'"), R.id.txt_send_email, "field 'txt_send_email'");
    }

    @Override
    public void unbind(T target) {
        target.txt_send_email = null;
    }
}
