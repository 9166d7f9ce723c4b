/*
 * Shows one order's details, fetched from "setterorder/details/" plus the intent's "id". The
 * screen lets the user view each of four photos in a pager, dial the phone number, open a driving
 * route in a map app, and accept the order. getData stores the response in object, appends each
 * photo URL to its own list, and then calls initData to fill the views. locationClick does nothing
 * until that response has arrived. Accepting goes through JoinSetterOrderPresenter, which reports
 * back through robOrderSuccess or robOrderError.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.JoinSetterOrderView;
import com.nortator.smartapartment.new_version.my_view.RoundImageView;
import com.nortator.smartapartment.new_version.presenter.JoinSetterOrderPresenter;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.ImagePagerActivity;
import com.nortator.smartapartment.utils.DeviceUtils;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements JoinSetterOrderView so the presenter can report the accept result; of its callbacks,
 * only the two rob ones act.
 */
public class SetterOrderDetailActivity extends BaseActivity implements JoinSetterOrderView {
    @Bind(R.id.txt_order_num)
    TextView txt_order_num;
    @Bind(R.id.txt_name)
    TextView txt_name;
    @Bind(R.id.txt_phone)
    TextView txt_phone;
    @Bind(R.id.txt_address)
    TextView txt_address;
    @Bind(R.id.txt_door_type)
    TextView txt_door_type;
    @Bind(R.id.txt_have)
    TextView txt_have;
    @Bind(R.id.img_first_photo)
    RoundImageView img_first_photo;
    @Bind(R.id.img_second_photo)
    RoundImageView img_second_photo;
    @Bind(R.id.img_three_photo)
    RoundImageView img_three_photo;
    @Bind(R.id.img_fore_photo)
    RoundImageView img_fore_photo;
    @Bind(R.id.txt_houdu)
    TextView txt_houdu;
    @Bind(R.id.txt_dao_length)
    TextView txt_dao_length;
    @Bind(R.id.txt_dao_width)
    TextView txt_dao_width;

    /**
     * The full details response, null until getData succeeds. initData, the phone click and
     * showNative all read their fields from it.
     */
    private JSONObject object;
    /**
     * Each list holds the photo URL for one image view, in the list form ImagePagerActivity takes;
     * every successful getData appends one entry.
     */
    private ArrayList<String> firstList = new ArrayList<>();
    private ArrayList<String> secondList = new ArrayList<>();
    private ArrayList<String> threeList = new ArrayList<>();
    private ArrayList<String> foreList = new ArrayList<>();
    /**
     * The most recently shown map chooser; each of its buttons dismisses it.
     */
    private PopupWindow popupWindow;

