/*
 * Connects each view field of ShopGoodOrderAdapter.ViewHolder to its view in an inflated order
 * row, and later releases them. bind looks up each id in source through the ButterKnife Finder,
 * then casts the found view to the field's declared type. unbind sets the same seventeen fields
 * back to null. ButterKnife.bind(this, view) in the holder's constructor reaches bind, so every id
 * listed here must exist in the row layout before a holder can be built.
 */
package com.nortator.smartapartment.adapter.me.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.HorizontalListView;

/**
 * T is bounded by the holder type so that bind and unbind can write its package-visible fields
 * directly. The binder keeps no state of its own between calls.
 */
public class ShopGoodOrderAdapter$ViewHolder$$ViewBinder<T extends ShopGoodOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails instead of returning null when an id is missing, and the quoted text
     * names the field in that error. A row layout that lacks any of these ids therefore stops
     * binding rather than leaving a null field. castView then turns the plain View into the
     * field's type, for example R.id.lv_goods into a HorizontalListView.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup. Each pair of lines finds a view and stores it
        // in the holder before the next id is looked up.
        View view;
        view = finder.findRequiredView(source, R.id.all, "field 'mAll'");
        target.mAll = finder.castView(view, R.id.all, "field 'mAll'");
        view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
        target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
        view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
        target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
        view = finder.findRequiredView(source, R.id.btn_gopay, "field 'mBtn_Gopay'");
        target.mBtn_Gopay = finder.castView(view, R.id.btn_gopay, "field 'mBtn_Gopay'");
        view = finder.findRequiredView(source, R.id.btn_comment, "field 'mBtn_Comment'");
        target.mBtn_Comment = finder.castView(view, R.id.btn_comment, "field 'mBtn_Comment'");
        view = finder.findRequiredView(source, R.id.again_buy, "field 'mAgain_buy'");
        target.mAgain_buy = finder.castView(view, R.id.again_buy, "field 'mAgain_buy'");
        view = finder.findRequiredView(source, R.id.btn_waitpay, "field 'mBtn_Waitpay'");
        target.mBtn_Waitpay = finder.castView(view, R.id.btn_waitpay, "field 'mBtn_Waitpay'");
        view = finder.findRequiredView(source, R.id.all_moneys, "field 'mAll_Moneys'");
        target.mAll_Moneys = finder.castView(view, R.id.all_moneys, "field 'mAll_Moneys'");
        view = finder.findRequiredView(source, R.id.check_logistics, "field 'mCheck_Logistics'");
        target.mCheck_Logistics = finder.castView(view, R.id.check_logistics, "field 'mCheck_Logistics'");
        view = finder.findRequiredView(source, R.id.sure_received, "field 'mSure_Received'");
        target.mSure_Received = finder.castView(view, R.id.sure_received, "field 'mSure_Received'");
        view = finder.findRequiredView(source, R.id.image_delete, "field 'mImage_Delete'");
        target.mImage_Delete = finder.castView(view, R.id.image_delete, "field 'mImage_Delete'");
        view = finder.findRequiredView(source, R.id.success, "field 'mImgSuccess'");
        target.mImgSuccess = finder.castView(view, R.id.success, "field 'mImgSuccess'");
        view = finder.findRequiredView(source, R.id.line_go, "field 'mLine_Go'");
        target.mLine_Go = finder.castView(view, R.id.line_go, "field 'mLine_Go'");
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mlayout_Bottom'");
        target.mlayout_Bottom = finder.castView(view, R.id.layout_bottom, "field 'mlayout_Bottom'");
        view = finder.findRequiredView(source, R.id.relative_layout, "field 'mRelative_Layout'");
        target.mRelative_Layout = finder.castView(view, R.id.relative_layout, "field 'mRelative_Layout'");
        view = finder.findRequiredView(source, R.id.goods_details_layout, "field 'mGoods_Details_Layout'");
        target.mGoods_Details_Layout = finder.castView(view, R.id.goods_details_layout, "field 'mGoods_Details_Layout'");
        view = finder.findRequiredView(source, R.id.lv_goods, "field 'mLv_Goods'");
        target.mLv_Goods = finder.castView(view, R.id.lv_goods, "field 'mLv_Goods'");
    }

    /**
     * Clears exactly the fields that bind sets, in the same order, so the holder no longer
     * references the row's views. The view tree itself is not touched.
     */
    @Override
    public void unbind(T target) {
        target.mAll = null;
        target.mStatus = null;
        target.mMoney = null;
        target.mBtn_Gopay = null;
        target.mBtn_Comment = null;
        target.mAgain_buy = null;
        target.mBtn_Waitpay = null;
        target.mAll_Moneys = null;
        target.mCheck_Logistics = null;
        target.mSure_Received = null;
        target.mImage_Delete = null;
        target.mImgSuccess = null;
        target.mLine_Go = null;
        target.mlayout_Bottom = null;
        target.mRelative_Layout = null;
        target.mGoods_Details_Layout = null;
        target.mLv_Goods = null;
    }
}
