/*
 * Attaches the comment screen's views to an AllCommentActivity. bind fills mTitle, imgMessage and
 * CommentList from the layout by id and forwards back-view clicks to LayoutClick; unbind nulls
 * those fields.
 */
package com.nortator.smartapartment.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class AllCommentActivity$$ViewBinder<T extends AllCommentActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj)
    {
        target.mTitle = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.imgMessage = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.imgmessage, "field 'imgMessage'"), R.id.imgmessage, "field 'imgMessage'");
        // A missing comment_list id, or a view there that is not a ListView, makes bind fail with
        // the field name in the message.
        target.CommentList = (ListView)finder.castView((View)finder.findRequiredView(obj, R.id.comment_list, "field 'CommentList'"), R.id.comment_list, "field 'CommentList'");
        ((View)finder.findRequiredView(obj, R.id.imgback, "method 'LayoutClick'")).setOnClickListener(new DebouncingOnClickListener() {

            // Because the listener is debounced, a rapid second tap on back does not run
            // LayoutClick again, so isCancel is written and finish is called once.
            @Override
            public void doClick(View view)
            {
                target.LayoutClick(view);
            }
        });
    }

    @Override
    public void unbind(T t)
    {
        t.mTitle = null;
        t.imgMessage = null;
        t.CommentList = null;
    }
}
