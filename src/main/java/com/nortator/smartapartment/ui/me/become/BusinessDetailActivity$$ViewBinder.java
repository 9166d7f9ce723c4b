/*
 * Wires BusinessDetailActivity's annotated view fields to the views in its layout and sends clicks
 * on four views to its LayoutClick method. bind looks up each view by id with findRequiredView, so
 * a missing id fails at bind time with an error that uses the quoted description naming the field
 * or method. castView then assigns the view to the field's declared type. unbind clears only the
 * fields and leaves the click listeners attached to the views.
 */
package com.nortator.smartapartment.ui.me.become;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.CustomView;

/**
 * T is bounded to BusinessDetailActivity so that bind can assign its package-private fields
 * directly and call LayoutClick on it.
 */
public class BusinessDetailActivity$$ViewBinder<T extends BusinessDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text is used only in the error raised when a lookup or a cast to the field's
        // type fails, so a wrong view type in the layout fails here rather than at first use.
        view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
        target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
        view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
        target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
        view = finder.findRequiredView(source, R.id.back_camera, "field 'imgCamera'");
        target.imgCamera = finder.castView(view, R.id.back_camera, "field 'imgCamera'");
        view = finder.findRequiredView(source, R.id.img_list, "field 'imgList'");
        target.imgList = finder.castView(view, R.id.img_list, "field 'imgList'");
        view = finder.findRequiredView(source, R.id.custom_view, "field 'customView'");
        target.customView = finder.castView(view, R.id.custom_view, "field 'customView'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        // rtContent is both a bound field and a click target, which is why its lookup description
        // names the field and the method together.
        view = finder.findRequiredView(source, R.id.rtContent, "field 'rtContent' and method 'LayoutClick'");
        target.rtContent = finder.castView(view, R.id.rtContent, "field 'rtContent'");
        // ButterKnife's DebouncingOnClickListener lets through only one of several clicks posted
        // together, so a quick double tap on submit reaches LayoutClick once. Each listener
        // forwards the clicked view so that LayoutClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View clickedView
            ) {
                target.LayoutClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.business_title, "field 'tvBusinessTitle'");
        target.tvBusinessTitle = finder.castView(view, R.id.business_title, "field 'tvBusinessTitle'");
        view = finder.findRequiredView(source, R.id.address, "field 'tvAddress' and method 'LayoutClick'");
        target.tvAddress = finder.castView(view, R.id.address, "field 'tvAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View clickedView
            ) {
                target.LayoutClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.legal_address, "field 'edLegalAddress'");
        target.edLegalAddress = finder.castView(view, R.id.legal_address, "field 'edLegalAddress'");
        view = finder.findRequiredView(source, R.id.ed_detail_address, "field 'edDetailAddress'");
        target.edDetailAddress = finder.castView(view, R.id.ed_detail_address, "field 'edDetailAddress'");
        // imgback and back_layout get a listener but no field, so unbind has nothing of theirs to
        // clear.
        view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View clickedView
            ) {
                target.LayoutClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.back_layout, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View clickedView
            ) {
                target.LayoutClick(clickedView);
            }
        });
    }

    /**
     * Nulls the eleven fields in the order bind assigned them, so the activity no longer holds its
     * views after unbinding.
     */
    @Override public void unbind(T target) {
        target.imgMessage = null;
        target.imgLogo = null;
        target.imgCamera = null;
        target.imgList = null;
        target.customView = null;
        target.mTitle = null;
        target.rtContent = null;
        target.tvBusinessTitle = null;
        target.tvAddress = null;
        target.edLegalAddress = null;
        target.edDetailAddress = null;
    }
}
