/*
 * Binds the six ShopCommentAdapter.ViewHolder fields to their views by id: head image, name, time,
 * star grade, content text and the horizontal picture list. Each lookup fails with the quoted
 * field name when the row layout lacks that id, and castView converts the view to the field's
 * declared type. unbind sets all six back to null so a holder no longer keeps the row's views.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ShopCommentAdapter$ViewHolder$$ViewBinder<T extends ShopCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imghead, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.imghead, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tvname, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvname, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.time, "field 'Time'");
    target.Time = finder.castView(view, R.id.time, "field 'Time'");
    view = finder.findRequiredView(source, R.id.star_grade, "field 'starGrade'");
    target.starGrade = finder.castView(view, R.id.star_grade, "field 'starGrade'");
    view = finder.findRequiredView(source, R.id.comment_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.comment_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.img_list, "field 'mImgList'");
    target.mImgList = finder.castView(view, R.id.img_list, "field 'mImgList'");
  }

  @Override public void unbind(T target) {
    target.imgHead = null;
    target.tvName = null;
    target.Time = null;
    target.starGrade = null;
    target.tvContent = null;
    target.mImgList = null;
  }
}
