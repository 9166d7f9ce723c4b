/*
 * Shows a product option dialog. create() inflates the layout, wires the count buttons and asks
 * the server for the product's property groups. CategorySelectorCallback handles that reply, and
 * CategorySelectorChildListener handles later taps. Both write the chosen values into this
 * selector's fields and call loadStock, which refreshes price and stock and clamps the count.
 * addToCart sends the chosen property names and the count. It runs only after a successful
 * property reply has set categoriesLoaded. Every listener shares one CategorySelector, so its
 * fields carry the selection state between them.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.shop.CategoryAdapter;
import com.nortator.smartapartment.custom.NoScrollExpListView;
import com.nortator.smartapartment.entity.CommonResponse;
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

/**
 * The dialog class only forwards to the Dialog constructors; the behaviour lives in the nested
 * CategorySelector builder.
 */
public class CategoryDialog extends Dialog{
    public CategoryDialog(Context context) {
        super(context);
    }

    public CategoryDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Its fields are package-private so the callback and listeners in this package read and write
     * them directly.
     */
    public static class CategorySelector {
        NoScrollExpListView categoryList;
        CategoryAdapter categoryAdapter;
        List<String> selectedProperties;
        /**
         * Holds "group,value|" pairs ending in a trailing "|". It stays null until a reply with at
         * least one group arrives.
         */
        StringBuffer propertyNames;
        /**
         * Holds the chosen values alone, each followed by "|", and is used for stock lookups.
         */
        StringBuffer propertyValues;
        ApiClient httpClient;
        GoodsInfo goodsInfo;
        /**
         * Upper bound for count. It is 0 until stock or goods info is loaded, so the plus button
         * does nothing before then.
         */
        int stockCount;
        /**
         * Set only by a successful property reply; until then the confirm button ignores taps.
         */
        boolean categoriesLoaded;
        TextView priceText;
        TextView stockText;
        View headerView;
        View footerView;
        Context context;
        LoadingDialog loadingDialog;
        int productId;
        /**
         * Starts at 1 and is kept between 1 and stockCount by the buttons and by loadStock.
         */
        int count = 1;
        TextView countText;

        /**
         * goodsInfo supplies price and stock for products whose property reply has no groups.
         */
        public CategorySelector(Context context, int productId, GoodsInfo goodsInfo) {
            this.context = context;
            this.productId = productId;
            this.goodsInfo = goodsInfo;
            httpClient = ApiClient.getInstance(context);
            loadingDialog = LoadingDialog.getInstance(context);
        }

        /**
         * Builds the dialog: the product's property groups (loaded by CategorySelectorCallback), the
         * price and stock of the chosen combination, the count and the button that puts it in the
         * cart.
         */
        public CategoryDialog create() {
            final CategoryDialog dialog = new CategoryDialog(context, R.style.ActionSheetDialogStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_category, null);
            priceText = (TextView) layout.findViewById(R.id.category_price);
            stockText = (TextView) layout.findViewById(R.id.category_stock);
            countText = (TextView) layout.findViewById(R.id.category_count);
            categoryList = (NoScrollExpListView) layout.findViewById(R.id.category_list);
            // The header and footer lines are hidden later if the product has no property groups.
            headerView = LayoutInflater.from(context).inflate(R.layout.dialog_category_line, categoryList, false);
            footerView = LayoutInflater.from(context).inflate(R.layout.dialog_category_line, categoryList, false);
            categoryList.addHeaderView(headerView);
            categoryList.addFooterView(footerView);
            categoryList.setGroupIndicator(null);
            // The group listener consumes header taps, so the groups expanded by the callback stay
            // open.
            categoryList.setOnGroupClickListener(new CategorySelectorGroupListener(this));
            layout.findViewById(R.id.category_minus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops at 1, so the count never reaches zero.
                    if (count > 1) {
                        countText.setText(String.valueOf(--count));
                    }
                }
            });
            layout.findViewById(R.id.category_plus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops at stockCount. With stock 3 and count 3, further taps do nothing;
                    // while stockCount is 0, the count cannot rise.
                    if (count < stockCount) {
                        countText.setText(String.valueOf(++count));
                    }
                }
            });
            layout.findViewById(R.id.category_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before the property reply succeeds, taps are ignored, so no cart request
                    // goes out with an unbuilt property string.
                    if (categoriesLoaded) {
                        addToCart(dialog);
                    }
                }
            });
            dialog.setContentView(layout);
            // The request is posted only after every view field is assigned, because the callback
            // writes into priceText, categoryList and the header and footer views.
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", "GetProductProperties");
            params.put("productid", productId);
            // The selector is set on the field rather than passed to a constructor, and it must be
            // set before the reply arrives.
            CategorySelectorCallback callback = new CategorySelectorCallback();
            callback.selector = this;
            httpClient.postForm(params, callback);
            return dialog;
        }

        /** property is propertyNames without its trailing "|" ("颜色,白色|容量,1.7L"), empty for a product without groups. */
        final void addToCart(final CategoryDialog dialog) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", "AddToCart");
            params.put("generalid", productId);
            // A null propertyNames means no groups were loaded, so an empty property is sent.
            params.put("property", propertyNames == null ? "" : propertyNames.substring(0, propertyNames.length() - 1));
            params.put("quantity", count);
            params.put("isSecondskill", false);
            httpClient.postForm(params, new LoggingCallback<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse result) {
                    // If the login check fails, the method returns with no toast and the dialog
                    // stays open.
                    if (!LoginHelper.checkLoginAndToken(context, result.AuthTicket)) {
                        return;
                    }
                    // ret 0 shows the success toast and closes the dialog. Any other value shows
                    // the server's message and leaves the dialog open.
                    if (result.ret == 0) {
                        Toast.makeText(context, R.string.join_cart_success, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    } else {
                        Toast.makeText(context, result.msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        /**
         * propertyStr is the chosen values joined by "|" with no trailing separator. The loading
         * dialog stays up until the reply or an error arrives.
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
                    // The loading dialog is also dismissed on login failure; otherwise it would
                    // stay on screen.
                    if (!LoginHelper.checkLoginAndToken(context, result.AuthTicket)){
                        loadingDialog.dismiss();
                        return;
                    }
                    if (result.ret == 0) {
                        StockList stockList = result.obj;
                        StockChildList info = stockList.PriceInfo;
                        stockCount = stockList.Stocks;
                        // Clamp example: count 5 with stock 3 becomes 3. With stock 0, Math.max(0,
                        // 1) gives 1.
                        if (count > stockCount) {
                            count = Math.max(stockCount, 1);
                            countText.setText(String.valueOf(count));
                        }
                        stockText.setText("(剩余库存" + stockCount + "件)");
                        priceText.setText("￥" + info.Price);
                    }
                    // A non-zero ret leaves the previous price and stock shown and only hides the
                    // loading dialog.
                    loadingDialog.dismiss();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    // On error, the loading dialog hides and the earlier price, stock and count
                    // remain.
                    loadingDialog.dismiss();
                }
            });
        }
    }
}
