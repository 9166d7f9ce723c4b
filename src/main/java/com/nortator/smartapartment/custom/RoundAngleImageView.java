package com.nortator.smartapartment.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.nortator.smartapartment.new_version.my_view.RoundImageView;

/**
 * An ImageView whose picture is clipped to rounded corners (the older screens' name for it).
 */
public class RoundAngleImageView extends RoundImageView {

    public RoundAngleImageView(Context context) {
        super(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
