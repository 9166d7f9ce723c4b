/*
 * Lets the user pick an address or estate name, using Baidu suggestion search as they type.
 * initclick creates the POI and suggestion searchers and registers this activity as their
 * listener; onCreate must call it before the first requestSuggestion. Results arrive in
 * onGetSuggestionResult, become JSON rows in mlist, and MyAdapter shows each row's "key". Tapping
 * a row returns "villagename", "lat" and "lon". btclick instead returns the typed text, but first
 * rejects it if TextHighlighter marks sensitive words. onDestroy releases both searchers.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.rental.AutoCompleteAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.TextHighlighter;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.ViewCache;

import java.util.List;

public class SelectedHouseAddressActivity extends BaseActivity implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener
{

	@Bind(R.id.lv_address)
	ListView lv_address;
	@Bind(R.id.ed_address)
	EditText ed_address;
	/**
	 * Starts empty so the adapter can render before any suggestion arrives.
	 */
	JSONArray mlist = new JSONArray();
	private MyAdapter adapter;

	private PoiSearch mPoiSearch = null;
	private SuggestionSearch mSuggestionSearch = null;
	private ArrayAdapter<String> sugAdapter = null;
	private AutoCompleteAdapter autoCompleteAdapter = null;
	/**
	 * This field is never read in this class.
	 */
	private List<LatLng> suggestLat;

	private TextHighlighter mKeywordFilter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_house_address);
		ButterKnife.bind(this);
		initTitle();

		mKeywordFilter = new TextHighlighter();
		// Runs one highlightText call on a background thread at startup, so the filter is
		// exercised before the user first presses btclick.
		new Thread(() -> {
			mKeywordFilter.highlightText("初始化");
		}).start();
		adapter = new MyAdapter();
		lv_address.setAdapter(adapter);
		initclick();
		// With type 1, the field is prefilled with the "address" extra, or with "city" when the
		// address is null or empty. The first search uses that text within the "region" extra. Any
		// other type searches by the region name itself.
		if (getIntent().getIntExtra("type", 0) == 1) {
			setTitle("地址/房源名");
			// This setText happens before initData adds the TextWatcher, so it does not fire a
			// second suggestion request.
			ed_address.setText(TextUtils.isEmpty(getIntent().getStringExtra("address"))
					? getIntent().getStringExtra("city") : getIntent().getStringExtra("address"));
			mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
					.keyword(ed_address.getText().toString() == "" ? getIntent().getStringExtra("city") : ed_address.getText().toString())
					.city(getIntent().getStringExtra("region")));
		}
		else {
			setTitle("小区名");
			mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
					.keyword(getIntent().getStringExtra("region"))
					.city(getIntent().getStringExtra("region")));
		}


		// The TextWatcher and the row-click handler are installed here, after the first search has
		// been issued.
		initData();
	}

	private void initclick()
	{
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);
		mSuggestionSearch = SuggestionSearch.newInstance();
		mSuggestionSearch.setOnGetSuggestionResultListener(this);

	}

	@Override
	public void onGetPoiResult(PoiResult poiResult)
	{

	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult)
	{
		// Any error code other than NO_ERROR shows a not-found toast. Otherwise the toast shows
		// name, address, then latitude and longitude.
		if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(getContext(), "抱歉，未找到结果", Toast.LENGTH_SHORT)
					.show();
		}
		else {
			Toast.makeText(
					getContext(),
					poiDetailResult.getName() + ": "
							+ poiDetailResult.getAddress()+poiDetailResult.getLocation().latitude+": "+poiDetailResult.getLocation().longitude,
					Toast.LENGTH_SHORT).show();
		}
	}


	@Override
	public void onPressRightButton()
	{
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult res)
	{
		// A null result or a null suggestion list leaves the current rows on screen.
		if (res == null || res.getAllSuggestions() == null) {
			return;
		}


		// The new list is built in full before being swapped into mlist, so the adapter never sees
		// a half-filled list.
		mapInfoList = new JSONArray();
		for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {

			// Suggestions without a key are dropped, because "key" is the text each row shows and
			// returns.
			if (info.key != null) {
				JSONObject object = new JSONObject();
				object.put("key", info.key);
				// "lat" holds the LatLng object, while "lat1" and "lon" hold plain numbers. They
				// hold an empty string when the suggestion has no point, which the row click then
				// returns as "".
				object.put("lat", info.pt);
				object.put("lat1", info.pt != null ? info.pt.latitude : "");
				object.put("lon", info.pt != null ? info.pt.longitude : "");
				object.put("city", info.city);
				mapInfoList.add(object);
			}
		}
		mlist = mapInfoList;
		adapter.notifyDataSetChanged();
	}

	private void initData()
	{

		ed_address.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
			{
				LogUtils.log("========before" + charSequence);
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
			{
				LogUtils.log("=============change" + charSequence);
				// Every keystroke starts a new search limited to the "region" extra. Each response
				// replaces the list regardless of which request it answers.
				mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
						.keyword(charSequence.toString())
						.city(getIntent().getStringExtra("region")));
			}

			@Override
			public void afterTextChanged(Editable editable)
			{

			}
		});

		lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
			{
				// The row position indexes mlist directly, which works because the adapter maps
				// position one-to-one onto mlist.
				Intent intent = new Intent();
				intent.putExtra("villagename", mlist.getJSONObject(i).getString("key"));
				intent.putExtra("lat", mlist.getJSONObject(i).getString("lat1"));
				intent.putExtra("lon", mlist.getJSONObject(i).getString("lon"));
				setResult(RESULT_OK, intent);
				finish();

			}
		});
	}

	@Override
	protected void onDestroy()
	{
		// Both searchers are destroyed before super.onDestroy, releasing the resources that
		// initclick created.
		mPoiSearch.destroy();
		mSuggestionSearch.destroy();
		super.onDestroy();
	}

	@Override
	public void onPressBackButton()
	{
		finish();
	}

	class MyAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			return mlist.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mlist.getJSONObject(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.item_address, null);
			}
			TextView txt_address_name = (TextView) ViewCache.findCachedView(convertView,
					R.id.txt_address_name);
			// Only the suggestion key is shown. The coordinates stay hidden in the row's JSON
			// object.
			txt_address_name.setText(mlist.getJSONObject(position).getString("key"));


			return convertView;
		}
	}

	/**
	 * The list being built by the latest onGetSuggestionResult call. It is the same object mlist
	 * points to once that call finishes.
	 */
	private JSONArray mapInfoList;


	public void btclick(View view)
	{
		// Sensitive words come back wrapped in <mgc> tags
		String result = mKeywordFilter.highlightHtml(ed_address.getText().toString());
		if (result.contains("<mgc>") || result.contains("</mgc>")) {
			// Putting the tagged text back into the field also fires the TextWatcher, which starts
			// a suggestion search for the tagged text.
			ed_address.setText(result);
			ToastUtils.showToast(getContext(), "不能包含敏感字符");
			return;
		}
		Intent intent = new Intent();
		// Unlike a list pick, this result carries no "lat" or "lon" extras, so the caller receives
		// only the typed name.
		intent.putExtra("villagename", ed_address.getText().toString());
		setResult(RESULT_OK, intent);
		finish();

	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult)
	{

	}
}
