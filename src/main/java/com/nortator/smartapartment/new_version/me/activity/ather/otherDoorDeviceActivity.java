/*
 * Lists the door-control devices bound to the record whose id comes in the intent's "id" extra,
 * and lets the user add, rename or delete them. getData fetches the list into mlist. MyAdapter
 * reads mlist directly, so each add, rename or delete success callback calls getData again to
 * refresh the rows. Adding starts from a footer button and its dialog. Renaming and deleting start
 * from per-row buttons whose tags hold the row position. Tapping a row's name opens
 * OtherDoorMainActivity for that door.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.DeleteDeviceDoorDialog;
import com.nortator.smartapartment.dialog.Device_Door_dialog;
import com.nortator.smartapartment.dialog.UpdateDoorDeviceDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.ViewCache;

import okhttp3.Call;

/*
绑定门禁设备
 */
public class otherDoorDeviceActivity extends BaseActivity {

	@Bind(R.id.lv_door)
	ListView lv_door;
	/**
	 * Starts as an empty array so getCount returns 0 before the first response arrives; getData
	 * replaces the whole array rather than appending to it.
	 */
	JSONArray mlist=new JSONArray();
	private MyAdapter adapter;
	/**
	 * Each dialog is kept in a field so the request callback started from it can dismiss it after
	 * success.
	 */
	Device_Door_dialog device_door_dialog;

	DeleteDeviceDoorDialog deleteDeviceDoorDialog;


