/*
 * A full-screen popup holding a white panel with a list of the user's browsed products. Building
 * it sends a "getproducthistory" request through ApiClient. On success the returned entries go
 * into a new BrowseFootprintAdapter, and row taps are passed to an OnPopItemListener together with
 * the product id the adapter gives for that row. Releasing a touch left of the panel's right edge
 * dismisses the popup.
 */
package com.nortator.smartapartment.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindDimen;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.shop.BrowseFootprintAdapter;
import com.nortator.smartapartment.entity.housekeeper.shop.BrowseFootpoint;
import com.nortator.smartapartment.entity.housekeeper.shop.FootpointBean;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.listener.OnPopItemListener;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class BrowseFootpointPopupWindow extends PopupWindow {

    @BindDimen(R.dimen.value_30_80)
    int thirty;

    private View mMenuView;

    private ListView mFootpointList;
    BrowseFootprintAdapter mBrowseFootprintAdapter;
    private LinearLayout BigLayout;

    private Context mContext;
    /**
     * Read when a row is tapped, not when the adapter is attached, so a listener set after
     * construction still gets taps on a list that loaded earlier.
     */
    OnPopItemListener mOnPopItemListener;

    ApiClient httpUtil;
    AppHelper mOtherUtils;
    /**
     * The history request goes out here, during construction, whether or not the popup is ever
     * shown.
     */
    public BrowseFootpointPopupWindow(Context context) {
        super();
        mContext = context;
        httpUtil = ApiClient.getInstance(mContext);
        mOtherUtils = AppHelper.getInstance(mContext);
        initPopupWindow();
    }


    /**
     * With ret 0 and no entries, the server's message is shown as a toast. With ret 0 and entries,
     * a fresh adapter and click handler replace the list's old ones. Any other ret value leaves
     * the list untouched.
     */
    private void getBrowseFootprint() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type","getproducthistory");
        httpUtil.getWithQuery(map, new LoggingCallback<FootpointBean>() {
            @Override
            public void onSuccess(FootpointBean bean) {
                if (bean.ret==0) {
                    if(bean.obj == null || bean.obj.isEmpty()) {
                        mOtherUtils.showToast(bean.msg);
                    }else {
                        ArrayList<BrowseFootpoint> footprintList = bean.obj;
                        mBrowseFootprintAdapter = new BrowseFootprintAdapter(mContext, footprintList);
                        mFootpointList.setAdapter(mBrowseFootprintAdapter);
                        mFootpointList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
                                if (mOnPopItemListener != null) {
                                    // The third argument comes from the adapter's lookup for the
                                    // tapped row position.
                                    mOnPopItemListener.onItemClick(convertView, position,mBrowseFootprintAdapter.getProductId(position));
                                }
                            }
                        });
                    }
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the base callback's error handling runs, so after a failure the list gets
                // no adapter.
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Both views are looked up before getBrowseFootprint runs, because its success callback writes
     * into mFootpointList.
     */
    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_browse_footprint, null);
        mFootpointList = (ListView) mMenuView.findViewById(R.id.footprint_list);
        BigLayout = (LinearLayout) mMenuView.findViewById(R.id.pop_layout);
        BigLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        getBrowseFootprint();
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.Page_Albums);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Partly transparent black (alpha 0xb0) that shades the area around the white panel.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Dismiss when the touch is released left of the panel's right edge
                int right = mMenuView.findViewById(R.id.pop_layout).getRight();
                int x = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: if the panel's right edge is at 600px, a release at x=250 dismisses
                    // the popup and a release at x=700 keeps it open.
                    if (x <right) {
                        dismiss();
                    }
                }
                // Returning true from ACTION_DOWN onward keeps the gesture with this view, so it
                // receives the ACTION_UP checked above.
                return true;
            }
        });
    }

    /**
     * Replaces any earlier listener. Passing null silences row taps, because the click handler
     * checks for null.
     */
    public void setOnPopItemListener(OnPopItemListener mOnPopItemListener) {
        this.mOnPopItemListener = mOnPopItemListener;
    }
}
