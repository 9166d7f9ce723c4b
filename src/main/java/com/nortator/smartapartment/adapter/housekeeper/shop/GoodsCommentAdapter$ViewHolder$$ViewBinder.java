/*
 * Connects the four views of one comment row to a GoodsCommentAdapter.ViewHolder: a time TextView,
 * a star ImageView, a content TextView and a HorizontalListView for the comment's pictures. bind
 * looks up each id through the finder, which throws when a view is missing, and casts it to the
 * field's type; unbind nulls all four fields.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.HorizontalListView;

public class GoodsCommentAdapter$ViewHolder$$ViewBinder<T extends GoodsCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.time, "field 'Time'");
        target.Time = (TextView) finder.castView(view, R.id.time, "field 'Time'");
        view = (View) finder.findRequiredView(source, R.id.star_grade, "field 'starGrade'");
        target.starGrade = (ImageView) finder.castView(view, R.id.star_grade, "field 'starGrade'");
        view = (View) finder.findRequiredView(source, R.id.comment_content, "field 'tvContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.comment_content, "field 'tvContent'");
        // The picture strip is cast to the app's HorizontalListView, so the layout must use that
        // class for img_list.
        view = (View) finder.findRequiredView(source, R.id.img_list, "field 'mImgList'");
        target.mImgList = (HorizontalListView) finder.castView(view, R.id.img_list, "field 'mImgList'");
    }

    @Override
    public void unbind(T target) {
        target.Time = null;
        target.starGrade = null;
        target.tvContent = null;
        target.mImgList = null;
    }
}
