/*
 * Shows a full-screen popup for picking an administrative region in up to three steps, each step
 * fetching from the server the child regions of the previous pick. The constructor builds the view
 * and at once requests the first list for the root parent at level 0. Each list tap raises mLevel,
 * stores the tapped name and requests the next level, until a third pick or an empty child list
 * closes the window. After dismissal, callers read whatever the taps have set through CatchData,
 * isTwoValue, the three name getters and getPostCode.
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
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.shop.AreaAdapter;
import com.nortator.smartapartment.dialog.LoadingDialog;
import com.nortator.smartapartment.entity.housekeeper.shop.Area;
import com.nortator.smartapartment.entity.housekeeper.shop.AreaList;
import com.nortator.smartapartment.entity.housekeeper.shop.Areabean;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.LoginHelper;
import com.nortator.smartapartment.utils.ApiClient;

import java.util.HashMap;
import java.util.List;

public class ChooseAreaPopupWindow extends PopupWindow{
	private Context mContext;
    private TextView mAreaText;
    private ListView mAreaListView;
    private ImageView imgBack;
    private LinearLayout BigLayout;
    private View mMenuView;
    LoadingDialog mLoadingDialog;
    ApiClient httpUtil;
    List<Area> mArea;
	AreaAdapter mAreaAdapter;
	/**
	 * Root parent name, sent with level 0 for the first request.
	 */
	String ParentName="中华人民共和国";
	String AreaStringOne;
	String AreaStringTwo;
	String AreaStringThree;
	String PostCode;
	/**
	 * Number of picks made so far; it is also the level sent with the next request, so the first
	 * tap requests level 1.
	 */
	int mLevel=0;
	/**
	 * Set on the first tap so the selected-path text view is made visible only once.
	 */
	boolean isShow=false;
	/**
	 * Set when a pick has no child regions, so the result consists of only the first two names.
	 */
	boolean isTwo=false;
	
	public ChooseAreaPopupWindow(Context mContext) {
		this.mContext=mContext;
		httpUtil= ApiClient.getInstance(mContext);
		mLoadingDialog = LoadingDialog.getInstance(mContext);
		initPopupWindow();

	}
	/**请求指定上级地区下一层级的地区列表
	 * @param address 上级地区名称
	 * @param level 层级
	 */
	private void requestRegionList(final String address,int level){
		mLoadingDialog.showDialog(mContext, false);
		// Empties the old adapter so the list shows nothing while loading. This is skipped on the
		// first call, when neither mArea nor the adapter exists yet.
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
				
				// Processing stops here when the ticket check on the response fails, before the
				// loading dialog is dismissed.
				if (!LoginHelper.checkLoginAndToken(mContext,Areabean.AuthTicket)) {
					return;
				}
				/** 加载接口， 数据获取成功 */
				if (mLoadingDialog != null) {
					mLoadingDialog.dismissDialog();
				}
				int ret = Areabean.ret;
				// Only ret 0 is handled; any other code leaves the list as it was cleared above.
				if (ret == 0) {
					AreaList map = Areabean.obj;
					// An empty child list means the previous pick has no lower level. The result
					// is marked as two-part and the window closes, so CatchData then joins only
					// the first two names.
					if (map.getRegionList().size()==0) {
						isTwo=true;
						CatchData();
						ChooseAreaPopupWindow.this.dismiss();
					}
					else {
						mArea = map.getRegionList();

						// Each fetched level installs a new adapter and a new click listener,
						// replacing the previous ones.
						mAreaAdapter = new AreaAdapter(mContext,mArea);
						mAreaListView.setAdapter(mAreaAdapter);

						mAreaListView
								.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(AdapterView<?> arg0,
											View arg1, int arg2, long arg3) {
										// Trace: the first tap makes mLevel 1 and stores the first
										// name. The second makes it 2, stores the name and
										// postcode and shows both names joined. The third makes it
										// 3 and takes the else branch, which stores the last name
										// and postcode and closes the window.
										mLevel += 1;
										if(mLevel<3){
											if (mLevel==1) {
												AreaStringOne=mAreaAdapter.getRegionName(arg2);
												mAreaText.setText(AreaStringOne);
											}
											if (mLevel==2) {
												AreaStringTwo=mAreaAdapter.getRegionName(arg2);
												PostCode=mAreaAdapter.getPostCode(arg2);
												mAreaText.setText(AreaStringOne+AreaStringTwo);
											}
				    						// The tapped name is read before requestRegionList
				    						// clears the current adapter, so the argument must be
				    						// evaluated first.
				    						requestRegionList(mAreaAdapter.getRegionName(arg2),mLevel);
				    						if (!isShow) {
												mAreaText.setVisibility(View.VISIBLE);
											    isShow=true;
											}
				    						
										}
										else {
											AreaStringThree=mAreaAdapter.getRegionName(arg2);
											PostCode=mAreaAdapter.getPostCode(arg2);
						    				ChooseAreaPopupWindow.this.dismiss();
										}
										// Redraws the current adapter, which on the request branch
										// has just been emptied by requestRegionList.
										mAreaAdapter.notifyDataSetChanged();
									}
								});	
					}
				}

			}

			@Override
			public void onError(Throwable t, boolean isJsonParseException) {
				super.onError(t, isJsonParseException);
				if (mLoadingDialog != null) {
					mLoadingDialog.dismissDialog();
				}
			}
		});
	}
	
	/**
	 * Returns two joined names when isTwo is set, or three when all three are non-null. Otherwise
	 * it returns null, e.g. before any pick, or after one or two picks when the window was closed
	 * by touch.
	 */
	public String CatchData(){
		if (isTwo) {
			String area=AreaStringOne+AreaStringTwo;
			return area;
		}
		else if (AreaStringOne!=null&&AreaStringTwo!=null&&AreaStringThree!=null) {
			String area=AreaStringOne+AreaStringTwo+AreaStringThree;
			return area;
		}
		else {
			return null;
		}
		
	}
	
	public boolean isTwoValue(){
		return isTwo;
	}
	
	public String AreaStringOne(){
		return AreaStringOne;
	}
	
	public String AreaStringTwo(){
		return AreaStringTwo;
	}
	
	public String AreaStringThree(){
		return AreaStringThree;
	}
	
	public String getPostCode(){
		return PostCode;
	}
	
	private void initPopupWindow() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popupwindow_choose_area, null);		
		mAreaListView = (ListView) mMenuView.findViewById(R.id.area_list);
		mAreaText=(TextView) mMenuView.findViewById(R.id.area);
		imgBack=(ImageView) mMenuView.findViewById(R.id.imgback);
		BigLayout=(LinearLayout) mMenuView.findViewById(R.id.pop_layout);
		BigLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		// The first request is sent before the content view is attached to the window.
		requestRegionList(ParentName,mLevel);
		
		setContentView(mMenuView);  
        setWidth(LayoutParams.MATCH_PARENT);  
        setHeight(LayoutParams.MATCH_PARENT);  
        setFocusable(true); // 设置弹出窗体可点击  
        setAnimationStyle(R.style.Page_Albums);  
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);  
        ColorDrawable dw = new ColorDrawable(0xb0000000);  
        setBackgroundDrawable(dw);  
        // An up event left of the content layout's right edge closes the popup, and returning true
        // consumes every touch event.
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
