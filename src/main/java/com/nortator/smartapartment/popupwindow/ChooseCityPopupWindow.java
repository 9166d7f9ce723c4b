/*
 * Shows a full-screen popup of regions fetched from the server and lets the user pick two levels:
 * a first-level region, then one of its children. The constructor builds the view and requests the
 * root list at level 0. Each tap raises mLevel, stores the tapped name and requests the children
 * of that name at the new level. The second tap also sets isShow and closes the window, after
 * which callers read CatchDataOne, CatchDataTwo and isChoose.
 */
package com.nortator.smartapartment.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.shop.AreaAdapter;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.entity.housekeeper.shop.Area;
import com.nortator.smartapartment.entity.housekeeper.shop.AreaList;
import com.nortator.smartapartment.entity.housekeeper.shop.Areabean;
import com.nortator.smartapartment.utils.ApiClient;

import java.util.HashMap;
import java.util.List;

public class ChooseCityPopupWindow extends PopupWindow{
	private Context mContext;
    private ListView mAreaListView;
    private ImageView imgBack;
    private LinearLayout BigLayout;
    private View mMenuView;
    ApiClient httpUtil;
    List<Area> mArea;
	AreaAdapter mAreaAdapter;
	String ParentName="中华人民共和国";
	String AreaStringOne;
	String AreaStringTwo;
	String PostCode;
	/**
	 * Number of picks made so far; it is also the level sent with the next request.
	 */
	int mLevel=0;
	/**
	 * Set only by the second pick, so isChoose is true only once both names are chosen.
	 */
	boolean isShow=false;
	boolean isTwo=false;
	
	public ChooseCityPopupWindow(Context mContext) {
		this.mContext=mContext;
		httpUtil= ApiClient.getInstance(mContext);
		initPopupWindow();

	}
	/**请求指定上级地区下一层级的地区列表
	 * @param address 上级地区名称
	 * @param level 层级
	 */
	private void requestRegionList(final String address,int level){
		// Clears the previous adapter's rows before fetching. This is skipped on the first call,
		// when no adapter exists.
		if (mArea!=null) {
			mAreaAdapter.CleanData();
		}
		HashMap<String, Object> data = new HashMap<>();
		data.put("type", "GetRegionListByParent");
		data.put("parentName", address);
		data.put("level", level);
		httpUtil.getWithQuery(data, new LoggingCallback<Areabean>() {
			@Override
			public void onSuccess(Areabean Areabean) {
				int ret = Areabean.ret;
				// Only ret 0 updates the list; an empty result installs an empty adapter and
				// leaves the window open.
				if (ret == 0) {
					AreaList map = Areabean.obj;

					mArea = map.getRegionList();
					mAreaAdapter = new AreaAdapter(mContext,mArea);
					mAreaListView.setAdapter(mAreaAdapter);
					
					mAreaListView
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int arg2, long arg3) {
									// Trace: the first tap gives mLevel 1 and stores the first
									// name. The second gives 2, stores the second name, sets
									// isShow and dismisses.
									mLevel += 1;
									if (mLevel==1) {
										AreaStringOne=mAreaAdapter.getRegionName(arg2);

									}
									else if (mLevel==2) {										   
										isShow=true;
										AreaStringTwo=mAreaAdapter.getRegionName(arg2);
					    				ChooseCityPopupWindow.this.dismiss();
									}
		    						// This runs after either branch, so the second tap also
		    						// requests the children of the second pick at level 2 after
		    						// the dismiss call.
		    						requestRegionList(mAreaAdapter.getRegionName(arg2),mLevel);
									
								}
							});	
					mAreaAdapter.notifyDataSetChanged();
				}

			}

			// Failures are only handed to the superclass handler; the list stays cleared.
			@Override
			public void onError(Throwable t, boolean isJsonParseException) {
				super.onError(t, isJsonParseException);
			}
		});
	}
	
	/**
	 * Returns the first picked name, or null before any pick.
	 */
	public String CatchDataOne(){
		if (AreaStringOne!=null) {
			return AreaStringOne;
		}
		else {
			return null;
		}
		
	}
	
	public String CatchDataTwo(){
		if (AreaStringTwo!=null) {			
			return AreaStringTwo;
		}
		else {
			return null;
		}
		
	}
	
	public boolean isChoose(){
		return isShow;
	}
	
	private void initPopupWindow() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popupwindow_choose_area, null);		
		mAreaListView = (ListView) mMenuView.findViewById(R.id.area_list);
		imgBack=(ImageView) mMenuView.findViewById(R.id.imgback);
		BigLayout=(LinearLayout) mMenuView.findViewById(R.id.pop_layout);
		BigLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		requestRegionList(ParentName,mLevel);
		
		setContentView(mMenuView);  
        setWidth(LayoutParams.MATCH_PARENT);  
        setHeight(LayoutParams.MATCH_PARENT);  
        setFocusable(true); // 设置弹出窗体可点击  
        setAnimationStyle(R.style.Page_Albums);  
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);  
        ColorDrawable dw = new ColorDrawable(0xb0000000);  
        setBackgroundDrawable(dw);  
        // An up event left of the content layout's right edge closes the popup, and every touch
        // event is consumed.
        mMenuView.setOnTouchListener(new OnTouchListener() {  
  
            @Override  
            public boolean onTouch(View v, MotionEvent event) { 
                int right = mMenuView.findViewById(R.id.pop_layout).getRight();  
                int x = (int) event.getX();  
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (x < right) {  
                    	dismiss(); 
                    }  
                }  
                return true;  
            }  
        });  
	}

}
