/*
 * Runs a form for applying as a merchant or, when started with the Modify extra equal to 1, for
 * editing an existing application. In edit mode the screen fetches the stored record, copies it
 * into the string fields and from there into the edit boxes, and keeps the record id and charter
 * picture url. The charter picture is chosen through ChoosePicDialog and uploaded at once; the
 * returned url and the isUploadSuccess flag gate submission. Apply reads the boxes into the string
 * fields, validates them in order, then posts a new application or puts an edit, depending on
 * isModify. A GetMapInfo broadcast fills one address box, chosen by MapType.
 */
package com.nortator.smartapartment.ui.me.become;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.custom.CustomView;
import com.nortator.smartapartment.dialog.ChoosePicDialog;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.housekeeper.UploadPicBean;
import com.nortator.smartapartment.entity.me.become.MechantBean;
import com.nortator.smartapartment.entity.me.become.MerchantMsgBean;
import com.nortator.smartapartment.entity.me.become.MerchantMsgData;
import com.nortator.smartapartment.ui.housekeeper.MapPoiAddressActivity;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.ImageLoader;

import java.io.File;

/**
 * 商家申请
 */
public class BecomeBusinessActivity extends BaseActivity {
	@Bind(R.id.imgmessage)
	ImageView imgMessage;
	@Bind(R.id.custom_view)
	CustomView customView;
	@Bind(R.id.img_back)
	ImageView imgBack;
	@Bind(R.id.back_camera)
	ImageView backCamera;
	@Bind(R.id.title)
	TextView mTitle;
	@Bind(R.id.email_tip)
	TextView mEmailTip;// 邮箱提示
	@Bind(R.id.apply)
	TextView mApply;

	@Bind(R.id.business_name)
	EditText edBusinessName;
	@Bind(R.id.contact)
	EditText edContact;
	@Bind(R.id.business_mobile)
	EditText edBusinessMobile;
	@Bind(R.id.business_address)
	EditText edBusinessAddress;
	@Bind(R.id.legal_name)
	EditText edLegalName;
	@Bind(R.id.legal_mobile)
	EditText edLegalMobile;
	@Bind(R.id.legal_address)
	EditText edLegalAddress;
	@Bind(R.id.email)
	EditText edEmail;