	UpdateDoorDeviceDialog updateDoorDeviceDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_door_device);
		// Must run before initView, which reads lv_door.
		ButterKnife.bind(this);
		initTitle();
		setTitle("智能门禁");
		initView();
		// Runs after initView because its callback calls adapter.notifyDataSetChanged, and adapter
		// is created there.
		getData();
	}


	/**
	 * The placeholder is added beside the list and starts GONE. getData shows it beside the list,
	 * which keeps its footer, whenever there are no rows.
	 */
	private  void  empty(){
		View RlEmpty =LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data,null);
		RlEmpty.setVisibility(View.GONE);
		((ViewGroup) lv_door.getParent()).addView(RlEmpty);
		lv_door.setEmptyView(RlEmpty);//若无数据则显示该空布局
	}


	private void  initView(){
		View view=LayoutInflater.from(getContext()).inflate(R.layout.foot_add_door,null);
		Button btn_add=(Button)view.findViewById(R.id.btn_add);
		btn_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				device_door_dialog=new Device_Door_dialog(getContext(),""){
					@Override
					public void EnsureEvent(String imei,String doorname) {
						super.EnsureEvent(imei,doorname);
						// The loading dialog stays up until one of the two callbacks dismisses it.
						// On success the list is refetched and the add dialog is closed; on error
						// only a toast is shown.
						otherDoorDeviceActivity.this.mLoadingDialog.showDialog(getContext());
						JSONObject json=new JSONObject();
						json.put("imei",imei);
						json.put("doorname",doorname);
						// The device is bound under the intent's "id", with a body of the form
						// {"imei":...,"doorname":...}.
						Log.e("abc","smartdevice/add/doorcontrol/"+getIntent().getStringExtra("id")+json.toJSONString());
						HttpClient.post2("smartdevice/add/doorcontrol/"+getIntent().getStringExtra("id"), json.toJSONString(), new BaseCallback() {
							@Override
							public void onSuccess(JSONObject json) {
								ToastUtils.showToast(getContext(),"绑定成功");
								getData();
								otherDoorDeviceActivity.this.mLoadingDialog.dismissDialog();
								device_door_dialog.dismiss();
							}

							@Override
							public void onError(Call call, String errorMsg) {
								ToastUtils.showToast(getContext(),errorMsg);
								otherDoorDeviceActivity.this.mLoadingDialog.dismissDialog();
							}
						});
					}
				};
				device_door_dialog.show();
			}
		});
		// The intent must carry an "Identity" string. The placeholder is installed only when it is
		// not "2"; otherwise getEmptyView stays null, which getData checks for.
		if(!getIntent().getStringExtra("Identity").equals("2")){
			empty();
		}
		adapter=new MyAdapter();
		lv_door.setAdapter(adapter);
		lv_door.addFooterView(view);
	}


	private void getData() {
		HttpClient.get("smartdevice/get/doorcontrol/"+getIntent().getStringExtra("id"), new BaseCallback() {
			@Override
			public void onSuccess(JSONObject json) {
				Log.e("abc","json=="+json.toJSONString());
				// Swapping the array reference is enough, because every adapter method reads the
				// mlist field on each call.
				mlist=json.getJSONArray("list");
				adapter.notifyDataSetChanged();
				// The check is needed because the placeholder exists only for some identities. For
				// example, 0 rows makes it VISIBLE and 3 rows makes it GONE.
				if(lv_door.getEmptyView()!=null){
					lv_door.getEmptyView().setVisibility(mlist.size()==0?View.VISIBLE:View.GONE);
				}
			}

			@Override
			public void onError(Call call, String errorMsg) {
				ToastUtils.showToast(getContext(),errorMsg);
			}

		});
	}

	@Override
	public void onPressRightButton() {

	}

	@Override
	public void onPressBackButton() {
		finish();
	}


	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Counts data rows only; the footer add button is not part of this count.
			return mlist.size();
		}

		@Override
		public boolean isEmpty() {
			// Keeps the list and its footer add button shown while there are no rows.
			return false;
		}

		@Override
		public Object getItem(int i) {
			return mlist.getJSONObject(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int i, View view, ViewGroup viewGroup) {
			// Recycled rows get fresh tags and listeners on every call, so a reused view acts on
			// its current position, not its previous one.
			if(view==null){
				view= LayoutInflater.from(getContext()).inflate(R.layout.item_device_door,null);
			}
			TextView txt_name=ViewCache.findCachedView(view,R.id.txt_name);
			// The position is stored in the tag and read back at click time, so the listener does
			// not rely on the captured i.
			txt_name.setTag(i);

			txt_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(getContext(),OtherDoorMainActivity.class);
					intent.putExtra("title",mlist.getJSONObject((Integer) v.getTag()).getString("doorname"));
					intent.putExtra("doorid",mlist.getJSONObject((Integer) v.getTag()).getString("doorid"));
					// getIntValue yields 0 when passwordstatus is missing from the row.
					intent.putExtra("passwordstatus",mlist.getJSONObject((Integer) v.getTag()).getIntValue("passwordstatus"));
					startActivity(intent);
				}
			});
			txt_name.setText(mlist.getJSONObject(i).getString("doorname"));
			TextView img_delect=ViewCache.findCachedView(view,R.id.img_activity_item_delete);
			img_delect.setTag(i);
			img_delect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					deleteDeviceDoorDialog=new DeleteDeviceDoorDialog(getContext(),""){
						@Override
						public void EnsureEvent(String phone, String code) {
							// Only the dialog's code value goes into the request body.
							super.EnsureEvent(phone,code);
							mLoadingDialog.showDialog(getContext());
							JSONObject json=new JSONObject();
							json.put("code",code);
							// The door to delete is found through the tapped button's tag when the
							// dialog is confirmed, so the request uses that row's doorid.
							HttpClient.post2("smartdevice/delete/doorcontrol/"+mlist.getJSONObject((Integer) v.getTag()).getString("doorid"), json.toJSONString(), new BaseCallback() {
								@Override
								public void onSuccess(JSONObject json) {
									mLoadingDialog.dismissDialog();
									deleteDeviceDoorDialog.dismiss();
									getData();
									ToastUtils.showToast(getContext(),"删除成功");
								}

								@Override
								public void onError(Call call, String errorMsg) {
									ToastUtils.showToast(getContext(),errorMsg);
									mLoadingDialog.dismissDialog();
								}
							});
						}
					};
					deleteDeviceDoorDialog.show();
				}
			});
			TextView txt_update_name=ViewCache.findCachedView(view,R.id.txt_update_name);
			txt_update_name.setTag(i);
			txt_update_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					updateDoorDeviceDialog=new UpdateDoorDeviceDialog(getContext()){
						@Override
						public void EnsureEvent(String doorname) {
							super.EnsureEvent(doorname);
							otherDoorDeviceActivity.this.mLoadingDialog.showDialog(getContext());
							JSONObject json=new JSONObject();
							json.put("doorname",doorname);
							// Renames by the row's doorid, which is looked up through the tag of
							// the tapped button.
							HttpClient.post2("smartdevice/update/doorcontrol/"+mlist.getJSONObject((Integer) v.getTag()).getString("doorid"), json.toJSONString(), new BaseCallback() {
								@Override
								public void onSuccess(JSONObject json) {
									otherDoorDeviceActivity.this.mLoadingDialog.dismissDialog();
									updateDoorDeviceDialog.dismiss();
									getData();
									ToastUtils.showToast(getContext(),"修改成功");
								}

								@Override
								public void onError(Call call, String errorMsg) {
									ToastUtils.showToast(getContext(),errorMsg);
									otherDoorDeviceActivity.this.mLoadingDialog.dismissDialog();
								}
							});
						}
					};
					updateDoorDeviceDialog.show();

				}
			});
			return view;
		}
	}

}
