/*
 * Shows finished orders from a JSON array as list rows and lets the user request driving
 * directions to an order's location in an external map app. setData swaps the array and redraws
 * the list. getView fills six text fields from the row's object and stores the row position on the
 * location icon. Tapping the icon passes that row's object to showNative, which opens a bottom
 * sheet. Each map button on the sheet builds a route intent from the object's "latitude" and
 * "longitude" strings, launches it or falls back to the app store, and then closes the sheet.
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

public class FinishGuanjiaAdapter extends BaseAdapter {

    /**
     * Holds one JSON object per row. It starts empty so the list can be drawn before any data
     * arrives; after setData(null), getCount would throw on size().
     */
    private JSONArray mdata = null;
    private Context mContext;
    /**
     * Used only in showNative: its decor view anchors the sheet, and it serves as the context for
     * one package check.
     */
    private Activity activity;
    /**
     * Holds the most recent sheet. Each showNative call replaces it, and every button handler
     * dismisses whatever it holds at click time.
     */
    private PopupWindow popupWindow;


    public FinishGuanjiaAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
        mdata = new JSONArray();

    }

    /**
     * Returns the live array rather than a copy, so edits made through it appear only after
     * notifyDataSetChanged.
     */
    public JSONArray getData() {
        return mdata;
    }

    /**
     * Keeps the caller's array by reference and asks the list to rebind all visible rows.
     */
    public void setData(JSONArray data) {
        this.mdata = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Object getItem(int i) {
        return mdata.getJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position, so ids shift when rows are inserted or removed.
        return i;
    }


    @Override
    public View getView(final int postion, View view, ViewGroup viewGroup) {
        // A recycled row is refilled in place. A new one is inflated without a parent, so layout
        // params on the item's root are not applied.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_finish_guanjia_order, null);
        }

        ((TextView) ViewCache.findCachedView(view, R.id.txt_order_num)).setText(mdata.getJSONObject(postion).getString("stewardnumber"));
        ((TextView) ViewCache.findCachedView(view, R.id.txt_title)).setText(mdata.getJSONObject(postion).getString("title"));
        ((TextView) ViewCache.findCachedView(view, R.id.txt_address)).setText(mdata.getJSONObject(postion).getString("address"));
        ((TextView) ViewCache.findCachedView(view, R.id.txt_house_manager)).setText(mdata.getJSONObject(postion).getString("rentor"));
        ((TextView) ViewCache.findCachedView(view, R.id.txt_phone_)).setText(mdata.getJSONObject(postion).getString("phone"));
        ((TextView) ViewCache.findCachedView(view, R.id.txt_in_time)).setText(mdata.getJSONObject(postion).getString("ordertime"));


        final ImageView img_location = (ImageView) ViewCache.findCachedView(view, R.id.img_location);
        // The position is read back from the tag instead of being captured. A recycled icon
        // therefore reports the row it was last bound to, and the listener is replaced on each
        // bind.
        img_location.setTag(postion);

        img_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unboxes the Integer that setTag stored during binding.
                int tag = (int) view.getTag();

                showNative(mdata.getJSONObject(tag));

            }
        });

        return view;
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param packageName ：应用包名
     */
    private boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //将包名逐一取出，压入packageNames中
        if (packageInfos != null) {
            // The whole installed-package list is copied and scanned on every tap. A null list
            // skips the loop and the method returns false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * Builds a new sheet on every call. The row's JSONObject is captured by each button handler
     * and read only when that button is tapped.
     */
    private void showNative(final JSONObject item){
        View popView = LayoutInflater.from(mContext).inflate(R.layout.map_navagation_sheet,null);
        popupWindow = new PopupWindow(mContext);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popView);
        // A background drawable together with outside-touchable and focusable lets a touch outside
        // the sheet, or the back key, dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Shown at the bottom of the activity's window with zero offsets, so with MATCH_PARENT
        // width it spans the screen like a bottom sheet.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM,0,0);
        popView.findViewById(R.id.baidu_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isAvilible(activity,"com.baidu.BaiduMap")){
                    try {
                        // Intent.getIntent parses an intent: URI, and the scheme and package come
                        // from its #Intent fragment. The coordinates are inserted as raw strings,
                        // so a missing field becomes the text "null" in the URI.
                        Intent intent = Intent.getIntent("intent://map/direction?destination=latlng:"
                                +item.getString("latitude")+","+item.getString("longitude")
                                +"|name:我的目的地&mode=driving&&src=appname#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        mContext.startActivity(intent); //启动调用
                    } catch (URISyntaxException e) {
                        // A malformed URI is only logged, and the sheet is still dismissed below.
                        Log.e("intent", e.getMessage());
                    }
                }else {
                    Toast.makeText(mContext, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // If nothing handles the store link, only the toast appears and nothing is
                    // launched.
                    if (intent.resolveActivity(mContext.getPackageManager()) != null){ //可以接收
                        mContext.startActivity(intent);
                    }
                }
                // Runs on every branch, so the sheet always closes after this button.
                popupWindow.dismiss();
            }
        });
        popView.findViewById(R.id.gaode_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isAvilible(mContext,"com.autonavi.minimap")){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // Only this handler adds FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // 百度坐标转换为高德坐标
                    double x = Double.valueOf(item.getString("longitude")) - 0.0065;
                    // x holds the shifted longitude and y the shifted latitude, so lon ends as
                    // the longitude and lat as the latitude, which dlat takes. For example,
                    // longitude "116.4" and latitude "39.9" give x 116.3935 and y 39.894.
                    // Double.valueOf throws if either field is missing or not numeric.
                    double y = Double.valueOf(item.getString("latitude")) - 0.006;
                    // z and theta are the radius and angle of the shifted point, each nudged by a
                    // small sine or cosine term. The next two lines turn them back into longitude
                    // and latitude in degrees.
                    double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
                    double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
                    double lon = z * Math.cos(theta);
                    double lat = z * Math.sin(theta);

                    // The converted lat and lon fill dlat and dlon, and the remaining query values
                    // are fixed. The intent is launched directly because the package check above
                    // passed.
                    intent.setData(Uri.parse("androidamap://route?sourceApplication="+"softname"+"&dlat="+lat+"&dlon="+lon+"&dname="+"终点"+"&dev="+0+"&m="+0+"&t="+2));
                    mContext.startActivity(intent);
                }else {
                    Toast.makeText(mContext, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(mContext.getPackageManager()) != null){ //可以接收
                        mContext.startActivity(intent);
                    }
                }
                popupWindow.dismiss();
            }
        });
        popView.findViewById(R.id.tencent_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No installed-package check is made here. resolveActivity decides instead, and
                // there is no store fallback, only a toast.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);

                // 百度坐标转换为腾讯坐标
                double x = Double.valueOf(item.getString("longitude")) - 0.0065;
                double y = Double.valueOf(item.getString("latitude")) - 0.006;
                double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
                double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
                double lon = z * Math.cos(theta);
                double lat = z * Math.sin(theta);

                // tocoord takes latitude first and longitude second, the reverse of the order used
                // when reading the fields.
                intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to="+"我的目的地"+"&tocoord="+lat+","+lon));
                if (intent.resolveActivity(mContext.getPackageManager()) != null){ //可以接收
                    mContext.startActivity(intent);
                }else {
                    Toast.makeText(mContext, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
                }

                popupWindow.dismiss();
            }
        });
        popView.findViewById(R.id.cancel_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the sheet without launching anything.
                popupWindow.dismiss();
            }
        });

    }
}
