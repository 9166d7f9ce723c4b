/*
 * Binds the fragment's layout views to its fields: bind() looks each view up by resource id in the
 * given source, casts it, and stores it in the matching field of the target; unbind() clears the
 * same fields again. The two methods are a pair. bind() fills the seventeen TextView fields and
 * the list field before the fragment reads them, and unbind() later sets all eighteen back to null
 * so the target no longer holds the views.
 */
package com.nortator.smartapartment.new_version.guanjia;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.MyListView;

public class MainHouseDetaiFragment$$ViewBinder<T extends MainHouseDetaiFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each of the eighteen assignments follows the same shape: the id is looked up in source, and
     * the result is then cast to the field's declared type. The quoted "field '…'" text names the
     * field in the failure message that the finder raises for that id.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The list is bound as MyListView, not as a plain list view. If the layout puts a view of
        // a different class under this id, castView fails here rather than later in the fragment.
        target.lv_money_detail = (MyListView) finder.castView((View) finder.findRequiredView(source,
            R.id.lv_money_detail, "field 'lv_money_detail'"), R.id.lv_money_detail,
            "field 'lv_money_detail'");
        target.txt_in_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_in_time,
            "field 'txt_in_time'"), R.id.txt_in_time, "field 'txt_in_time'");
        target.txt_out_time = (TextView) finder.castView((View) finder.findRequiredView(source,
            R.id.txt_out_time, "field 'txt_out_time'"), R.id.txt_out_time, "field 'txt_out_time'");
        // The seven txt_init fields pair by number with the seven txt_user_back fields further
        // down. The fragment fills each such pair from one key and its matching status key, so
        // adding a row means adding both ids here and in the fragment.
        target.txt_init1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_init1,
            "field 'txt_init1'"), R.id.txt_init1, "field 'txt_init1'");
        target.txt_init2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_init2,
            "field 'txt_init2'"), R.id.txt_init2, "field 'txt_init2'");
        target.txt_init3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_init3,
            "field 'txt_init3'"), R.id.txt_init3, "field 'txt_init3'");
        target.txt_init4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_init4,
            "field 'txt_init4'"), R.id.txt_init4, "field 'txt_init4'");
        target.txt_init5 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_init5,
            "field 'txt_init5'"), R.id.txt_init5, "field 'txt_init5'");
        target.txt_init6 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_init6,
            "field 'txt_init6'"), R.id.txt_init6, "field 'txt_init6'");
        target.txt_init7 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_init7,
            "field 'txt_init7'"), R.id.txt_init7, "field 'txt_init7'");
        target.txt_user_back1 = (TextView) finder.castView((View) finder.findRequiredView(source,
            R.id.txt_user_back1, "field 'txt_user_back1'"), R.id.txt_user_back1,
            "field 'txt_user_back1'");
        target.txt_user_back2 = (TextView) finder.castView((View) finder.findRequiredView(source,
            R.id.txt_user_back2, "field 'txt_user_back2'"), R.id.txt_user_back2,
            "field 'txt_user_back2'");
        target.txt_user_back3 = (TextView) finder.castView((View) finder.findRequiredView(source,
            R.id.txt_user_back3, "field 'txt_user_back3'"), R.id.txt_user_back3,
            "field 'txt_user_back3'");
        target.txt_user_back4 = (TextView) finder.castView((View) finder.findRequiredView(source,
            R.id.txt_user_back4, "field 'txt_user_back4'"), R.id.txt_user_back4,
            "field 'txt_user_back4'");
        target.txt_user_back5 = (TextView) finder.castView((View) finder.findRequiredView(source,
            R.id.txt_user_back5, "field 'txt_user_back5'"), R.id.txt_user_back5,
            "field 'txt_user_back5'");
        target.txt_user_back6 = (TextView) finder.castView((View) finder.findRequiredView(source,
            R.id.txt_user_back6, "field 'txt_user_back6'"), R.id.txt_user_back6,
            "field 'txt_user_back6'");
        target.txt_user_back7 = (TextView) finder.castView((View) finder.findRequiredView(source,
            R.id.txt_user_back7, "field 'txt_user_back7'"), R.id.txt_user_back7,
            "field 'txt_user_back7'");
        // The last lookup is the only single text view outside the in/out times and the two
        // numbered groups. The fragment writes the deposit amount into it.
        target.txt_yajin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_yajin,
            "field 'txt_yajin'"), R.id.txt_yajin, "field 'txt_yajin'");
    }

    /**
     * Clears every field that bind() set, in the same order. A field added to bind() must also be
     * nulled here, or the target keeps a reference to a view from the released layout.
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
    }
}