	/**
	 * Snapshot of the form: getControlValue fills these from the boxes before validation, and
	 * getBusinessData fills them from the server before setControlValue copies them into the
	 * boxes.
	 */
	private String mBusinessName, mContact, mBusinessMobile, mBusinessAddress,
			mLegalName, mLegalMobile, mLegalAddress, mEmail;
	ChoosePicDialog mChoosePicDialog;
	/**
	 * Set only after an upload returns a url or a fetched record is loaded, even a record with no
	 * charter; apply refuses to submit until then.
	 */
	private boolean isUploadSuccess = false;
	/**
	 * Url sent as charter; it stays null until an upload succeeds or a fetched record has a
	 * non-empty charter.
	 */
	private String mDefaultPicurl;
	MerchantMsgData mMerchantMsgData;
	/**
	 * Chooses edit over create on submit; only getBusinessData sets it, on ret 0 with data, so the
	 * Modify extra alone does not switch modes.
	 */
	boolean isModify = false;
	/**
	 * Copied from the Modify intent extra, defaulting to 0; only the value 1 loads the existing
	 * record.
	 */
	int Modify = 0;
	int MapType = 1;// 1是商家地址2是法人地址
	/**
	 * Id of the fetched record, substituted into the edit url; it is empty until a fetch succeeds,
	 * and apply in edit mode shows an error toast while it is empty.
	 */
	String BusniessId = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ButterKnife.bind must run before initControl, which writes to the bound views; the
		// receiver registered here is removed in onDestroy.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_become_business);
		ButterKnife.bind(this);
		registerBroadcastReceiver();
		initControl();
	}

	public void registerBroadcastReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("GetMapInfo");
		registerReceiver(mBroadcastReceiver, intentFilter);
	}

	/**
	 * The picture dialog is created here on every start, because back_layout taps and
	 * onActivityResult both use mChoosePicDialog.
	 */
	public void initControl() {
		mTitle.setText("商家申请");
		imgMessage.setVisibility(View.GONE);
		Intent intent =getIntent();
		if (intent != null) {
			Modify = intent.getIntExtra("Modify", 0);
		}
		if (Modify == 1) {
			mApply.setText("修改商家信息");
			getBusinessData();
		}
		mEmailTip.setText(Html
				.fromHtml("<font color='#FF0000'>注：请填写有效邮箱地址，点击邮箱链接完成</font>"));
		CallPhotoDialog();

	}

	/**
	 * All five click ids share this handler, which tells them apart by view id.
	 */
	@OnClick({R.id.imgback, R.id.back_layout, R.id.img_top_map,
			R.id.img_bottom_map, R.id.apply })
	public void LayoutClick(View view) {
		switch (view.getId()) {
		case R.id.imgback:// 返回
			finish();
			break;
		case R.id.img_top_map:
			// MapType is set before the map opens so the later broadcast knows which address box
			// to fill.
			MapType = 1;// 表示点击的是商家的地址
			openActivity(MapPoiAddressActivity.class);
			break;
		case R.id.img_bottom_map:
			MapType = 2;// 表示点击的是法人的地址
			openActivity(MapPoiAddressActivity.class);
			break;
		case R.id.back_layout:// 营业执照
			mChoosePicDialog.show();
			break;
		case R.id.apply:
			// The checks run on trimmed values in a fixed order. The first failing check shows its
			// dialog and break leaves the switch, so only one message appears and nothing is sent.
			// For example, a filled name with a blank contact shows only the contact message.
			getControlValue();
			if (TextUtils.isEmpty(mBusinessName)) {
				SmartApplication.showDialog(
						BecomeBusinessActivity.this,
						getResources().getString(
								R.string.business_name_can_not_be_empty));
				break;
			}
			if (TextUtils.isEmpty(mContact)) {
				SmartApplication.showDialog(
						BecomeBusinessActivity.this,
						getResources().getString(
								R.string.business_contact_can_not_be_empty));
				break;
			}
			if (TextUtils.isEmpty(mBusinessMobile)) {
				SmartApplication.showDialog(
						BecomeBusinessActivity.this,
						getResources().getString(
								R.string.business_phone_can_not_be_empty));
				break;
			}
			if (TextUtils.isEmpty(mBusinessAddress)) {
				SmartApplication.showDialog(
						BecomeBusinessActivity.this,
						getResources().getString(
								R.string.business_address_can_not_be_empty));
				break;
			}
			if (TextUtils.isEmpty(mLegalName)) {
				SmartApplication.showDialog(
						BecomeBusinessActivity.this,
						getResources().getString(
								R.string.legal_person_name_can_not_be_empty));
				break;
			}
			if (TextUtils.isEmpty(mLegalMobile)) {
				SmartApplication.showDialog(
						BecomeBusinessActivity.this,
						getResources().getString(
								R.string.legal_person_phone_can_not_be_empty));
				break;
			}
			if (TextUtils.isEmpty(mLegalAddress)) {
				SmartApplication.showDialog(
						BecomeBusinessActivity.this,
						getResources().getString(
								R.string.legal_person_address_can_not_be_empty));
				break;
			}
			if (TextUtils.isEmpty(mEmail)) {
				SmartApplication.showDialog(
						BecomeBusinessActivity.this,
						getResources().getString(
								R.string.legal_person_email_can_not_be_empty));
				break;
			}
			if (!PhoneUtils.isEmail(mEmail)) {
				SmartApplication.showDialog(BecomeBusinessActivity.this, "请输入正确的邮箱");
				break;
			}
			// Submission also needs a charter picture that was either uploaded or loaded with the
			// record.
			if (!isUploadSuccess) {
				SmartApplication.showDialog(
						BecomeBusinessActivity.this,
						getResources().getString(R.string.pic_is_upload_success));
				break;
			}
			// In edit mode an empty id blocks the request rather than falling back to a new
			// application.
			if (isModify) {
				if (!BusniessId.equals("")) {// 执行修改
					ModifyBusiness();
				} else {
					mOtherUtils.showToast("商家信息异常");
				}
			} else {
				BecomeBusiness();
			}
			break;
		}
	}

	/**
	 * 企业申请
	 */
	public void BecomeBusiness() {
		// The body uses the same nine keys as ModifyBusiness, filled from the validated fields and
		// the charter url.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("merchantname", mBusinessName);
		jsonObject.put("contact", mContact);
		jsonObject.put("phone", mBusinessMobile);
		jsonObject.put("address", mBusinessAddress);
		jsonObject.put("corporationname", mLegalName);
		jsonObject.put("corporationphone", mLegalMobile);
		jsonObject.put("corporationaddress", mLegalAddress);
		jsonObject.put("email", mEmail);
		jsonObject.put("charter", mDefaultPicurl);
		httpUtil.postJson("merchant",
				jsonObject.toString(), new LoggingCallback<MechantBean>() {
					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
						// The loading dialog is shown from the progress callback rather than
						// before the call, and is dismissed on both success and error.
						mLoadingDialog.show(BecomeBusinessActivity.this, false);
					}

					@Override
					public void onSuccess(MechantBean mechantBean) {
						// A ret of 0 means success, and confirming the dialog closes the screen.
						// Any other ret shows the server's msg and leaves the form open for
						// another try.
						if (mechantBean.ret == 0) {
							new SingleDialog(BecomeBusinessActivity.this,
									"商家信息提交成功，请留意审核通知") {

								@Override
								public void EnsureEvent() {
									dismiss();
									finish();
								}
							}.show();
						} else {
							mOtherUtils.showToast(mechantBean.msg);
						}
						if (mLoadingDialog != null) {
							mLoadingDialog.dismiss();
						}
					}

					@Override
					public void onError(Throwable t, boolean isOnCallback) {
						super.onError(t, isOnCallback);
						if (mLoadingDialog != null) {
							mLoadingDialog.dismiss();
						}
					}

				});
	}

	/**
	 * 营业执照上传
	 */
	private void CallPhotoDialog() {
		// The callback previews the chosen image in imgBack, shows the progress view and hides the
		// camera icon before the upload starts.
		mChoosePicDialog = new ChoosePicDialog(BecomeBusinessActivity.this) {

			@Override
			public void onCallBack(String imgPath) {
				customView.setVisibility(View.VISIBLE);
				backCamera.setVisibility(View.GONE);
				ImageLoader.loadImage(BecomeBusinessActivity.this, imgPath,
						imgBack);
				UploadPic(imgPath);
			}
		};
	}

	/**
	 * 上传图片到服务器
	 */
	private void UploadPic(String picUri) {
		httpUtil.uploadFile("uploadpic", new File(picUri),
				new LoggingCallback<UploadPicBean>() {
					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
						if (total != 0) {
							// Progress is current divided by one percent of total. For example,
							// total 20000 and current 5000 give bfb 200 and jdt 25.
							long bfb = total / 100;
							int jdt = (int) (current / bfb);// 进度条
							customView.setProgress(jdt);
						}
					}

					@Override
					public void onSuccess(UploadPicBean uploadPicBean) {
						mLoadingDialog.dismiss();
						// A reply without data counts as failure, leaving isUploadSuccess and any
						// earlier url unchanged.
						if (uploadPicBean.data == null) {
							mOtherUtils.showToast("上传失败");
							return;
						}
						mDefaultPicurl = uploadPicBean.data.fileurl;
						mOtherUtils.showToast("上传成功");
						// Hiding the progress view marks completion; on error it stays visible and
						// the flag is not changed.
						isUploadSuccess = true;
						customView.setVisibility(View.GONE);
					}

					@Override
					public void onError(Throwable t, boolean isOnCallback) {
						super.onError(t, isOnCallback);
						mOtherUtils.showToast("上传失败");
					}
				});
	}

	/**
	 * 获取商家的信息
	 */
	public void getBusinessData() {
		// The dialog is shown before the request and dismissed in both callbacks.
		mLoadingDialog.show(BecomeBusinessActivity.this, false);
		httpUtil.getRequest("merchant/get_info",
				new LoggingCallback<MerchantMsgBean>() {

					@Override
					public void onSuccess(MerchantMsgBean merchantMsgBean) {
						if (mLoadingDialog != null) {
							mLoadingDialog.dismiss();
						}
						if (merchantMsgBean.ret == 0) {
							mMerchantMsgData = merchantMsgBean.data;
							if (mMerchantMsgData != null) {
								// Each value goes into the string fields first and reaches the
								// boxes only through setControlValue at the end.
								BusniessId = mMerchantMsgData.id;
								mBusinessName = mMerchantMsgData.merchantname;
								mContact = mMerchantMsgData.contact;
								mBusinessMobile = mMerchantMsgData.phone;
								mBusinessAddress = mMerchantMsgData.address;
								mLegalName = mMerchantMsgData.corporationname;
								mLegalMobile = mMerchantMsgData.corporationphone;
								mLegalAddress = mMerchantMsgData.corporationaddress;
								mEmail = mMerchantMsgData.email;
								if (!TextUtils
										.isEmpty(mMerchantMsgData.charter)) {
									ImageLoader
											.loadImage(BecomeBusinessActivity.this,
													mMerchantMsgData.charter,
													imgBack);
									backCamera.setVisibility(View.GONE);
									mDefaultPicurl = mMerchantMsgData.charter;
								}
								// This flag is set even when the record has no charter, so an edit
								// can be submitted without uploading a picture again.
								isUploadSuccess = true;
								isModify = true;
								setControlValue();
							}

						} else {
							mOtherUtils.showToast(merchantMsgBean.msg);
						}
					}

					@Override
					public void onError(Throwable t, boolean isOnCallback) {
						super.onError(t, isOnCallback);
						if (mLoadingDialog != null) {
							mLoadingDialog.dismiss();
						}
					}
				});
	}

	/**
	 * 修改商家信息
	 */
	public void ModifyBusiness() {
		mLoadingDialog.show(BecomeBusinessActivity.this, false);
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("merchantname", mBusinessName);
		jsonObject.put("contact", mContact);
		jsonObject.put("phone", mBusinessMobile);
		jsonObject.put("address", mBusinessAddress);
		jsonObject.put("corporationname", mLegalName);
		jsonObject.put("corporationphone", mLegalMobile);
		jsonObject.put("corporationaddress", mLegalAddress);
		jsonObject.put("email", mEmail);
		jsonObject.put("charter", mDefaultPicurl);
		// For example, BusniessId "42" gives merchant/edit/42, which is sent as a PUT with the
		// JSON body.
		String url = "merchant/edit/{id}".replace("{id}", BusniessId);
		httpUtil.putJson(url,
				jsonObject.toJSONString(),
				new LoggingCallback<CommonResponse>() {

					@Override
					public void onSuccess(CommonResponse commonResponse) {
						if (mLoadingDialog != null) {
							mLoadingDialog.dismiss();
						}
						// Like BecomeBusiness, this checks ret before showing the success
						// dialog.
						if (commonResponse.ret == 0) {
							new SingleDialog(BecomeBusinessActivity.this,
									"商家信息提交成功，请留意审核通知") {

								@Override
								public void EnsureEvent() {
									dismiss();
									finish();
								}
							}.show();
						} else {
							mOtherUtils.showToast(commonResponse.msg);
						}
					}

					@Override
					public void onError(Throwable t, boolean isOnCallback) {
						super.onError(t, isOnCallback);
						if (mLoadingDialog != null) {
							mLoadingDialog.dismiss();
						}
					}

				});
	}

	/**
	 * 读取编辑框的值
	 **/
	public void getControlValue() {
		// Values are trimmed, so a box holding only spaces counts as empty in the apply checks.
		mBusinessName = edBusinessName.getText().toString().trim();
		mContact = edContact.getText().toString().trim();
		mBusinessMobile = edBusinessMobile.getText().toString().trim();
		mBusinessAddress = edBusinessAddress.getText().toString().trim();
		mLegalName = edLegalName.getText().toString().trim();
		mLegalMobile = edLegalMobile.getText().toString().trim();
		mLegalAddress = edLegalAddress.getText().toString().trim();
		mEmail = edEmail.getText().toString().trim();
	}

	/** 将商家信息获取到的值赋值到每个编辑框上 **/
	public void setControlValue() {
		// Writes the fetched values into the boxes; a later apply reads them back with
		// getControlValue, so the user's edits replace them.
		edBusinessName.setText(mBusinessName);
		edContact.setText(mContact);
		edBusinessMobile.setText(mBusinessMobile);
		edBusinessAddress.setText(mBusinessAddress);
		edLegalName.setText(mLegalName);
		edLegalMobile.setText(mLegalMobile);
		edLegalAddress.setText(mLegalAddress);
		edEmail.setText(mEmail);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are passed on to mChoosePicDialog, which initControl created before any click
		// could open it.
		mChoosePicDialog.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 定位成功后接收广播
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the address extra is used, and when it is missing nothing changes. MapType 1
			// fills the merchant address; any other value fills the legal person's address.
			if (action.equals("GetMapInfo")) {
				String mCity = intent.getStringExtra("address");
				if (mCity != null) {
					if (MapType == 1) {
						edBusinessAddress.setText(intent
								.getStringExtra("address"));
					} else {
						edLegalAddress.setText(intent
								.getStringExtra("address"));
					}
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering matches the registration in onCreate, so the receiver does not outlive the
		// activity.
		unregisterReceiver(mBroadcastReceiver);
	}
}
