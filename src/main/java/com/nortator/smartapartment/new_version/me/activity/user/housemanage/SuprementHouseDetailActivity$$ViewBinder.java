/*
 * Fills every view field of SuprementHouseDetailActivity from its inflated layout and clears those
 * fields again on unbind. bind handles each field with two calls. findRequiredView looks the id up
 * in source, and castView casts the result to the field's declared type. The quoted text names the
 * field in the exception ButterKnife raises when a view is absent or of the wrong type. The
 * activity calls ButterKnife.bind(this) right after setContentView, so every id must exist in the
 * content layout by then.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.NoScrollGridView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T may be the activity or any subclass of it, since every field is reached only through target.
 */
@SuppressWarnings("unchecked")
public class SuprementHouseDetailActivity$$ViewBinder<T extends SuprementHouseDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run in field order and a failure throws out of bind, so fields after a missing or
     * mistyped id stay null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup, since each result is only needed until the
        // next cast.
        View view;
        // The id comes from the layout and the field name from the activity, so renaming either
        // side means changing the matching argument and quoted name here.
        view = (View) finder.findRequiredView(source, R.id.charger_flowlayout, "field 'charge_flowLayout'");
        target.charge_flowLayout = (TagFlowLayout) finder.castView(view, R.id.charger_flowlayout, "field 'charge_flowLayout'");
        view = (View) finder.findRequiredView(source, R.id.facilities_grid, "field 'gridFacilitiesGrid'");
        target.gridFacilitiesGrid = (NoScrollGridView) finder.castView(view, R.id.facilities_grid, "field 'gridFacilitiesGrid'");
        view = (View) finder.findRequiredView(source, R.id.house_name, "field 'house_name'");
        target.house_name = (TextView) finder.castView(view, R.id.house_name, "field 'house_name'");
        view = (View) finder.findRequiredView(source, R.id.camera, "field 'camera'");
        target.camera = (ImageView) finder.castView(view, R.id.camera, "field 'camera'");
        view = (View) finder.findRequiredView(source, R.id.image_house, "field 'image_house'");
        target.image_house = (ImageView) finder.castView(view, R.id.image_house, "field 'image_house'");
        view = (View) finder.findRequiredView(source, R.id.rg_first, "field 'rg_first'");
        target.rg_first = (RadioGroup) finder.castView(view, R.id.rg_first, "field 'rg_first'");
        view = (View) finder.findRequiredView(source, R.id.rg_second, "field 'rg_second'");
        target.rg_second = (RadioGroup) finder.castView(view, R.id.rg_second, "field 'rg_second'");
        view = (View) finder.findRequiredView(source, R.id.cb_car, "field 'cb_car'");
        target.cb_car = (CheckBox) finder.castView(view, R.id.cb_car, "field 'cb_car'");
        view = (View) finder.findRequiredView(source, R.id.cb_cook, "field 'cb_cook'");
        target.cb_cook = (CheckBox) finder.castView(view, R.id.cb_cook, "field 'cb_cook'");
        view = (View) finder.findRequiredView(source, R.id.cb_yantai, "field 'cb_yantai'");
        target.cb_yantai = (CheckBox) finder.castView(view, R.id.cb_yantai, "field 'cb_yantai'");
        // The ids from ed_mianji through ed_shou_jiren are cast to TextView, matching their field
        // types in the activity, while ed_yajin, ed_zujin, describe and the steward and cleaner
        // inputs are cast to EditText. The widget in the layout must be of the cast type or a
        // subclass of it, or castView throws.
        view = (View) finder.findRequiredView(source, R.id.ed_mianji, "field 'ed_mianji'");
        target.ed_mianji = (TextView) finder.castView(view, R.id.ed_mianji, "field 'ed_mianji'");
        view = (View) finder.findRequiredView(source, R.id.ed_jishi, "field 'ed_jishi'");
        target.ed_jishi = (TextView) finder.castView(view, R.id.ed_jishi, "field 'ed_jishi'");
        view = (View) finder.findRequiredView(source, R.id.ed_jiting, "field 'ed_jiting'");
        target.ed_jiting = (TextView) finder.castView(view, R.id.ed_jiting, "field 'ed_jiting'");
        view = (View) finder.findRequiredView(source, R.id.ed_jiwei, "field 'ed_jiwei'");
        target.ed_jiwei = (TextView) finder.castView(view, R.id.ed_jiwei, "field 'ed_jiwei'");
        view = (View) finder.findRequiredView(source, R.id.ed_jichuang, "field 'ed_jichuang'");
        target.ed_jichuang = (TextView) finder.castView(view, R.id.ed_jichuang, "field 'ed_jichuang'");
        view = (View) finder.findRequiredView(source, R.id.ed_chuang_mi, "field 'ed_chuang_mi'");
        target.ed_chuang_mi = (TextView) finder.castView(view, R.id.ed_chuang_mi, "field 'ed_chuang_mi'");
        view = (View) finder.findRequiredView(source, R.id.ed_zhu_jiren, "field 'ed_zhu_jiren'");
        target.ed_zhu_jiren = (TextView) finder.castView(view, R.id.ed_zhu_jiren, "field 'ed_zhu_jiren'");
        view = (View) finder.findRequiredView(source, R.id.ed_shou_jiren, "field 'ed_shou_jiren'");
        target.ed_shou_jiren = (TextView) finder.castView(view, R.id.ed_shou_jiren, "field 'ed_shou_jiren'");
        view = (View) finder.findRequiredView(source, R.id.rg_leixing, "field 'rg_leixing'");
        target.rg_leixing = (RadioGroup) finder.castView(view, R.id.rg_leixing, "field 'rg_leixing'");
        view = (View) finder.findRequiredView(source, R.id.rg_riyue_zu, "field 'rg_riyue_zu'");
        target.rg_riyue_zu = (RadioGroup) finder.castView(view, R.id.rg_riyue_zu, "field 'rg_riyue_zu'");
        view = (View) finder.findRequiredView(source, R.id.txt_zujiin, "field 'txt_zujiin'");
        target.txt_zujiin = (TextView) finder.castView(view, R.id.txt_zujiin, "field 'txt_zujiin'");
        view = (View) finder.findRequiredView(source, R.id.ed_yajin, "field 'ed_yajin'");
        target.ed_yajin = (EditText) finder.castView(view, R.id.ed_yajin, "field 'ed_yajin'");
        view = (View) finder.findRequiredView(source, R.id.ed_zujin, "field 'ed_zujin'");
        target.ed_zujin = (EditText) finder.castView(view, R.id.ed_zujin, "field 'ed_zujin'");
        view = (View) finder.findRequiredView(source, R.id.describe, "field 'describe'");
        target.describe = (EditText) finder.castView(view, R.id.describe, "field 'describe'");
        view = (View) finder.findRequiredView(source, R.id.txt_yajin, "field 'txt_yajin'");
        target.txt_yajin = (TextView) finder.castView(view, R.id.txt_yajin, "field 'txt_yajin'");
        // rcv_img becomes the RecyclerView that initRcv turns into the three-column photo grid, so
        // it must be bound before onCreate reaches initRcv.
        view = (View) finder.findRequiredView(source, R.id.rcv_img, "field 'rcvImg'");
        target.rcvImg = (RecyclerView) finder.castView(view, R.id.rcv_img, "field 'rcvImg'");
        view = (View) finder.findRequiredView(source, R.id.tv, "field 'tv'");
        target.tv = (TextView) finder.castView(view, R.id.tv, "field 'tv'");
        view = (View) finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = (LinearLayout) finder.castView(view, R.id.ll, "field 'll'");
        view = (View) finder.findRequiredView(source, R.id.txt_service_money, "field 'txt_service_money'");
        target.txt_service_money = (TextView) finder.castView(view, R.id.txt_service_money, "field 'txt_service_money'");
        view = (View) finder.findRequiredView(source, R.id.txt_rent_text, "field 'txt_rent_text'");
        target.txt_rent_text = (TextView) finder.castView(view, R.id.txt_rent_text, "field 'txt_rent_text'");
        view = (View) finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
        target.textView5 = (TextView) finder.castView(view, R.id.textView5, "field 'textView5'");
        view = (View) finder.findRequiredView(source, R.id.cb_real, "field 'cb_real'");
        target.cb_real = (CheckBox) finder.castView(view, R.id.cb_real, "field 'cb_real'");
        view = (View) finder.findRequiredView(source, R.id.cb_guanjia, "field 'cb_guanjia'");
        target.cb_guanjia = (CheckBox) finder.castView(view, R.id.cb_guanjia, "field 'cb_guanjia'");
        view = (View) finder.findRequiredView(source, R.id.cb_clean, "field 'cb_clean'");
        target.cb_clean = (CheckBox) finder.castView(view, R.id.cb_clean, "field 'cb_clean'");
        view = (View) finder.findRequiredView(source, R.id.ed_guanjia_name, "field 'ed_guanjia_name'");
        target.ed_guanjia_name = (EditText) finder.castView(view, R.id.ed_guanjia_name, "field 'ed_guanjia_name'");
        view = (View) finder.findRequiredView(source, R.id.ed_guanjia_phone, "field 'ed_guanjia_phone'");
        target.ed_guanjia_phone = (EditText) finder.castView(view, R.id.ed_guanjia_phone, "field 'ed_guanjia_phone'");
        view = (View) finder.findRequiredView(source, R.id.ed_clean_name, "field 'ed_clean_name'");
        target.ed_clean_name = (EditText) finder.castView(view, R.id.ed_clean_name, "field 'ed_clean_name'");
        view = (View) finder.findRequiredView(source, R.id.ed_clean_phone, "field 'ed_clean_phone'");
        target.ed_clean_phone = (EditText) finder.castView(view, R.id.ed_clean_phone, "field 'ed_clean_phone'");
        // ly_shouquan and txt_shouquan_mes are bound even when they end up hidden, because
        // initData sets their visibility from the smartlockstatus extra; a missing id would still
        // fail bind.
        view = (View) finder.findRequiredView(source, R.id.ly_shouquan, "field 'ly_shouquan'");
        target.ly_shouquan = (LinearLayout) finder.castView(view, R.id.ly_shouquan, "field 'ly_shouquan'");
        view = (View) finder.findRequiredView(source, R.id.txt_shouquan_mes, "field 'txt_shouquan_mes'");
        target.txt_shouquan_mes = (TextView) finder.castView(view, R.id.txt_shouquan_mes, "field 'txt_shouquan_mes'");
        // select is bound last and gets its click listener in onCreate right after bind returns,
        // so it must be non-null by then.
        view = (View) finder.findRequiredView(source, R.id.select, "field 'select'");
        target.select = (TextView) finder.castView(view, R.id.select, "field 'select'");
    }

    /**
     * Sets to null exactly the 41 fields that bind assigned, dropping the activity's references to
     * its views. Only the fields are cleared; listeners and adapters the activity attached stay on
     * the views.
     */
    @Override
    public void unbind(T target) {
        // This mirrors the order in bind, so a field added there needs a matching line here or its
        // view stays referenced after unbind.
        target.charge_flowLayout = null;
        target.gridFacilitiesGrid = null;
        target.house_name = null;
        target.camera = null;
        target.image_house = null;
        target.rg_first = null;
        target.rg_second = null;
        target.cb_car = null;
        target.cb_cook = null;
        target.cb_yantai = null;
        target.ed_mianji = null;
        target.ed_jishi = null;
        target.ed_jiting = null;
        target.ed_jiwei = null;
        target.ed_jichuang = null;
        target.ed_chuang_mi = null;
        target.ed_zhu_jiren = null;
        target.ed_shou_jiren = null;
        target.rg_leixing = null;
        target.rg_riyue_zu = null;
        target.txt_zujiin = null;
        target.ed_yajin = null;
        target.ed_zujin = null;
        target.describe = null;
        target.txt_yajin = null;
        target.rcvImg = null;
        target.tv = null;
        target.ll = null;
        target.txt_service_money = null;
        target.txt_rent_text = null;
        target.textView5 = null;
        target.cb_real = null;
        target.cb_guanjia = null;
        target.cb_clean = null;
        target.ed_guanjia_name = null;
        target.ed_guanjia_phone = null;
        target.ed_clean_name = null;
        target.ed_clean_phone = null;
        target.ly_shouquan = null;
        target.txt_shouquan_mes = null;
        target.select = null;
    }
}
