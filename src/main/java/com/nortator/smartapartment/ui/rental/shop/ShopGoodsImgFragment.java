/*
 * Shows one product's description, parameters or packing and after-sale text in a web view, with a
 * radio group switching between them. When the view is created it binds the views, reads the
 * product id from the host activity, sets up the listeners and posts a form request. The success
 * callback stores the three HTML texts and loads the description first. Each load restyles
 * embedded tags to full width, prepends a font-size style and loads the result as inline HTML. A
 * touch listener records gesture offsets and, while the description tab is active, the scroll
 * position when the finger lifts.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseFragment;
import com.nortator.smartapartment.custom.ProgressWebView;
import com.nortator.smartapartment.entity.housekeeper.shop.GoodsInfo;
import com.nortator.smartapartment.entity.housekeeper.shop.GoodsInfobean;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.LoginHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ShopGoodsImgFragment extends BaseFragment{
	
	@Bind(R.id.web_img)      ProgressWebView web_Site;
	@Bind(R.id.img_layout)   RadioGroup      mImgLayout;

	String   GoodsContent; 
	String ParameterContent; 
	String  mAfterSale;
	int    GeneralId;
	boolean isJump=true;
	float  DownX,DownY,moveX,moveY,FirstY,SecondY;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shop_goods_img,container,false);
		// Binding must come before initControl, because the listeners and the web view are reached
		// through these fields.
		ButterKnife.bind(this,view);
		// The host must be a ShopGoodsDetailsActivity, or this cast throws.
		GeneralId = ((ShopGoodsDetailsActivity) getActivity()).getGeneralId();
		initControl();
		return view;
	}
	@SuppressWarnings("deprecation")
	private void initWebControl(String Content) { 
		// Runs on every tab switch, so the client and settings are set again before each load.
		web_Site.setWebViewClient(new ShopWebViewClient());  
		WebSettings settings = web_Site.getSettings();
		settings.setTextSize(WebSettings.TextSize.LARGER);  
		settings.setDisplayZoomControls(false);  // 隐藏缩放控件否则网页有放大按钮
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setDomStorageEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Cached resources are used whenever present, even if expired, and the network only when
		// nothing is cached.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); 
		web_Site.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);//滚动条风格，不给滚动条留空间，滚动条覆盖在网页上
		// The patterns hold no regex metacharacters, so they match literally, and only for
		// lowercase tags followed by a space. For example, "<img src=a>" becomes "<img
		// style=\"width:100%;height:auto\"src=a>".
		String h5html= Content.replaceAll("<img ", "<img style=\"width:100%;height:auto\"")
				.replaceAll("<iframe ", "<iframe style=\"width:100%;height:50%\"")
				.replaceAll("<table ", "<table style=\"width:100%;height:100%\"");
		loadData(h5html);
	}
	
	private void loadData(String h5html) {
		String css="<style>body{font-size:24px;}</style>";
		String content= css+h5html;
		// With a null base URL, relative links in the content have no site to resolve against.
		web_Site.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		// Loading is asynchronous, so this reads the scroll offset before the new content is laid
		// out.
		SecondY=web_Site.getScrollY();
	}
	///加载H5 页面
	private class ShopWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// This runs after every finished load, whichever tab requested it, and calls a page
			// function named showWebContent.
			if(!TextUtils.isEmpty(GoodsContent)){
				// 转义后放入 JS 字符串字面量
				String escaped=GoodsContent.replace("\\","\\\\").replace("'","\\'")
						.replace("\n","\\n").replace("\r","\\r");
				// A quote in "it's" becomes "it\'s", so it stays inside the single-quoted argument
				// instead of ending it.
				view.loadUrl("javascript:showWebContent"+"('"+escaped+"')");
			}
		}
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every navigation stays in this web view, and returning true marks the URL as handled
			// here.
			view.loadUrl(url);
			return true;
		}
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any certificate error aborts that load.
			handler.cancel();
		}
		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			return super.shouldOverrideKeyEvent(view, event);
		}
	}
  private void getGoodsDetails(int GeneralId) { 
	  HashMap<String, Object> map = new HashMap<>();
	  map.put("type", "GetProductInfo");
	  map.put("generalid", GeneralId);
	  map.put("relative", 0);
		httpUtil.postForm(map, new LoggingCallback<GoodsInfobean>(){
		@Override
		public void onSuccess(GoodsInfobean goodsinfobean) {
			// If the login or token check fails, the callback stops before any content is stored
			// or loaded.
			if(!LoginHelper.checkLoginAndToken(getActivity(), goodsinfobean.AuthTicket))return;
			// Any ret other than 0 leaves the stored texts unchanged and loads nothing.
			if(goodsinfobean.ret==0){
				GoodsInfo mGoodsInfo=goodsinfobean.obj;
				GoodsContent=mGoodsInfo.ProductExplain;///商品描述
				ParameterContent=mGoodsInfo.ProductParameter;///商品参数
				// Empty parts are skipped; if both are empty this stays empty and its placeholder is used.
				mAfterSale=TextUtils.isEmpty(mGoodsInfo.PackingList)?mGoodsInfo.AfterSale:TextUtils.isEmpty(mGoodsInfo.AfterSale)?mGoodsInfo.PackingList:mGoodsInfo.PackingList+"<br/>"+mGoodsInfo.AfterSale;///包装售后
				// The radio group's checked state is not changed here.
				initWebControl(!TextUtils.isEmpty(GoodsContent)?GoodsContent:"暂无商品介绍");///第一次是商品描述
				}
		}
		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			super.onError(ex, isOnCallback);

		}
		});
	}
  ///初始化控件
	private void  initControl(){
		// The listeners are set before the request, so a tab chosen before the response arrives
		// shows its placeholder.
		mImgLayout.setOnCheckedChangeListener(RadioImageClickListener);
		web_Site.setOnTouchListener(OnPullUpTouchListener);
		getGoodsDetails(GeneralId);
	}
	public  RadioGroup.OnCheckedChangeListener RadioImageClickListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The null or empty test falls back to placeholder text. Only the description tab
			// leaves isJump true, and ids not listed do nothing.
			switch (checkedId){
			case R.id.introduction://商品描述
				isJump=true;
				String GoodsExplain=GoodsContent!=null&&GoodsContent.equals("")==false?GoodsContent:"暂无商品介绍";
				initWebControl(GoodsExplain);
				break;
			case R.id.parameter://商品参数
				isJump=false;
				String GoodsParamter=ParameterContent!=null&&ParameterContent.equals("")==false?ParameterContent:"暂无规格参数";
			    initWebControl(GoodsParamter);
				break;
			case R.id.after_sale://售后服务
				isJump=false;
				String AfterListSale=mAfterSale!=null&&mAfterSale.equals("")==false?mAfterSale:"暂无包装售后";
				initWebControl(AfterListSale);
				break;
			 }
		}
	};
	private  View.OnTouchListener OnPullUpTouchListener =new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent ev) {
	    	// Returning false leaves the event unconsumed, so the web view still scrolls and zooms
	    	// normally.
	    	switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				DownX = ev.getX(); // 获取按下的X坐标
				DownY = ev.getY(); // /获取按下的Y坐标
			break;
			case MotionEvent.ACTION_MOVE:
				moveX = ev.getX() - DownX; // 获取移动的X坐标
				moveY = ev.getY() - DownY; // /获取移动的Y坐标
			break;
			case MotionEvent.ACTION_UP:
				// FirstY is only updated while the description tab is showing.
				if(isJump){
					   FirstY=web_Site.getScrollY();
				}
			break;
			default:
			break;
			}
			return false;
		}	           	
	};
	public void onWebViewPause() {
		super.onPause();
	   try {
	     	if(web_Site!=null){
				// The no-argument onPause is looked up by name on the runtime class, and any
				// reflection failure is printed and then ignored.
				Method pause = web_Site.getClass().getMethod("onPause");
				pause.invoke(web_Site, (Object[])null);
			}
	   } catch (IllegalAccessException e) {
			e.printStackTrace();
	   } catch (InvocationTargetException e) {
			e.printStackTrace();
	   } catch (NoSuchMethodException e) {
			e.printStackTrace();
	   }
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers a view that was never bound. Child views are removed and the view
		// is hidden before destroy releases it.
		if(web_Site!=null){
			web_Site.removeAllViews();
		    web_Site.setVisibility(View.GONE);
		    web_Site.destroy();
			}
	}
}
