/*
 * Lists check-in orders from a fastjson array and gives each row two actions. The location icon
 * opens a bottom popup for picking a navigation app, and the button passes the row's phone string
 * to callBack. showNative builds that popup. Its map buttons launch the chosen app with the row's
 * latitude and longitude, or show a toast and try the app's market page when the app is missing.
 * isAvilible backs the install check by scanning installed packages, and the Activity from the
 * constructor supplies the window the popup is anchored to.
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

public class RuZhuOrderAdapter extends BaseAdapter {
    private Context mContext;
    private JSONArray mdata = null;

    private Activity activity;

    /**
     * The context inflates rows and starts intents; the activity is kept for its decor view, which
     * the popup needs as an anchor.
     */
    public RuZhuOrderAdapter(Context context, Activity activity) {
        mContext = context;
        mdata = new JSONArray();
        this.activity = activity;
    }

    public JSONArray getData() {
        return mdata;
    }

    public void setData(JSONArray data) {
        mdata = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Object getItem(int position) {
        return mdata.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            convertView = layoutInflater.inflate(R.layout.item_ruzhu_order, null);
        }


        TextView txt_order_number = ViewCache.findCachedView(convertView, R.id.txt_order_num);
        txt_order_number.setText(mdata.getJSONObject(position).getString("stewardnumber"));

        TextView txt_title = ViewCache.findCachedView(convertView, R.id.txt_title);
        txt_title.setText(mdata.getJSONObject(position).getString("title"));

        TextView txt_address = ViewCache.findCachedView(convertView, R.id.txt_address);
        txt_address.setText(mdata.getJSONObject(position).getString("address"));

        TextView txt_ownner = ViewCache.findCachedView(convertView, R.id.txt_house_manager);
        txt_ownner.setText(mdata.getJSONObject(position).getString("rentor"));

        TextView txt_phone = ViewCache.findCachedView(convertView, R.id.txt_phone_);
        txt_phone.setText(mdata.getJSONObject(position).getString("phone"));

        TextView txt_in_time = ViewCache.findCachedView(convertView, R.id.txt_in_time);
        txt_in_time.setText(mdata.getJSONObject(position).getString("ordertime"));

        ImageView img_location = ViewCache.findCachedView(convertView, R.id.img_location);
        // Both click targets carry their position as a tag, so after recycling the listener reads
        // the row the view now shows.
        img_location.setTag(position);
        img_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNative(mdata.getJSONObject((Integer) v.getTag()));
            }
        });
        Button button = ViewCache.findCachedView(convertView, R.id.bt_click);
        button.setTag(position);
        // The button forwards the tagged row's phone string to callBack.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack(mdata.getJSONObject((int)v.getTag()).getString("phone"));
            }
        });

        return convertView;
    }

    public void callBack(String phone){

    }



    /**
     * Holds the most recently shown popup; the sheet's handlers dismiss through this field, so
     * every showNative call replaces the popup they act on.
     */
    private PopupWindow popupWindow;

    /**
     * The whole installed-package list is copied on every call, so the cost grows with the number
     * of installed apps; a null list from the package manager leaves the name list empty and the
     * answer false.
     */
    private boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        // 将包名逐一取出，存入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * 显示导航弹窗
     */
    private void showNative(final JSONObject data) {
        // The sheet is inflated anew on each call, so the listeners below close over this row's
        // data object only.
        View clickView =   LayoutInflater.from(mContext).inflate(R.layout.map_navagation_sheet, null);
        popupWindow = new PopupWindow(mContext);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(clickView);

        // 设置好参数之后再show
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A background drawable combined with outside-touchable and focusable lets a tap outside
        // the sheet, or the back key, close it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Shown full width at the bottom of the activity's decor view, using the sizes set above.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


        // 百度
        clickView.findViewById(R.id.baidu_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only after the package check. The row's latitude and then longitude go into
                // the intent URI unchanged, with no conversion.
                if (isAvilible(activity, "com.baidu.BaiduMap")) {
                    Intent intent = null;
                    try {
                        intent = Intent.getIntent("intent://map/direction?destination=latlng:"
                                + data.getString("latitude") + "," + data.getString("longitude")
                                + "|name:我的目的地&mode=driving&&src=appname#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        mContext.startActivity(intent);
                    } catch (URISyntaxException e) {
                        // A malformed URI is only logged, and the popup is still dismissed below.
                        Log.e("intent", e.getMessage());
                    }
                } else {
                    Toast.makeText(mContext, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                    // Without the app, the market page opens only if some activity can resolve it,
                    // so a device with no store gets just the toast.
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    if (it.resolveActivity(mContext.getPackageManager()) != null) {
                        mContext.startActivity(it);
                    }

                }
                popupWindow.dismiss();

            }
        });

        // 高德
        clickView.findViewById(R.id.gaode_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvilible(mContext, "com.autonavi.minimap")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // The row's longitude and latitude must parse as numbers. The steps below
                    // offset and rotate them, then send ty as latitude and tx as longitude. For
                    // example, longitude 0.0065 and latitude 0.006 give x = y = 0, hence z = 0 and
                    // both outputs 0.
                    double x = Double.valueOf(data.getString("longitude")) - 0.0065;

                    double y = Double.valueOf(data.getString("latitude")) - 0.006;

                    double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);

                    double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);

                    double tx = z * Math.cos(theta);

                    double ty = z * Math.sin(theta);
                    // The converted point goes in as dlat=ty and dlon=tx of the route URI.
                    intent.setData(Uri.parse("androidamap://route?sourceApplication=" + "softname" + "&dlat=" + ty + "&dlon=" + tx + "&dname=终点" + "&dev=0"
                                    + "&m=0&t=2"));
                    mContext.startActivity(intent);
                } else {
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

        // 腾讯
        clickView.findViewById(R.id.tencent_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler relies on resolveActivity to find an app for the qqmap URI instead
                // of isAvilible, and shows only a toast when none answers.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");

                // Same offset-and-rotate arithmetic as the gaode handler, with tocoord sent as ty
                // then tx.
                double x = Double.valueOf(data.getString("longitude")) - 0.0065;
                double y = Double.valueOf(data.getString("latitude")) - 0.006;
                double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
                double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
                double tx = z * Math.cos(theta);
                double ty = z * Math.sin(theta);

                intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=我的目的地&tocoord="
                        + ty + "," + tx));
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
                }
                popupWindow.dismiss();
            }
        });


        // 取消
        clickView.findViewById(R.id.cancel_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }


}
