/*
 * Lets the user create a delivery address or edit an existing one, then submits it to the server.
 * onCreate inflates and binds the layout, then calls initControl, which prefills the fields from
 * the intent extras when isNew is false. LayoutClick handles the clicks: a contact picker whose
 * result arrives in onActivityResult, an area popup whose dismissal sets Province, City, Area and
 * StringCode, a default-address toggle, a back button, and submit. On submit, the input is read by
 * getControlValue and validated, then UserAddress posts it together with the shared fields. A
 * successful post sets the result and finishes the activity.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.popupwindow.ChooseAreaPopupWindow;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;

/**
 * Implementing Const lets constants such as CHOOSE_MOBILE_PHONE and EDIT_ADDRESS be used without
 * qualification.
 */
public class EditAddressActivity extends BaseActivity implements Const {

	@Bind(R.id.title) TextView Title;
	@Bind(R.id.consignee) EditText EditConsignee;
	@Bind(R.id.contact_ways) EditText EditContact;
	@Bind(R.id.tvarea) TextView tvArea;
	@Bind(R.id.edit_address) EditText EditAddress;
	@Bind(R.id.imgdefault) ImageView imgDefault;
	@Bind(R.id.imgmessage) ImageView imgMessage;

	/**
	 * Trimmed snapshot of the input fields, refreshed by getControlValue just before validation;
	 * StringCode holds the postcode, taken from the extras or from the area popup.
	 */
	String StringConsignee;
	String StringContact;
	String StringArea;
	String StringAddress;
	String StringCode;

	/**
	 * These are filled from the intent extras only when editing; DetailAddress is the fallback
	 * text for the area label when the popup returns no display text.
	 */
	String ConsigneeName;
	String Mobile;
	String Province;
	String City;
	String Area;
	String Address;
	String DetailAddress;
	// 0:非默认地址，1:默认地址
	int isDefault = 0;
	/**
	 * AddressId stays 0 for a new address and is sent unchanged in the form.
	 */
	boolean isNew = true;
	boolean isNewDefault = false;
	int AddressId = 0;