    private JoinSetterOrderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setter_order_detail);
        initTitle();
        setTitle("订单详情");
        // Binding follows setContentView and precedes getData, whose callback writes into the
        // bound views.
        ButterKnife.bind(this);
        presenter = new JoinSetterOrderPresenter();
        // The view is attached before any robOrder call, since the presenter reports its result
        // through it.
        presenter.setView(this);
        getData();
    }

    private void getData() {
        // The loading dialog is dismissed in both callbacks, so it cannot stay up after the
        // request ends.
        mLoadingDialog.showDialog(getContext());
        HttpClient.get("setterorder/details/" + getIntent().getStringExtra("id"), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject res) {
                mLoadingDialog.dismissDialog();
                object = res;
                // The fields map to the lists in this order: profile to first, buckles to second,
                // front to three, reverse to fore. initData loads the image views in the same
                // order.
                firstList.add(res.getString("profile"));
                secondList.add(res.getString("buckles"));
                threeList.add(res.getString("front"));
                foreList.add(res.getString("reverse"));
                initData();
            }

            @Override
            public void onError(Call call, String error_msg) {
                mLoadingDialog.dismissDialog();
                ToastUtils.showToast(getContext(), error_msg);
            }
        });
    }

    private void execute_lock_type(){
        // A missing doormaterial reads as 0 and gets the first label. Values outside 0 to 4 leave
        // the text as the layout set it.
        switch (object.getIntValue("doormaterial")){
            case 0:
                txt_door_type.setText("门材质：木门");
                break;
            case 1:
                txt_door_type.setText("门材质：铜门");
                break;
            case 2:
                txt_door_type.setText("门材质：防盗门");
                break;
            case 3:
                txt_door_type.setText("门材质：不锈钢门");
                break;
            case 4:
                txt_door_type.setText("门材质：其他");
                break;
        }
    }

    private void initData() {
        txt_order_num.setText("订单编号：" + object.getString("setterordernumber"));
        txt_name.setText("业主名：" + object.getString("owner"));
        txt_address.setText("详细地址：" + object.getString("address"));
        // The number is wrapped in a font tag so Html.fromHtml shows it in blue.
        String txtPhone = "联系方式：" + "<font color='#146acc'>" + object.getString("phone") + "</font>";
        txt_phone.setText(Html.fromHtml(txtPhone));
        txt_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from object at click time.
                DeviceUtils.dialPhone(SetterOrderDetailActivity.this, object.getString
                        ("phone"));
            }
        });
        // ishook equal to 1 shows the "无" text; every other value, including a missing field read
        // as 0, shows "有".
        txt_have.setText(object.getIntValue("ishook") == 1 ? "是否有天地勾：无" : "是否有天地勾：有");
        execute_lock_type();
        ImageLoader.loadImage(getContext(),object.getString("profile"),img_first_photo);
        ImageLoader.loadImage(getContext(),object.getString("buckles"),img_second_photo);
        ImageLoader.loadImage(getContext(),object.getString("front"),img_three_photo);
        ImageLoader.loadImage(getContext(),object.getString("reverse"),img_fore_photo);
        // An empty or missing value shows only the label; otherwise "mm" is appended, so thickness
        // "40" becomes "门厚度：40mm". The next two lines follow the same pattern.
        txt_houdu.setText(TextUtils.isEmpty(object.getString("thickness")) ? "门厚度：" : "门厚度：" + object.getString("thickness") + "mm");
        txt_dao_length.setText(TextUtils.isEmpty(object.getString("sidelength")) ? "导向片长度：" : "导向片长度：" + object.getString("sidelength") + "mm");
        txt_dao_width.setText(TextUtils.isEmpty(object.getString("sidewidth")) ? "导向片宽度：" : "导向片宽度：" + object.getString("sidewidth") + "mm");

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void setListNoData() {

    }

    public void firstClick(View view) {
        // imageSize is static, so it is set again before each start, and it stays 200x200 for any
        // later user of the pager.
        ImagePagerActivity.imageSize = new ImageSize(200, 200);
        // Index 0 is the single photo in the list; before the details arrive, the list is empty.
        ImagePagerActivity.startImagePagerActivity(mContext, firstList, 0);
    }

    public void secondClick(View view) {
        ImagePagerActivity.imageSize = new ImageSize(200, 200);
        ImagePagerActivity.startImagePagerActivity(mContext, secondList, 0);
    }

    public void threeClick(View view) {
        ImagePagerActivity.imageSize = new ImageSize(200, 200);
        ImagePagerActivity.startImagePagerActivity(mContext, threeList, 0);
    }

    public void foreClick(View view) {
        ImagePagerActivity.imageSize = new ImageSize(200, 200);
        ImagePagerActivity.startImagePagerActivity(mContext, foreList, 0);
    }

    /**
     * Fetches the whole installed-package list on each call and returns true only on an exact
     * package-name match. It returns false when the list is null.
     */
    private boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * Opens a full-width popup at the bottom of the window with Baidu, Gaode and Tencent route
     * buttons plus a cancel button. location must hold numeric strings under "latitude" and
     * "longitude".
     */
    private void showNative(final JSONObject location) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.map_navagation_sheet, null);
        popupWindow = new PopupWindow(mContext);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(v);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // A background drawable is set together with outside touch and focus, so a tap outside the
        // popup closes it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        v.findViewById(R.id.baidu_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvilible(getContext(), "com.baidu.BaiduMap")) {
                    try {
                        // Parses the intent URI into an intent aimed at the BaiduMap package, with
                        // latitude before longitude. A URISyntaxException is only logged, and
                        // nothing opens.
                        Intent intent = Intent.getIntent(
                                "intent://map/direction?destination=latlng:"
                                        + location.getString("latitude") + ","
                                        + location.getString("longitude") +
                                        "|name:我的目的地" + "&mode=driving&" +
                                        "&src=appname" +
                                        "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        mContext.startActivity(intent);
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                } else {//未安装,跳转市场下载百度地图
                    Toast.makeText(mContext, "您尚未安装百度地图", Toast
                            .LENGTH_LONG).show();
                    // The market page opens only when some app handles market: URIs; otherwise the
                    // toast is the only feedback.
                    Uri uri = Uri.parse
                            ("market://details?id=com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                        mContext.startActivity(intent);
                    }
                }
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.gaode_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvilible(mContext, "com.autonavi.minimap")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The coordinates are shifted by fixed offsets, turned into a radius and angle
                    // with small sine and cosine corrections, and turned back into dlon and dlat.
                    // Baidu gets the raw values, while this branch and the Tencent one get the
                    // adjusted values. A missing or non-numeric coordinate makes Double.valueOf
                    // throw.
                    double x = Double.valueOf(location.getString("longitude")) - 0.0065;
                    double y = Double.valueOf(location.getString("latitude")) - 0.006;
                    double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y *
                            52.35987755982988);
                    double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x *
                            52.35987755982988);
                    double dlon = z * Math.cos(theta);
                    double dlat = z * Math.sin(theta);
                    intent.setData(Uri.parse("androidamap://route?" +
                            "sourceApplication=softname" +
                            "&dlat=" + dlat + "&dlon=" + dlon + "&dname=终点" +
                            "&dev=0&m=0&t=" + "2"));
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                        mContext.startActivity(intent);
                    }
                }
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.tencent_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The same adjustment as the Gaode branch; change both together to keep the
                // destinations consistent.
                double x = Double.valueOf(location.getString("longitude")) - 0.0065;
                double y = Double.valueOf(location.getString("latitude")) - 0.006;
                double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y *
                        52.35987755982988);
                double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x *
                        52.35987755982988);
                double dlon = z * Math.cos(theta);
                double dlat = z * Math.sin(theta);
                intent.setData(Uri.parse("qqmap://map/routeplan?type=drive"
                        + "&to=我的目的地" + "&tocoord=" + dlat + "," + dlon));
                // Unlike the other two, this branch checks whether any app handles the qqmap URI
                // instead of scanning installed packages, and it offers no market fallback.
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
                }
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.cancel_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public void locationClick(View view) {
        // Without the details response there are no coordinates to route to.
        if (object == null) {
            return;
        }
        // The whole response is passed, so latitude and longitude come from the order details.
        showNative(object);
    }

    public void getOrderClick(View view) {
        // The dialog is dismissed in robOrderSuccess or robOrderError.
        mLoadingDialog.showDialog(getContext());
        presenter.robOrder(getIntent().getStringExtra("id"));
    }

    /**
     * Loading state is handled with mLoadingDialog directly, so this callback and the two list
     * callbacks below do nothing.
     */
    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void stopRequest() {

    }

    @Override
    public void getDataSuccess(JSONArray result) {

    }

    @Override
    public void getDataError(String error_msg) {

    }

    @Override
    public void robOrderSuccess() {
        mLoadingDialog.dismissDialog();
        ToastUtils.showToast(getContext(),"订单接受成功");
        // RESULT_OK with an empty intent tells the caller the order was accepted.
        setResult(RESULT_OK,new Intent());
        finish();
    }

    @Override
    public void robOrderError(String error_msg) {
        // On failure the screen stays open, so the user can tap accept again.
        mLoadingDialog.dismissDialog();
        ToastUtils.showToast(getContext(),error_msg);
    }
}
