/*
 * Attaches the activity's five bound views once its layout is set. bind looks up each id in
 * source, casts the view to the field's type and stores it on the target, and unbind nulls the
 * same fields. The static fingerprint labels are not handled here, because the activity looks them
 * up itself in onCreate.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class LockUserDetailActivity$$ViewBinder<T extends LockUserDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent and puts the quoted field name in the
        // message, so a layout missing any of these views fails at bind time rather than later.
        target.txt_add_or_update = (TextView) finder.castView((View) finder.findRequiredView(source, R.id
                .txt_add_or_update, "field 'txt_add_or_update'"), R.id.txt_add_or_update,
                "field 'txt_add_or_update'");
        target.ly_card = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_card,
                "field 'ly_card'"), R.id.ly_card, "field 'ly_card'");
        target.txt_name_card1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id
                .txt_name_card1, "field 'txt_name_card1'"), R.id.txt_name_card1,
                "field 'txt_name_card1'");
        target.txt_name_card2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id
                .txt_name_card2, "field 'txt_name_card2'"), R.id.txt_name_card2,
                "field 'txt_name_card2'");
        target.txt_name_card3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id
                .txt_name_card3, "field 'txt_name_card3'"), R.id.txt_name_card3,
                "field 'txt_name_card3'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the five fields that bind set, which releases the view references the
        // target holds.
        target.txt_add_or_update = null;
        target.ly_card = null;
        target.txt_name_card1 = null;
        target.txt_name_card2 = null;
        target.txt_name_card3 = null;
    }
}
