/*
 * Copies seventeen TextView references from an inflated layout into the matching fields of a
 * RentalHouseOrderDetailFragment, and clears them again on unbind. The fragment's ButterKnife.bind
 * call reaches bind with its root view as source, and each field is then found by resource id,
 * cast and assigned in turn. After unbind every field is null, so the fragment must not touch its
 * TextViews until bind runs again.
 */
package com.nortator.smartapartment.new_version.me.fragment.rental_house;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

/**
 * Generic over subclasses of the fragment, so one binder also fills fields they inherit; the
 * fields are package-private, which lets this class in the same package assign them directly.
 */
public class RentalHouseOrderDetailFragment$$ViewBinder<T extends RentalHouseOrderDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each pair of statements finds a view
        // and then casts it to the field's declared type.
        View view;
        // findRequiredView throws if the id is absent from the layout, and the quoted text names
        // the field in that error, so a missing view fails at bind time rather than later as a
        // null field; castView likewise fails on a type mismatch.
        view = finder.findRequiredView(source, R.id.txt_house_id, "field 'txt_house_id'");
        target.txt_house_id = finder.castView(view, R.id.txt_house_id, "field 'txt_house_id'");
        view = finder.findRequiredView(source, R.id.txt_g_or_z, "field 'txt_g_or_z'");
        target.txt_g_or_z = finder.castView(view, R.id.txt_g_or_z, "field 'txt_g_or_z'");
        view = finder.findRequiredView(source, R.id.txt_p_or_f, "field 'txt_p_or_f'");
        target.txt_p_or_f = finder.castView(view, R.id.txt_p_or_f, "field 'txt_p_or_f'");
        view = finder.findRequiredView(source, R.id.txt_area, "field 'txt_area'");
        target.txt_area = finder.castView(view, R.id.txt_area, "field 'txt_area'");
        view = finder.findRequiredView(source, R.id.txt_drawing, "field 'txt_drawing'");
        target.txt_drawing = finder.castView(view, R.id.txt_drawing, "field 'txt_drawing'");
        view = finder.findRequiredView(source, R.id.txt_room_num, "field 'txt_room_num'");
        target.txt_room_num = finder.castView(view, R.id.txt_room_num, "field 'txt_room_num'");
        view = finder.findRequiredView(source, R.id.txt_toilet, "field 'txt_toilet'");
        target.txt_toilet = finder.castView(view, R.id.txt_toilet, "field 'txt_toilet'");
        view = finder.findRequiredView(source, R.id.txt_cook, "field 'txt_cook'");
        target.txt_cook = finder.castView(view, R.id.txt_cook, "field 'txt_cook'");
        view = finder.findRequiredView(source, R.id.txt_balcony, "field 'txt_balcony'");
        target.txt_balcony = finder.castView(view, R.id.txt_balcony, "field 'txt_balcony'");
        view = finder.findRequiredView(source, R.id.txt_car_from, "field 'txt_car_from'");
        target.txt_car_from = finder.castView(view, R.id.txt_car_from, "field 'txt_car_from'");
        view = finder.findRequiredView(source, R.id.txt_lounge_furniture, "field 'txt_lounge_furniture'");
        target.txt_lounge_furniture = finder.castView(view, R.id.txt_lounge_furniture, "field 'txt_lounge_furniture'");
        view = finder.findRequiredView(source, R.id.txt_room_furniture, "field 'txt_room_furniture'");
        target.txt_room_furniture = finder.castView(view, R.id.txt_room_furniture, "field 'txt_room_furniture'");
        view = finder.findRequiredView(source, R.id.txt_cook_furniture, "field 'txt_cook_furniture'");
        target.txt_cook_furniture = finder.castView(view, R.id.txt_cook_furniture, "field 'txt_cook_furniture'");
        view = finder.findRequiredView(source, R.id.txt_household_appliance, "field 'txt_household_appliance'");
        target.txt_household_appliance = finder.castView(view, R.id.txt_household_appliance, "field 'txt_household_appliance'");
        view = finder.findRequiredView(source, R.id.txt_w_y, "field 'txt_w_y'");
        target.txt_w_y = finder.castView(view, R.id.txt_w_y, "field 'txt_w_y'");
        view = finder.findRequiredView(source, R.id.txt_wifi, "field 'txt_wifi'");
        target.txt_wifi = finder.castView(view, R.id.txt_wifi, "field 'txt_wifi'");
        view = finder.findRequiredView(source, R.id.txt_net, "field 'txt_net'");
        target.txt_net = finder.castView(view, R.id.txt_net, "field 'txt_net'");
    }

    @Override
    public void unbind(T target) {
        target.txt_house_id = null;
        target.txt_g_or_z = null;
        target.txt_p_or_f = null;
        target.txt_area = null;
        target.txt_drawing = null;
        target.txt_room_num = null;
        target.txt_toilet = null;
        target.txt_cook = null;
        target.txt_balcony = null;
        target.txt_car_from = null;
        target.txt_lounge_furniture = null;
        target.txt_room_furniture = null;
        target.txt_cook_furniture = null;
        target.txt_household_appliance = null;
        target.txt_w_y = null;
        target.txt_wifi = null;
        target.txt_net = null;
    }
}
