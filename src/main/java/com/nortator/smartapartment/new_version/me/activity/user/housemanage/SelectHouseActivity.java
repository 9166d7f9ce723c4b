/*
 * Lists houses fetched from the server with a checkbox each, and returns the user's selection to
 * the caller. getdata picks an endpoint from the "type" extra and fills mlist, marking every entry
 * unchecked with an "ischeck" flag. SelectAdapter renders each row from mlist and writes checkbox
 * taps back into that same flag. all_check_click sets every flag true. querenclick collects the
 * flagged entries and stores them as a JSON string in SpUtils under "selecthouse"; the result
 * intent carries only "typestatus".
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.activeandroid.util.Log;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.ViewCache;

import okhttp3.Call;

/**
 * 选择房源
 */
public class SelectHouseActivity extends BaseActivity
{
	@Bind(R.id.lv_house)
	ListView lv_house;

	/**
	 * The house list the adapter reads directly. getdata replaces it wholesale, so the adapter
	 * must reach it through this field rather than a saved copy.
	 */
	private JSONArray mlist;
	private SelectAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selsect_house);
		ButterKnife.bind(this);
		initTitle();
		setTitle("选择房源");
		mlist = new JSONArray();
		adapter = new SelectAdapter();
		lv_house.setAdapter(adapter);
		getdata();
	}

	public void all_check_click(View view)
	{
		// An empty list makes this a no-op, and the refresh then redraws nothing.
		for (int i = 0; i < mlist.size(); i++) {
			mlist.getJSONObject(i).put("ischeck", true);
		}

		adapter.notifyDataSetChanged();
	}

	public void querenclick(View view)
	{
		JSONArray array = new JSONArray();
		// For example, with three houses where only the second is checked, array holds just that
		// one JSON object.
		for (int i = 0; i < mlist.size(); i++) {
			if (mlist.getJSONObject(i).getBooleanValue("ischeck")) {
				array.add(mlist.getJSONObject(i));
			}
		}

		// Nothing is returned and the screen stays open until at least one house is checked.
		if (array.size() == 0) {
			ToastUtils.showToast(getContext(), "请选择房源");

			return;
		}
		Intent intent = new Intent();
		// The chosen houses travel through shared preferences instead of this intent. The caller
		// is expected to read "selecthouse" after seeing RESULT_OK.
		intent.putExtra("typestatus", 1);
		setResult(RESULT_OK, intent);
		SpUtils.putString(getContext(), "selecthouse", array.toJSONString());
		finish();
	}

	public void cancel_click(View view)
	{
		finish();
	}

	class SelectAdapter extends BaseAdapter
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
			// Rows are recycled, so the checkbox state and the text below are reset on every bind
			// rather than only on inflation.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.item_select_house, null);
			}
			CheckBox cb_check = (CheckBox) ViewCache.findCachedView(convertView,
					R.id.cb_check);
			if (mlist.getJSONObject(position).getBooleanValue("ischeck")) {
				cb_check.setChecked(true);
			}
			else {
				cb_check.setChecked(false);
			}

			// The position is stored on the checkbox so the click listener updates the row this
			// view currently shows, even after the view has been recycled for another position.
			cb_check.setTag(position);

			cb_check.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					if (((CheckBox) v).isChecked()) {
						mlist.getJSONObject((int) v.getTag()).put("ischeck",
								true);
					}
					else {
						mlist.getJSONObject((int) v.getTag()).put("ischeck",
								false);
					}
					// Redrawing after the flag changes keeps the visible checkbox in step with
					// mlist.
					adapter.notifyDataSetChanged();
				}
			});

			TextView txt_housename = (TextView) ViewCache.findCachedView(convertView,
					R.id.txt_house_name);

			txt_housename.setText(mlist.getJSONObject(position).getString(
					("title")));

			return convertView;
		}

	}

	/**
	 * The "type" extra defaults to 0, which requests "newapartment/getadded". Any other value
	 * requests "newapartment/two/getlist".
	 */
	private void getdata()
	{
		HttpClient.get(getIntent().getIntExtra("type", 0) == 0
				? "newapartment/getadded"
				: "newapartment/two/getlist", new BaseCallback()
				{

					@Override
					public void onSuccess(JSONObject response)
					{
						Log.e("abc", response.toJSONString());
						// The server's "list" array replaces mlist, and each entry then gets
						// "ischeck" false. Any selection made before the response arrives is
						// therefore discarded.
						mlist = response.getJSONArray("list");
						for (int i = 0; i < mlist.size(); i++) {
							mlist.getJSONObject(i).put("ischeck", false);
						}
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onError(Call call, String errorMsg)
					{
						// On failure mlist keeps its previous contents, empty on first load, and
						// only the error text is shown.
						ToastUtils.showToast(getContext(), errorMsg);
					}
				});
	}
	
	@Override
	public void onPressBackButton()
	{
		finish();
	}
	
	@Override
	public void onPressRightButton()
	{
	}
	
}
