/*
 * Handles the reply to the GetProductProperties request posted by CategorySelector.create and
 * fills the selector's shared state from it. When there are groups, it preselects the first value
 * of each group and builds the two "|" strings. It then requests stock for that default
 * combination and shows the expanded list with a child listener that keeps the strings in step.
 * When there are no groups, price and stock come from the selector's GoodsInfo.
 */
package com.nortator.smartapartment.dialog;

import android.view.View;

import com.nortator.smartapartment.adapter.housekeeper.shop.CategoryAdapter;
import com.nortator.smartapartment.entity.housekeeper.shop.CategoryBean;
import com.nortator.smartapartment.entity.housekeeper.shop.CategoryList;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

class CategorySelectorCallback extends LoggingCallback<CategoryBean> {
    /**
     * Assigned by create before the request is posted; onSuccess dereferences it directly.
     */
    CategoryDialog.CategorySelector selector;

    @Override
    public void onSuccess(CategoryBean result) {
        if (!LoginHelper.checkLoginAndToken(selector.context, result.AuthTicket)){
            return;
        }
        // A non-zero ret leaves categoriesLoaded false, so the confirm button stays inert.
        if (result.ret == 0) {
            selector.categoriesLoaded = true;
            List<CategoryList> list = result.obj;
            if (list.size() > 0) {
                selector.categoryAdapter = new CategoryAdapter(selector.context, list);
                selector.selectedProperties = new ArrayList<>();
                // The first child of each group is checked. Entry i of selectedProperties matches
                // group i, which the child listener relies on.
                for (int i = 0; i < list.size(); i++) {
                    selector.categoryAdapter.setChildCheck(i, 0);
                    String childName = selector.categoryAdapter.getChildName(i, 0);
                    String propertyName = selector.categoryAdapter.getGroup(i);
                    selector.selectedProperties.add(childName);
                    // Both buffers are created on first use and appended to if they already exist.
                    if (selector.propertyValues == null) selector.propertyValues = new StringBuffer();
                    if (selector.propertyNames == null) selector.propertyNames = new StringBuffer();
                    selector.propertyValues.append(childName);
                    selector.propertyValues.append("|");
                    selector.propertyNames.append(propertyName + "," + childName);
                    selector.propertyNames.append("|");
                }
                LogUtil.i("Property:" + selector.propertyValues.substring(0, selector.propertyValues.length() - 1));
                // Example: two groups whose first values are 白色 and 1.7L send "白色|1.7L" to
                // loadStock.
                selector.loadStock(selector.propertyValues.substring(0, selector.propertyValues.length() - 1));
                selector.categoryAdapter.setOnChildClickListener(new CategorySelectorChildListener(this));
                selector.categoryList.setAdapter(selector.categoryAdapter);
                // Expands every group, and the group listener keeps them from collapsing.
                for (int i = 0; i < selector.categoryAdapter.getGroupCount(); i++) {
                    selector.categoryList.expandGroup(i);
                }
            } else {
                // With no groups, propertyNames stays null, so addToCart sends an empty property.
                selector.priceText.setText(selector.goodsInfo.RMBPrice);
                selector.stockCount = selector.goodsInfo.Stocks;
                selector.stockText.setText("(剩余库存" + selector.goodsInfo.Stocks + "件)");
                selector.headerView.setVisibility(View.GONE);
                selector.footerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }
}
