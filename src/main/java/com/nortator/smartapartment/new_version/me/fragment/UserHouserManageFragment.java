/*
 * Shows the apartment owner's house-management menu, hiding three rows unless the server reports
 * status 0, and routes row taps to activities. onCreateView inflates and binds the layout, then
 * starts the status request. Because the binder fills the row fields first, the response handler
 * can toggle their visibility. LayoutClick switches on the tapped view's id, and each of seven ids
 * opens its own activity with no extras.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerChangeListActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.ReleaseHouseNewActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.RentOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.ShowTextActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.ToAuditOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.TranslateDetailActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;

import okhttp3.Call;

public class UserHouserManageFragment extends BaseFragment {
    private View mView;
    /**
     * These three rows are kept as fields because getData shows or hides them; the other rows are
     * reached only through clicks.
     */
    @Bind(R.id.rl_to_audit_order) RelativeLayout rl_to_audit_order;
    @Bind(R.id.rl_rent_order) RelativeLayout rl_rent_order;
    @Bind(R.id.rl_translate) RelativeLayout rl_translate;
    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout attributes are not resolved against
        // container.
        mView= inflater.inflate(R.layout.fragment_houser_manage, null);
        ButterKnife.bind(this, mView);
        // Called after bind so the row fields are set before the asynchronous reply can touch
        // them.
        getData();
        return mView;
    }

    private void getData() {
        // The status is fetched again on every view creation; nothing is cached between creations.
        HttpClient.get("apartmentowner/get_status", new BaseCallback() {
            @Override public void onSuccess(JSONObject object) {
                // fastjson's getIntValue gives 0 for a missing status key too, so a reply without
                // status shows the rows; any other value, e.g. 1, hides all three.
                if(object.getIntValue("status")==0){
                    rl_to_audit_order.setVisibility(View.VISIBLE);
                    rl_rent_order.setVisibility(View.VISIBLE);
                    rl_translate.setVisibility(View.VISIBLE);
                }else{
                    // GONE also frees the rows' space, so the remaining rows close up in the
                    // layout.
                    rl_to_audit_order.setVisibility(View.GONE);
                    rl_rent_order.setVisibility(View.GONE);
                    rl_translate.setVisibility(View.GONE);
                }
            }

            // Errors are ignored, leaving the three rows with the visibility the layout declares.
            @Override public void onError(Call call, String errorStr) {

            }
        });
    }

    @OnClick({ R.id.rl_house_manager, R.id.rl_house_release, R.id.rl_rent_order, R.id.rl_to_audit_order,
        R.id.rl_translate, R.id.rl_house_manager_change,R.id.rl_text }) public void LayoutClick(View view) {
        // Rows set to GONE cannot be tapped, so the audit, rent and translate cases run only when
        // they are visible, either because status was 0 or because the layout shows them before
        // the reply.
        switch (view.getId()) {
            case R.id.rl_house_manager: //房屋管理
                startActivity(new Intent(getContext(), HouseManagerActivity.class));
                break;

            case R.id.rl_house_manager_change: //房屋调改管理
                startActivity(new Intent(getContext(), HouseManagerChangeListActivity.class));
                break;

            case R.id.rl_rent_order: //租客订单
                startActivity(new Intent(getContext(), RentOrderActivity.class));
                break;

            case R.id.rl_house_release: //发布房屋
                startActivity(new Intent(getContext(), ReleaseHouseNewActivity.class));
                break;

            case R.id.rl_to_audit_order: //待审核订单
                startActivity(new Intent(getContext(), ToAuditOrderActivity.class));
                break;

            case R.id.rl_text:
                startActivity(new Intent(getContext(), ShowTextActivity.class));
                break;

            case R.id.rl_translate: //转让明细
                startActivity(new Intent(getContext(), TranslateDetailActivity.class));
                break;
        }

    }
}
