/*
 * Shows the details of one lock and offers three actions on it. onCreateView restores id and
 * cardNum after a re-creation, then sends two requests: hasAuthorizer, whose status is stored in
 * isauthor, and lock/get/details, whose response fills the activation and expiry text views. All
 * three buttons go to LayoutClick, which opens SubmitFaultActivity or CommunicationActivity with
 * the card number and lock id, or, for the manager change, checks isauthor first. isauthor stays
 * -1 until the status request succeeds, so what that button does depends on whether the status
 * response has already arrived.
 */
package com.nortator.smartapartment.new_version.me.fragment.lock_data;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerChangeActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.me.become.CommunicationActivity;
import com.nortator.smartapartment.ui.me.become.SubmitFaultActivity;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

/**
 * 门锁详情
 */
public class LockDetailFragment extends BaseFragment {
    @Bind(R.id.bt_authorize)
    Button bt_authorize;
    @Bind(R.id.bt_card_jiaofei)
    Button bt_card_jiaofei;
    @Bind(R.id.txt_second)
    TextView txt_second;
    @Bind(R.id.txt_fore)
    TextView txt_fore;
    @Bind(R.id.bt_change_manager)
    Button bt_change_manager;
    /**
     * Lock id from the two-argument constructor; it builds both request URLs and is sent to every
     * activity these buttons open.
     */
    private String id;
    /**
     * Card number passed to SubmitFaultActivity and CommunicationActivity under the key Number.
     */
    private String cardNum;
    private View mview;
    /**
     * Starts as an empty object so it is never null, and is replaced by the details response.
     */
    private JSONObject object = new JSONObject();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mview = inflater.inflate(R.layout.fragment_deal_data, null);
        ButterKnife.bind(this, mview);
        // Only a fragment re-created by the system, through the no-argument constructor, has a
        // null id here together with a saved bundle; both values are read back then.
        if (id == null && savedInstanceState != null) {
            id = savedInstanceState.getString("id");
            cardNum = savedInstanceState.getString("cardNum");
        }
        // isauthor, which this request fills, is read only when bt_change_manager is tapped.
        getAuthorStatus();
        getData();
        return mview;
    }

    private void getData() {
        // id comes from the two-argument constructor, or from the saved state after a re-creation.
        HttpClient.get("lock/get/details/{id}".replace("{id}", id), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                object = obj;
                initData();
            }

            @Override
            public void onError(Call call, String errorMsg) {
                ToastUtils.showToast(getContext(), errorMsg);
            }
        });
    }

    private void initData() {
        // getString returns null for a missing key, and setText then shows empty text.
        txt_second.setText(object.getString("activationtime"));
        txt_fore.setText(object.getString("expiretime"));
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.bt_authorize, R.id.bt_card_jiaofei, R.id.bt_change_manager})
    public void LayoutClick(View view) {
        // This local id is the tapped view's id and hides the field, so the lock id below has to
        // be read as this.id.
        int id = view.getId();
        if (id == R.id.bt_authorize) {
            //授权用户
            Intent intent = new Intent(getContext(), SubmitFaultActivity.class);
            Bundle bundle = new Bundle();
            // Number carries the card number and HouseId the lock id; the card-payment branch
            // sends the same two keys.
            bundle.putString("Number",cardNum);
            bundle.putString("HouseId",this.id);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (id == R.id.bt_card_jiaofei) {
            //卡片缴费
            Intent intent = new Intent(getContext(), CommunicationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("Number",cardNum);
            bundle.putString("HouseId",this.id);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if(id == R.id.bt_change_manager){
            // 更换管理员
            if(isauthor==-1){
                // isauthor is still -1 when the status request has failed or has not yet answered;
                // both cases show the same network error toast.
                ToastUtils.showToast(getContext(), "网络异常");
            }else if(isauthor == 0){
                // A status of 0 blocks the change with a dialog asking for the authorized users to
                // be removed first; its confirm button only closes it.
                mesDialog = new MesDialog(getContext(), "请先删除授权用户") {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        dismiss();
                    }
                };
                mesDialog.show();
            }else{
                // Any other status, for example 1, lets the change go ahead.
                Intent intent = new Intent(getContext(), HouseManagerChangeActivity.class);
                // Here the lock id is sent under the key id, not HouseId as in the other two
                // branches.
                intent.putExtra("id", this.id);
                startActivity(intent);
            }


        }
    }

    MesDialog mesDialog;
    /**
     * ValidFragment lint warns about constructors with arguments, because the system re-creates
     * fragments with the no-argument one; onSaveInstanceState carries id and cardNum across that.
     */
    @SuppressLint("ValidFragment")
    public LockDetailFragment(String id, String cardNum) {
        this.id = id;
        this.cardNum = cardNum;
    }
    public LockDetailFragment() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both keys have to be written here for the restore in onCreateView to find them.
        outState.putString("id", id);
        outState.putString("cardNum", cardNum);
    }
    /**
     * -1 means the status is unknown; the hasAuthorizer response replaces it, and a value of 0
     * blocks the manager change.
     */
    private int isauthor = -1;
    private void getAuthorStatus() {
        HttpClient.get("apartmentmigrate/hasAuthorizer/" + id, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                // getIntValue gives 0 when status is missing, which LayoutClick handles the same
                // as a reported 0 and blocks the change.
                isauthor = obj.getIntValue("status");
            }

            // A failure leaves isauthor at -1, so a later tap on the manager button shows the
            // network error toast.
            @Override
            public void onError(Call call, String errorMsg) {
            }
        });
    }
}
