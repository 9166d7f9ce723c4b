package com.nortator.smartapartment.new_version.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ViewCache;

/**
 * The steward's check-out orders: the rows of the check-in orders, whose button hands the order's
 * "id" to callBack to finish the check-out.
 */
public class TuiFanOrderAdapter extends RuZhuOrderAdapter {

    public TuiFanOrderAdapter(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        Button button = ViewCache.findCachedView(view, R.id.bt_click);
        button.setText("完成退房");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack(getData().getJSONObject(position).getString("id"));
            }
        });
        return view;
    }
}
