/*
 * Binds a JSON array of orders to list rows showing order number, title, address, renter, phone
 * and time, with two actions per row. The button passes the row's "id" to callBack, an empty hook
 * that a subclass or anonymous override fills in. The location icon calls showNative, which opens
 * a bottom sheet whose buttons launch one of three map apps with the row's latitude and longitude.
 * When an app is missing, the sheet shows a toast and, for two of the buttons, a store page
 * instead. The activity passed in is needed to anchor that sheet.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ViewCache;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

//我的代办待抢订单，入住交接管家
public class JoinGuanjiaOrderAdapter extends BaseAdapter {
    /**
     * Rows rendered by the adapter; it starts empty so getCount returns 0 until setData replaces
     * it.
     */
    private JSONArray mdata = null;
    private Context mContext;
    private Activity activity;
    /**
     * Holds only the most recently shown sheet; each sheet button dismisses whatever this field
     * points to at click time.
     */
    private PopupWindow popupWindow;

    public JoinGuanjiaOrderAdapter(Context context, Activity activity) {
        this.mContext = context;
        this.activity = activity;
        mdata = new JSONArray();
    }

    /**
     * Returns the live array, not a copy; changes made through it appear only after
     * notifyDataSetChanged.
     */
    public JSONArray getData() {
        return mdata;
    }

    /**
     * Keeps the caller's array by reference and redraws; a null array would make getCount throw,
     * since it calls size() on it.
     */
    public void setData(JSONArray data) {
        this.mdata = data;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Object getItem(int position) {
        return mdata.getJSONObject(position);
    }

    /**
     * The id is just the index, so it does not follow an order when the array is reordered or
     * replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows skip inflation; every field below is rebound, so no text from the previous
        // row remains.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_join_guanjia_order, null);
        TextView txt_order_num = ViewCache.findCachedView(convertView, R.id.txt_order_num);
        txt_order_num.setText(mdata.getJSONObject(position).getString("stewardnumber"));
        TextView txt_title = ViewCache.findCachedView(convertView, R.id.txt_title);
        txt_title.setText(mdata.getJSONObject(position).getString("title"));
        TextView txt_address = ViewCache.findCachedView(convertView, R.id.txt_address);
        txt_address.setText(mdata.getJSONObject(position).getString("address"));
        TextView txt_house_manager = ViewCache.findCachedView(convertView, R.id.txt_house_manager);
        txt_house_manager.setText(mdata.getJSONObject(position).getString("rentor"));
        TextView txt_phone_ = ViewCache.findCachedView(convertView, R.id.txt_phone_);
        txt_phone_.setText(mdata.getJSONObject(position).getString("phone"));
        TextView txt_in_time = ViewCache.findCachedView(convertView, R.id.txt_in_time);
        txt_in_time.setText(mdata.getJSONObject(position).getString("ordertime"));
        Button bt_click = ViewCache.findCachedView(convertView, R.id.bt_click);
        ImageView img_location = ViewCache.findCachedView(convertView, R.id.img_location);
        // The position is stored as a tag and read back inside the listener, so a click uses the
        // index from the row's latest binding.
        img_location.setTag(position);
        img_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNative(mdata.getJSONObject((Integer) v.getTag()));
            }
        });
        bt_click.setTag(position);
        bt_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack(mdata.getJSONObject((Integer) v.getTag()).getString("id"));
            }
        });
        return convertView;
    }

    /**
     * Empty hook receiving the clicked order's "id"; the adapter does nothing else on the button
     * click, so callers override it.
     */
    public void callBack(String id) {

    }

    /**
     * Collects the package name of every installed package into a list and checks membership; a
     * null package list yields false.
     */
    private boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从packageInfos中将包名逐一取出，压入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * Builds a fresh sheet on each call and anchors it to the bottom of the activity's decor view;
     * the final item is captured so every button uses the tapped row.
     */
    private void showNative(final JSONObject item) {
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.map_navagation_sheet, null);
        popupWindow = new PopupWindow(mContext);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view1);
        // A background drawable together with outside-touchable lets a touch outside the sheet
        // close it, and focusable lets the back key close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        view1.findViewById(R.id.baidu_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The baidu_btn handler passes the stored latitude and longitude unchanged, while
                // the gaode_btn and tencent_btn handlers convert them first.
                if (isAvilible(activity, "com.baidu.BaiduMap")) {
                    try {
                        // Intent.getIntent parses the intent: URI, taking the target package and
                        // scheme from its #Intent fragment; a malformed URI is only logged and the
                        // sheet still closes.
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" + item.getString("latitude") + "," +
                                item.getString("longitude") + "|name:我的目的地" +        //终点
                                "&mode=driving&" +          //导航路线方式
                                "&src=appname#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        mContext.startActivity(intent); //启动调用

                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                } else {//未安装
                    //market为路径，id为包名
                    //显示手机上所有的market商店
                    Toast.makeText(mContext, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                    // Opens the store page only when some activity can handle the market: link, so
                    // startActivity never runs without a handler; the toast shows either way.
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    if (it.resolveActivity(mContext.getPackageManager()) != null) {
                        mContext.startActivity(it);
                    }
                }
                // Runs on both the installed and the missing path.
                popupWindow.dismiss();

            }
        });
        view1.findViewById(R.id.gaode_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvilible(mContext, "com.autonavi.minimap")) {

                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    // Only this launch sets NEW_TASK; the other two start from mContext without
                    // extra flags.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //百度坐标(BD-09)转为火星坐标(GCJ-02)
                    double x = Double.valueOf(item.getString("longitude")) - 0.0065;
                    // Subtracts fixed offsets from the stored coordinates; a missing or
                    // non-numeric longitude or latitude makes Double.valueOf throw inside this
                    // click handler.
                    double y = Double.valueOf(item.getString("latitude")) - 0.006;
                    // The radius and angle of the offset point each get a small correction,
                    // bounded by the sine and cosine factors to 0.00002 in z and 0.000003 radians
                    // in theta. For example, longitude 116.4065 and latitude 39.916 give a result
                    // within about 0.0004 of longitude 116.4, latitude 39.91.
                    double z = Math.sqrt(x * x + y * y) - Math.sin(y * 52.35987755982988) * 0.00002;
                    double theta = Math.atan2(y, x) - Math.cos(x * 52.35987755982988) * 0.000003;
                    double ggLon = Math.cos(theta) * z;
                    // dlat is the corrected radius times sin(theta) and dlon is ggLon, turning the
                    // polar pair back into latitude and longitude.
                    String uri = "androidamap://route?sourceApplication=softname&dlat=" + z * Math.sin(theta) + "&dlon=" + ggLon + "&dname=终点&dev=0&m=0&t=2";
                    intent.setData(Uri.parse(uri));
                    // Not guarded by resolveActivity; the isAvilible check above is what gates
                    // this launch.
                    mContext.startActivity(intent);

                } else {//未安装
                    //market为路径，id为包名
                    //显示手机上所有的market商店
                    Toast.makeText(mContext, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    if (it.resolveActivity(mContext.getPackageManager()) != null) {
                        mContext.startActivity(it);
                    }
                }

                popupWindow.dismiss();
            }
        });
        view1.findViewById(R.id.tencent_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the other two buttons, this one skips isAvilible and lets resolveActivity
                // decide whether any app accepts the qqmap: link.
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                intent2.addCategory("android.intent.category.DEFAULT");

                //百度坐标(BD-09)转为火星坐标(GCJ-02)
                double x = Double.valueOf(item.getString("longitude")) - 0.0065;
                double y = Double.valueOf(item.getString("latitude")) - 0.006;
                double z = Math.sqrt(x * x + y * y) - Math.sin(y * 52.35987755982988) * 0.00002;
                double theta = Math.atan2(y, x) - Math.cos(x * 52.35987755982988) * 0.000003;
                double ggLon = Math.cos(theta) * z;

                // tocoord takes latitude first, then longitude, both from the same conversion as
                // the gaode_btn handler.
                String uri = "qqmap://map/routeplan?type=drive&to=我的目的地&tocoord=" + z * Math.sin(theta) + "," + ggLon;
                intent2.setData(Uri.parse(uri));
                if (intent2.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(intent2); // 打开腾讯地图
                } else {
                    //消息提示框
                    Toast.makeText(mContext, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
                }

                popupWindow.dismiss();
            }
        });


        // Only closes the sheet.
        view1.findViewById(R.id.cancel_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
}
