/*
 * Binds and releases the three views of a CommentOrderdAdapter.ViewHolder. bind finds each
 * required id in the source row, casts it to the field's type and throws through the Finder when
 * an id is missing. unbind nulls all three fields.
 */
package com.nortator.smartapartment.adapter.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class CommentOrderdAdapter$ViewHolder$$ViewBinder<T extends CommentOrderdAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvcontent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvcontent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.goodspic, "field 'goodspic'");
    target.goodspic = finder.castView(view, R.id.goodspic, "field 'goodspic'");
    // The holder declares wait_comment as a Button, so castView needs a Button-compatible view at
    // this id.
    view = finder.findRequiredView(source, R.id.wait_comment, "field 'wait_comment'");
    target.wait_comment = finder.castView(view, R.id.wait_comment, "field 'wait_comment'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
    target.goodspic = null;
    target.wait_comment = null;
  }
}
