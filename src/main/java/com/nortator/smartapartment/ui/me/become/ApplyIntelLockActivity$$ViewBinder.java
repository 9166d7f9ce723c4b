/*
 * Connects the activity's bound fields and click handler to its layout. bind looks up each
 * required view by id in the source and casts it into the matching field of the target. It then
 * puts a click listener on five more ids, and every one of them forwards to the single LayoutClick
 * method. unbind clears the view fields again. bind has to run before the activity reads any of
 * those fields, which ButterKnife.bind in onCreate ensures.
 */
package com.nortator.smartapartment.ui.me.become;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

/**
 * T is bounded by ApplyIntelLockActivity, so the binder can write the activity's package-private
 * fields and call LayoutClick directly.
 */
public class ApplyIntelLockActivity$$ViewBinder<T extends ApplyIntelLockActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is only needed long enough to
        // cast it or attach a listener.
        View view;
        // findRequiredView fails with an exception naming this description when the id is absent
        // from the inflated layout, so a renamed id shows up at bind time rather than as a later
        // null.
        view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
        // castView converts the found view to the field's declared type, and it also reports the
        // description if the types disagree.
        target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.condition, "field 'mCondition'");
        target.mCondition = finder.castView(view, R.id.condition, "field 'mCondition'");
        view = finder.findRequiredView(source, R.id.charge, "field 'mCharge'");
        target.mCharge = finder.castView(view, R.id.charge, "field 'mCharge'");
        view = finder.findRequiredView(source, R.id.reason, "field 'mReason'");
        target.mReason = finder.castView(view, R.id.reason, "field 'mReason'");
        view = finder.findRequiredView(source, R.id.address_layout, "field 'mAddressLayout'");
        target.mAddressLayout = finder.castView(view, R.id.address_layout, "field 'mAddressLayout'");
        view = finder.findRequiredView(source, R.id.img_examine_ing, "field 'mImgExamineIng'");
        target.mImgExamineIng = finder.castView(view, R.id.img_examine_ing, "field 'mImgExamineIng'");
        view = finder.findRequiredView(source, R.id.delivery_layout, "field 'mDeliveryLayout'");
        target.mDeliveryLayout = finder.castView(view, R.id.delivery_layout, "field 'mDeliveryLayout'");
        view = finder.findRequiredView(source, R.id.examine_layout, "field 'mExamineLayout'");
        target.mExamineLayout = finder.castView(view, R.id.examine_layout, "field 'mExamineLayout'");
        view = finder.findRequiredView(source, R.id.activation_layout, "field 'mActivationLayout'");
        target.mActivationLayout = finder.castView(view, R.id.activation_layout, "field 'mActivationLayout'");
        // Click-only ids store no field, which is why the description names the method instead of
        // a field.
        view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been re-enabled on the next frame, so a double tap does not run LayoutClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                // The clicked view is passed through so that LayoutClick can tell the five buttons
                // apart by id.
                target.LayoutClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.apply, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.LayoutClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.sure, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.LayoutClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.again, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.LayoutClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.activation, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.LayoutClick(clicked);
            }
        });
    }

    /**
     * Only the thirteen view fields are cleared; the click listeners set in bind stay attached to
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.imgMessage = null;
        target.mTitle = null;
        target.mName = null;
        target.mPhone = null;
        target.mAddress = null;
        target.mCondition = null;
        target.mCharge = null;
        target.mReason = null;
        target.mAddressLayout = null;
        target.mImgExamineIng = null;
        target.mDeliveryLayout = null;
        target.mExamineLayout = null;
        target.mActivationLayout = null;
    }
}