	ChooseAreaPopupWindow mAreaPopupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_address);
		ButterKnife.bind(this);
		initControl();

	}

	/**
	 * All five ids share this handler, and the switch on the clicked view's id picks the action.
	 */
	@OnClick({R.id.imgback, R.id.contact, R.id.area_layout, R.id.use_address, R.id.imgdefault})
	public void LayoutClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.contact:
				intent.setClass(EditAddressActivity.this, MobileListActivity.class);
				startActivityForResult(intent, CHOOSE_MOBILE_PHONE);
				break;
			case R.id.area_layout:
				// A fresh popup is created on every click, and the selected values are read only
				// when it is dismissed.
				mAreaPopupWindow = new ChooseAreaPopupWindow(EditAddressActivity.this);
				mAreaPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

				mAreaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {

						// With only two values, Area is set to null so that UserAddress sends an
						// empty string; if CatchData is null, the label falls back to
						// DetailAddress, which is still null for a new address.
						if (mAreaPopupWindow.isTwoValue()) {// 返回两个参数
							Province = mAreaPopupWindow.AreaStringOne();
							City = mAreaPopupWindow.AreaStringTwo();
							Area = null;
							tvArea.setText(mAreaPopupWindow.CatchData() == null ? DetailAddress : mAreaPopupWindow.CatchData());
							StringCode = mAreaPopupWindow.getPostCode();
						} else {
							Province = mAreaPopupWindow.AreaStringOne();
							City = mAreaPopupWindow.AreaStringTwo();
							Area = mAreaPopupWindow.AreaStringThree();
							tvArea.setText(mAreaPopupWindow.CatchData() == null ? DetailAddress : mAreaPopupWindow.CatchData());
							StringCode = mAreaPopupWindow.getPostCode();
						}
					}
				});
				break;

			case R.id.use_address:
				getControlValue();// 获取控件中的值
				// Any empty field stops submission with a toast, and the phone format is checked
				// only after all four fields are filled.
				if (StringConsignee.equals("") || StringContact.equals("") || StringArea.equals("")
						|| StringAddress.equals("")) {
					mOtherUtils.showToast(R.string.address_is_not_null);
					return;
				}
				if (!PhoneUtils.isValidPhone(StringContact)) {
					mOtherUtils.showToast(R.string.phone_number_is_not_true);
					return;
				}
				UserAddress();
				break;

			case R.id.imgback:
				finish();
				break;

			case R.id.imgdefault:
				// Each click flips isDefault between 0 and 1 and swaps the icon; new_02_n marks a
				// default address, matching initControl.
				if (isDefault == 0) {
					isDefault = 1;
					imgDefault.setImageResource(R.mipmap.new_02_n);
				} else {
					isDefault = 0;
					imgDefault.setImageResource(R.mipmap.new_02_h);
				}
				break;
		}
	}

	/**
	 * Shows a non-cancellable loading dialog and posts the form asynchronously; the same number is
	 * sent as both HomePhone and Mobile, and an Area that is null or the text "null" becomes an
	 * empty string.
	 */
	private void UserAddress() {
		mLoadingDialog.showLoading(this, false);
		HashMap<String, Object> map = new HashMap<>();
		map.put("type", "addgetaddress");

		map.put("AddressId", AddressId);
		map.put("ConsigneeName", StringConsignee);
		map.put("HomePhone", StringContact);
		map.put("Mobile", StringContact);
		map.put("Address", StringAddress);
		map.put("ZipCode", StringCode);
		map.put("Province", Province);
		map.put("City", City);
		map.put("Area", (Area == null || Area.equals("null")) ? "" : Area);
		map.put("IsDefault", isDefault);

		httpUtil.postForm(map, new  LoggingCallback<CommonResponse>() {

			@Override
			public void onSuccess(CommonResponse commonResponse) {

				// The response goes on to result handling only if the login check accepts its
				// AuthTicket.
				if (!LoginHelper.checkLoginAndToken(EditAddressActivity.this, commonResponse
						.AuthTicket)) return;

				if (mLoadingDialog != null) {
					mLoadingDialog.dismissLoading();
				}
				// A ret of 0 means success, and the result code EDIT_ADDRESS goes back to the
				// caller; any other ret shows the server's msg.
				if (commonResponse.ret == 0) {
					setResult(EDIT_ADDRESS);
					finish();
				} else {
					mOtherUtils.showToast(commonResponse.msg);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				if (mLoadingDialog != null) {
					mLoadingDialog.dismissLoading();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker must return CHOOSE_MOBILE_PHONE as both request and result code, and the
		// fields are filled only when a Name extra is present.
		if (requestCode == CHOOSE_MOBILE_PHONE && resultCode == CHOOSE_MOBILE_PHONE) {
			if (data.getStringExtra("Name") != null) {
				EditConsignee.setText(data.getStringExtra("Name"));
				EditContact.setText(data.getStringExtra("Phone"));
			}
		}
	}

	/**
	 * 获取控件中的值
	 */
	private void getControlValue() {
		StringConsignee = EditConsignee.getText().toString().trim();
		StringContact = EditContact.getText().toString().trim();
		StringArea = tvArea.getText().toString().trim();
		StringAddress = EditAddress.getText().toString().trim();
	}

	/**
	 * 初始化控件的默认值
	 */
	public void initControl() {
		// The create title is the default and is replaced by the edit title when isNew is false.
		Title.setText(R.string.create_consignee);
		imgMessage.setVisibility(View.GONE);
		// The launching intent must carry extras, because the bundle is used without a null check.
		Bundle bundle = this.getIntent().getExtras();
		isNew = bundle.getBoolean("isNew");
		if (!isNew) {
			Title.setText(R.string.change_consignee);
			ConsigneeName = bundle.getString("ConsigneeName");
			Mobile = bundle.getString("Mobile");
			Province = bundle.getString("Province");
			City = bundle.getString("City");
			Area = bundle.getString("Area");
			isNewDefault = bundle.getBoolean("IsDefault");
			if (isNewDefault) {
				isDefault = 1;
				imgDefault.setImageResource(R.mipmap.new_02_n);
			} else {
				isDefault = 0;
				imgDefault.setImageResource(R.mipmap.new_02_h);
			}
			Address = bundle.getString("Address");
			AddressId = bundle.getInt("AddressId");
			StringCode = bundle.getString("AddressCode");
			// DetailAddress is joined by plain string concatenation, the same text that the area
			// label shows.
			DetailAddress = Province + City + Area;
			EditConsignee.setText(ConsigneeName);
			EditContact.setText(Mobile);
			tvArea.setText(Province + City + Area);
			EditAddress.setText(Address);
		}
	}
}
