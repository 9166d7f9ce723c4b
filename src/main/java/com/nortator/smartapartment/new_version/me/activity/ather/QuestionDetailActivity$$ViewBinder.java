/*
 * Connects the question and answer text views of the question detail screen by id, failing at bind
 * time if either is missing or of the wrong type. unbind nulls both fields again.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class QuestionDetailActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.ather.QuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_question, "field 'txt_question'");
    target.txt_question = finder.castView(view, R.id.txt_question, "field 'txt_question'");
    view = finder.findRequiredView(source, R.id.txt_answer, "field 'txt_answer'");
    target.txt_answer = finder.castView(view, R.id.txt_answer, "field 'txt_answer'");
  }

  @Override
  public void unbind(T target) {
    target.txt_question = null;
    target.txt_answer = null;
  }
}
