/*
 * Shows one nearby merchant's details and offers to phone it. The merchant arrives as a Parcelable
 * AroundServiceList under the extra key "AroundServiceInfo". onCreate sets the layout, binds the
 * views and then calls initControl, which fills in the name, address, introduction, logo and round
 * certification image. LayoutClick handles back and contact; contact opens a confirm dialog whose
 * confirm action places the call. mAroundServiceInfo is the state shared by the two steps.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.entity.me.become.AroundServiceList;
import com.nortator.smartapartment.utils.ImageLoader;

/**
 * 周边服务详情
 */
public class AroundServiceDetailActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.detail)
    TextView tvDetail;
    @Bind(R.id.logo)
    ImageView imgLogo;
    @Bind(R.id.img_authentication)
    ImageView imgAuthentication;

    /**
     * Stays null when the extras hold no parcel under that key; the field filling and the contact
     * click then both do nothing.
     */
    private AroundServiceList mAroundServiceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around_service_detail);
        // Binding must come after setContentView and before initControl, because initControl
        // writes to the bound views.
        ButterKnife.bind(this);
        initControl();
    }

    public void initControl(){
        mTitle.setText("周边服务详情");
        imgMessage.setVisibility(View.GONE);
        mAroundServiceInfo = getIntent().getExtras().getParcelable("AroundServiceInfo");
        if(mAroundServiceInfo !=null){
            tvShopName.setText(mAroundServiceInfo.merchantname);
            tvAddress.setText(mAroundServiceInfo.address);
            tvDetail.setText(mAroundServiceInfo.introduce);
            // picture is loaded into the logo view, and charter is loaded into the authentication
            // view as a rounded image.
            ImageLoader.displayImage(this,mAroundServiceInfo.picture,imgLogo);
            ImageLoader.displayRoundImage(this,mAroundServiceInfo.charter,imgAuthentication);
        }
    }

    @OnClick({R.id.imgback, R.id.contact})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.contact:
                // With no details loaded there is no number to call, so the tap is ignored.
                if (mAroundServiceInfo == null) {
                    break;
                }
                CustomDialog customDialog = new CustomDialog(this, "接下来会拨打"+mAroundServiceInfo.phone) {
                    @Override
                    public void EnsureEvent() {
                        // ACTION_CALL dials directly instead of opening the dialer, which is why
                        // CALL_PHONE is checked. When it is not granted the method returns before
                        // starting the call, and the dialog stays shown.
                        Intent PhoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ mAroundServiceInfo.phone));
                        if (ActivityCompat.checkSelfPermission(AroundServiceDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        AroundServiceDetailActivity.this.startActivity(PhoneIntent);
                        dismiss();
                    }
                };
                customDialog.show();
                break;
        }
    }
}
