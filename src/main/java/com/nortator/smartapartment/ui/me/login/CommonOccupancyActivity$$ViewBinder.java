/*
 * Wires CommonOccupancyActivity's views, click handlers and resource values from the inflated
 * layout. bind looks up each required view by id and casts it into the target's fields. It
 * attaches debounced click listeners that send both the back image and the add button to
 * LayoutClick, then reads two colors and a pixel size from resources; unbind later nulls the three
 * view fields.
 */
package com.nortator.smartapartment.ui.me.login;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuListView;

public class CommonOccupancyActivity$$ViewBinder<T extends CommonOccupancyActivity> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView throws if the layout has no view with this id, and the text names the
        // field in that error; castView uses the same text if the cast fails.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'tvTitle'"), R.id.title, "field 'tvTitle'");

        target.imgMessage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'"), R.id.imgmessage, "field 'imgMessage'");

        target.deliveryList = (SwipeMenuListView) finder.castView((View) finder.findRequiredView(source, R.id.delivery_list, "field 'deliveryList'"), R.id.delivery_list, "field 'deliveryList'");

        ((View) finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'")).setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.LayoutClick(view);
            }
        });

        ((View) finder.findRequiredView(source, R.id.btn_add_address, "method 'LayoutClick'")).setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.LayoutClick(view);
            }
        });

        // Resources come from the source's context, so these values match the configuration the
        // layout was inflated with.
        Resources res = finder.getContext(source).getResources();

        target.DeleteColor = res.getColor(R.color.shop_list_goods_detail_hover);
        target.DefaultColor = res.getColor(R.color.topic_color);
        target.width = res.getDimensionPixelSize(R.dimen.value_16_80);
    }

    /**
     * Only the view references are cleared; the color and width fields keep their values.
     */
    @Override
    public void unbind(T target)
    {
        target.tvTitle = null;
        target.imgMessage = null;

        target.deliveryList = null;
    }
}
