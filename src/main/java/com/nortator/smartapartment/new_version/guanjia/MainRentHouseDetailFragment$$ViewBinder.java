/*
 * Connects MainRentHouseDetailFragment to its inflated layout. bind looks up each view by resource
 * id, casts it to the field's declared type and stores it on the fragment. For the fourteen check
 * cells and the submit button it also installs a click listener that forwards to the fragment's
 * LayoutClick. unbind clears the same nineteen fields, so the fragment holds no views after its
 * layout is gone. bind must run before any code touches these fields; the fragment calls it from
 * onCreateView ahead of initView.
 */
package com.nortator.smartapartment.new_version.guanjia;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.MyListView;

/**
 * The type parameter lets one binder serve the fragment or a subclass, writing straight into its
 * package-visible fields from the same package.
 */
public class MainRentHouseDetailFragment$$ViewBinder<T extends com.nortator.smartapartment.new_version.guanjia.MainRentHouseDetailFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view handed to ButterKnife.bind, and finder resolves ids against it.
     * findRequiredView throws if an id is absent, so a layout missing any of these ids stops
     * binding at that point and leaves every later field null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each field that also gets a listener, so each listener lands on the view just
        // found.
        View view;
        target.lv_money_detail = finder.castView(finder.findRequiredView(source, R.id.lv_money_detail, "field 'lv_money_detail'"), R.id.lv_money_detail, "field 'lv_money_detail'");
        target.txt_in_time = finder.castView(finder.findRequiredView(source, R.id.txt_in_time, "field 'txt_in_time'"), R.id.txt_in_time, "field 'txt_in_time'");
        target.txt_out_time = finder.castView(finder.findRequiredView(source, R.id.txt_out_time, "field 'txt_out_time'"), R.id.txt_out_time, "field 'txt_out_time'");
        // The description names both the field and LayoutClick, so an error for a missing view
        // says which binding needed it.
        view = finder.findRequiredView(source, R.id.txt_init1, "field 'txt_init1' and method 'LayoutClick'");
        target.txt_init1 = finder.castView(view, R.id.txt_init1, "field 'txt_init1'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
        // click is still pending, so quick repeated taps are not all delivered.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener routes to the single LayoutClick, which tells the cells apart by
                // view id.
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_init2, "field 'txt_init2' and method 'LayoutClick'");
        target.txt_init2 = finder.castView(view, R.id.txt_init2, "field 'txt_init2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_init3, "field 'txt_init3' and method 'LayoutClick'");
        target.txt_init3 = finder.castView(view, R.id.txt_init3, "field 'txt_init3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_init4, "field 'txt_init4' and method 'LayoutClick'");
        target.txt_init4 = finder.castView(view, R.id.txt_init4, "field 'txt_init4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_init5, "field 'txt_init5' and method 'LayoutClick'");
        target.txt_init5 = finder.castView(view, R.id.txt_init5, "field 'txt_init5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_init6, "field 'txt_init6' and method 'LayoutClick'");
        target.txt_init6 = finder.castView(view, R.id.txt_init6, "field 'txt_init6'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_init7, "field 'txt_init7' and method 'LayoutClick'");
        target.txt_init7 = finder.castView(view, R.id.txt_init7, "field 'txt_init7'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
        // The user-column cells share the same handler; LayoutClick pairs txt_user_backN with
        // txt_initN by their number.
        view = finder.findRequiredView(source, R.id.txt_user_back1, "field 'txt_user_back1' and method 'LayoutClick'");
        target.txt_user_back1 = finder.castView(view, R.id.txt_user_back1, "field 'txt_user_back1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_user_back2, "field 'txt_user_back2' and method 'LayoutClick'");
        target.txt_user_back2 = finder.castView(view, R.id.txt_user_back2, "field 'txt_user_back2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_user_back3, "field 'txt_user_back3' and method 'LayoutClick'");
        target.txt_user_back3 = finder.castView(view, R.id.txt_user_back3, "field 'txt_user_back3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_user_back4, "field 'txt_user_back4' and method 'LayoutClick'");
        target.txt_user_back4 = finder.castView(view, R.id.txt_user_back4, "field 'txt_user_back4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_user_back5, "field 'txt_user_back5' and method 'LayoutClick'");
        target.txt_user_back5 = finder.castView(view, R.id.txt_user_back5, "field 'txt_user_back5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_user_back6, "field 'txt_user_back6' and method 'LayoutClick'");
        target.txt_user_back6 = finder.castView(view, R.id.txt_user_back6, "field 'txt_user_back6'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_user_back7, "field 'txt_user_back7' and method 'LayoutClick'");
        target.txt_user_back7 = finder.castView(view, R.id.txt_user_back7, "field 'txt_user_back7'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
        // txt_yajin only displays text and gets no listener.
        target.txt_yajin = finder.castView(finder.findRequiredView(source, R.id.txt_yajin, "field 'txt_yajin'"), R.id.txt_yajin, "field 'txt_yajin'");
        // initData may later make bt_submit unclickable. That works because setOnClickListener has
        // already made the view clickable here, before initData runs.
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'LayoutClick'");
        target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
    }

    /**
     * Drops the view references so the fragment no longer keeps the old hierarchy alive. It must
     * cover every field assigned in bind; listeners are left on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.lv_money_detail = null;
        target.txt_in_time = null;
        target.txt_out_time = null;
        target.txt_init1 = null;
        target.txt_init2 = null;
        target.txt_init3 = null;
        target.txt_init4 = null;
        target.txt_init5 = null;
        target.txt_init6 = null;
        target.txt_init7 = null;
        target.txt_user_back1 = null;
        target.txt_user_back2 = null;
        target.txt_user_back3 = null;
        target.txt_user_back4 = null;
        target.txt_user_back5 = null;
        target.txt_user_back6 = null;
        target.txt_user_back7 = null;
        target.txt_yajin = null;
        target.bt_submit = null;
    }
}
