package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nortator.smartapartment.adapter.housekeeper.shop.CategoryAdapter;
import com.nortator.smartapartment.custom.NoScrollExpListView;
import com.nortator.smartapartment.entity.housekeeper.shop.GoodsInfo;
import com.nortator.smartapartment.entity.housekeeper.shop.StockBean;
import com.nortator.smartapartment.entity.housekeeper.shop.StockChildList;
import com.nortator.smartapartment.entity.housekeeper.shop.StockList;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class CategoryDialog extends Dialog{
    public CategoryDialog(Context context) {
        super(context);
    }

    public CategoryDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds the state shared by the category child listener and the category callback, which read
     * and write these package-visible fields directly.
     */
    public static class CategorySelector {
        NoScrollExpListView categoryList;
        CategoryAdapter categoryAdapter;
        List<String> selectedProperties;
        StringBuffer propertyNames;
        StringBuffer propertyValues;
        ApiClient httpClient;
        GoodsInfo goodsInfo;
        int stockCount;
        boolean categoriesLoaded;
        TextView priceText;
        TextView stockText;
        View headerView;
        View footerView;
        Context context;
        LoadingDialog loadingDialog;
        int productId;

        /**
         * propertyStr is the selected option of each property group in group order, joined with
         * "|", for example "Red|XL". The loading dialog is shown before the request.
         */
        final void loadStock(String propertyStr) {
            LogUtil.i(propertyStr);
            loadingDialog.show(context);
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", "GetProductStocks");
            params.put("productid", productId);
            params.put("property", propertyStr);
            httpClient.postForm(params, new LoggingCallback<StockBean>() {

                @Override
                public void onSuccess(StockBean result) {
                    if (!LoginHelper.checkLoginAndToken(context, result.AuthTicket)){
                        return;
                    }
                    // Stock count and the labels change only when ret is 0. Any other code keeps
                    // the values shown before.
                    if (result.ret == 0) {
                        StockList stockList = result.obj;
                        StockChildList info = stockList.PriceInfo;
                        stockCount = stockList.Stocks;
                        stockText.setText("(剩余库存" + stockCount + "件)");
                        priceText.setText("￥" + info.Price);
                    }
                    // Runs for any ret value, so the loading dialog closes even when the stock
                    // lookup fails.
                    loadingDialog.dismiss();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    loadingDialog.dismiss();
                }
            });
        }
    }
}
