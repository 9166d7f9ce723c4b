/*
 * Binds the notice list and the tip image of SystemNoticeFragment from a layout by id, and sets
 * both fields back to null on unbind.
 */
package com.nortator.smartapartment.ui.message;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class SystemNoticeFragment$$ViewBinder<T extends SystemNoticeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView fails with the quoted field name if the id is absent, and
        // castView checks the view type before assignment.
        view = (View) finder.findRequiredView(source, R.id.notice_list, "field 'mNoticeList'");
        target.mNoticeList = (PullToRefreshListView) finder.castView(view, R.id.notice_list, "field 'mNoticeList'");
        view = (View) finder.findRequiredView(source, R.id.imgtip, "field 'imgTip'");
        target.imgTip = (ImageView) finder.castView(view, R.id.imgtip, "field 'imgTip'");
    }

    @Override
    public void unbind(T target) {
        target.mNoticeList = null;
        target.imgTip = null;
    }
}
