/*
 * Shows one managed house, passed in as a JSON string extra, and lets the user contact its
 * landlord or tenant. onCreate binds the views, parses the "json" extra into object, then fills
 * the views from it; every later handler reads that same object. The "status" extra picks between
 * the vacant layout, which hides the tenant row, and the rented layout, which fills it. Chat
 * buttons open ChatActivity only when the stored login flag is "true", and otherwise send the user
 * to LoginActivity. Phone buttons go through callPhone, and the house row opens the rental detail
 * screen.
 */
package com.nortator.smartapartment.new_version.me.activity.guanjia;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v4.app.ActivityCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.YWIMKit;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.alibaba.smaple.IMKitManager;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalHouseDetailActivity;
import com.nortator.smartapartment.new_version.my_view.RoundImageView;
import com.nortator.smartapartment.ui.me.login.LoginActivity;
import com.nortator.smartapartment.utils.ImageLoader;
import com.thinkcool.circletextimageview.CircleTextImageView;

import jiguang.chat.activity.ChatActivity;

public class GuanjiaHouseDetailActivity extends BaseActivity {


    @Bind(R.id.img_login)
    CircleTextImageView img_house_autor;
    @Bind(R.id.txt_house_name)
    TextView txt_house_name;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.txt_room_num_input)
    TextView txt_room_num_input;
    @Bind(R.id.txt_rent_type_input)
    TextView txt_rent_type_input;
    @Bind(R.id.txt_rent_style)
    TextView txt_rent_style;
    @Bind(R.id.txt_price)
    TextView txt_price;
    @Bind(R.id.cti_img)
    RoundImageView cti_img;
    @Bind(R.id.img_rent_autuor)
    CircleTextImageView img_rent_autuor;
    @Bind(R.id.txt_status)
    TextView txt_status;
    @Bind(R.id.txt_location)
    TextView txt_location;
    @Bind(R.id.rl_rent_layout)
    RelativeLayout rl_rent_layout;
    @Bind(R.id.txt_rent_name)
    TextView txt_rent_name;
    /**
     * Parsed house record. It stays null until getData runs, and initData and every click handler
     * read it.
     */
    JSONObject object;
    public YWIMKit mIMKit = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanjia_house_detail);
        ButterKnife.bind(this);
        initTitle();
        setTitle("房屋详情");
        mIMKit = IMKitManager.getInstance().getIMKit();
        // getData must run before initData, because initData dereferences object; with no "json"
        // extra, object stays null and initData throws.
        getData();
        initData();

    }


    @Override
    public void onPressBackButton() {
        finish();

    }

    @Override
    public void onPressRightButton() {

    }

    private void getData() {
        object = JSONObject.parseObject(getIntent().getStringExtra("json"));

    }

    private void initData() {
        txt_house_name.setText("房东："+object.getString("ownername"));
        ImageLoader.displayImage(getContext(), object.getString("defaultpicurl"),cti_img);
        ImageLoader.displayImage(getContext(), object.getString("ownerpic"),img_house_autor);
        txt_title.setText(object.getString("title"));
        txt_room_num_input.setText(object.getString("roomid"));
        // A renttimetype of 0 gives daily rent, and so does a missing key, since getIntValue reads
        // it as 0; any other value gives monthly rent.
        if (object.getIntValue("renttimetype")==0){
            txt_rent_type_input.setText("日租");
        }else {
            txt_rent_type_input.setText("月租");
        }
        // Example: roomnum 2 and hallnum 1 give "2室1厅".
        txt_rent_style.setText(object.getIntValue("roomnum")+"室"+object.getIntValue("hallnum")+"厅");
        // The suffix follows the same renttimetype test: a price of 120 with renttimetype 0 shows
        // "￥120/日", and with 1 shows "￥120/月".
        txt_price.setText("￥"+object.getBigDecimal("price")+(object.getIntValue("renttimetype")==0?"/日":"/月"));
        txt_location.setText(object.getString("location"));
        // Only status 1 counts as vacant. A missing extra defaults to 0, so the house is shown as
        // rented and the tenant row is filled.
        if (getIntent().getIntExtra("status",0)==1){
            txt_status.setText("空置中");
            rl_rent_layout.setVisibility(View.GONE);
        }else {
            txt_status.setText("出租中");
            rl_rent_layout.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(getContext(), object.getString("rentpic"),img_rent_autuor);
            txt_rent_name.setText("租客："+object.getString("rentname"));
        }

    }

    /**
     * ACTION_CALL places the call at once instead of opening the dialer, and it needs the
     * CALL_PHONE permission. Without it granted, no call is placed.
     */
    public void callPhone(String phone) {
        Intent phoneIntent = new Intent("android.intent.action.CALL");
        phoneIntent.setData(Uri.parse("tel:" + phone));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(phoneIntent);
    }

    public void img_House_mes(View view) {
        // Login state is stored as the text "true" in dataManager; any other stored value sends
        // the user to log in first.
        if (dataManager.getString("isLogin").equals("true")) {
            Intent intent = new Intent();
            // The chat target is the landlord's IM user id, read from the key "owaneropenimuserid"
            // as spelled in the record, and the conversation is titled with the landlord's name.
            intent.putExtra("targetId", object.getString("owaneropenimuserid"));
            intent.putExtra("targetAppKey", "YOUR_JMESSAGE_APP_KEY");
            intent.putExtra("draft", "");
            intent.putExtra("conv_title", object.getString("ownername"));
            intent.setClass(this, ChatActivity.class);
            startActivity(intent);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    public void img_rent_phone(View view) {
        // Passes the landlord's number to callPhone, the same path img_rent_phone_click uses for
        // the tenant's number.
        callPhone(object.getString("ownerphone"));
    }

    public void img_rent_mes(View view) {
        if (dataManager.getString("isLogin").equals("true")) {
            Intent intent = new Intent();
            // Same flow as img_House_mes, but addressed to the tenant's IM user id and titled with
            // the tenant's name.
            intent.putExtra("targetId", object.getString("rentopenimuserid"));
            intent.putExtra("targetAppKey", "YOUR_JMESSAGE_APP_KEY");
            intent.putExtra("draft", "");
            intent.putExtra("conv_title", object.getString("rentname"));
            intent.setClass(this, ChatActivity.class);
            startActivity(intent);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    public void img_rent_phone_click(View view) {
        callPhone(object.getString("rentphone"));
    }

    public void rl_house_click(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // RentalHouseDetailActivity receives Sell as 0 and this record's id as rentalId in the
        // extras bundle.
        bundle.putInt("Sell",0);
        bundle.putString("rentalId",object.getString("id"));
        intent.setClass(getContext(), RentalHouseDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
