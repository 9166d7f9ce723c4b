/*
 * Binds and clears the single pull-to-refresh list field of the question list screen.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class AllQuestionActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.ather.AllQuestionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The list must exist in the source under R.id.questionList, or the lookup fails. unbind
        // sets the field back to null.
        view = (View) finder.findRequiredView(source, R.id.questionList, "field 'questionList'");
        target.questionList = (PullToRefreshListView) finder.castView(view, R.id.questionList, "field 'questionList'");
    }

    @Override
    public void unbind(T target) {
        target.questionList = null;
    }
}
