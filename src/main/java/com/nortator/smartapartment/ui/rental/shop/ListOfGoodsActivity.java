/*
 * Read-only list of goods handed over by the starting activity. initControl copies six parallel
 * string lists from the intent extras and sets up the header. UserCheckGoods then builds the
 * adapter from those lists and writes the item count into the header. The two must run in this
 * order, because the field initializers are empty lists that initControl replaces.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.shop.ShopGoodsInventoryAdapter;
import com.nortator.smartapartment.base.BaseActivity;

import java.util.ArrayList;

/**
 * 类说明： 商品清单
 */
public class ListOfGoodsActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title_goods_count)
    TextView GoodsCountText;
    @Bind(R.id.title)
    TextView Title;
    @Bind(R.id.goods_list)
    ListView GoodsList;
    ShopGoodsInventoryAdapter mInvnetoryAdapter;
    /**
     * These lists are parallel, so index i in each describes the same product. The field is named
     * PinkList, but it is filled from the extra key PicLink.
     */
    ArrayList<String> PinkList = new ArrayList<String>();
    ArrayList<String> ListProductID = new ArrayList<String>();
    ArrayList<String> ListProductRMB = new ArrayList<String>();
    ArrayList<String> ListProductMarketRMB = new ArrayList<String>();
    ArrayList<String> ListProductQuantity = new ArrayList<String>();
    ArrayList<String> ListProductName = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_goods);
        ButterKnife.bind(this);
        initControl();
        UserCheckGoods();
    }

    private void UserCheckGoods() {
        // An empty ID list leaves the ListView without an adapter and the count text as the layout
        // sets it.
        if (ListProductID.size() > 0) {
            mInvnetoryAdapter = new ShopGoodsInventoryAdapter(
                    ListOfGoodsActivity.this, ListProductID, ListProductRMB,
                    PinkList, ListProductMarketRMB, ListProductQuantity,
                    ListProductName);
            GoodsList.setAdapter(mInvnetoryAdapter);
            // The count is the number of IDs. For example, three IDs give "共3件".
            GoodsCountText.setText("共" + ListProductID.size() + "件");
        }
    }

    @OnClick(R.id.imgback)
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;

            default:
                break;
        }
    }

    public void initControl() {
        // The starting intent must carry extras. getStringArrayList returns null for a missing
        // key, and ListProductID must be present because UserCheckGoods calls size on it.
        Bundle mBundle = getIntent().getExtras();
        PinkList = mBundle.getStringArrayList("PicLink");
        ListProductID = mBundle.getStringArrayList("ListProductID");
        ListProductRMB = mBundle.getStringArrayList("ListProductRMB");
        ListProductMarketRMB = mBundle.getStringArrayList("ListProductMarketRMB");
        ListProductQuantity = mBundle.getStringArrayList("ListProductQuantity");
        ListProductName = mBundle.getStringArrayList("ListProductName");
        Title.setText(R.string.goods_inventory);
        imgMessage.setVisibility(View.GONE);
        GoodsCountText.setVisibility(View.VISIBLE);
    }

}
