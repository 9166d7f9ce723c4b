/*
 * Shows the user's "me" screen and reacts to it. onCreateView inflates the layout, binds views
 * with ButterKnife, creates a MePresenter with this fragment as its view and feeds it the user
 * info cached under "userInfo". Each onResume reloads the avatar and asks the presenter for fresh
 * user info and an app version check; the results are handled by the NewMeFragmentView callbacks,
 * which toggle banners, role icons, the role row, the name text and the update dot. LayoutClick
 * receives every bound click and opens the matching activity or menu, and version data kept from
 * the check is handed to SettingsActivity.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.me.activity.account.MyAccountActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.NewServiceContentActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.RealNameMoreActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.ShareAppActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.ShoppingActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalOrderManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.user.PeripheralServicesActivity;
import com.nortator.smartapartment.new_version.me.activity.user.UserActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.BecomeSetterActivity;
import com.nortator.smartapartment.new_version.mvp_view.NewMeFragmentView;
import com.nortator.smartapartment.new_version.presenter.MePresenter;
import com.nortator.smartapartment.popmenu.DropPopMenu;
import com.nortator.smartapartment.popmenu.PopMenuOption;
import com.nortator.smartapartment.ui.me.SettingsActivity;
import com.nortator.smartapartment.ui.me.become.BecomeLandlordActivity;
import com.nortator.smartapartment.ui.me.login.PersonDataActivity;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.StatusBarUtils;
import com.nortator.smartapartment.utils.ImageUtils2;
import com.nortator.smartapartment.utils.LogUtils;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.ArrayList;
import java.util.List;

public class NewMeFragment extends BaseFragment implements NewMeFragmentView {
    @Bind(R.id.tv_not_certified)
    TextView tv_not_certified;//未实名认证
    @Bind(R.id.image_landlord)
    ImageView image_landlord;//图标房东
    @Bind(R.id.image_clean)
    ImageView image_clean;//图标保洁
    @Bind(R.id.tv_app_name)
    TextView tv_app_name;//用户名
    @Bind(R.id.img_login)
    CircleTextImageView img_login;//登陆
    @Bind(R.id.img_red_dian)
    ImageView img_red_dian;//更新红点
    @Bind(R.id.image_setter)
    ImageView image_setter;//安装员
    @Bind(R.id.image_manager)
    ImageView image_manager;//物业管理员
    @Bind(R.id.ly_three)
    RelativeLayout ly_three;//权限类型布局
    @Bind(R.id.rl_no_user_mes)
    RelativeLayout rl_no_user_mes;//未进行房东认证线布局
    /**
     * Banner hidden by img_houser_delete and shown or hidden again on each user info result.
     */
    @Bind(R.id.rl_houser_mes)
    RelativeLayout rl_houser_mes;
    private View mView;
    /**
     * Stays 0, and versionName null, until getCheckAppVersionSucess runs; both are passed to
     * SettingsActivity as extras.
     */
    private int versionCode;
    private String versionName;
    private MePresenter presenter;
    /**
     * Starts empty and is replaced by the latest user info result.
     */
    private JSONObject object = new JSONObject();
    private ImageUtils2 mImageUtils;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes are not resolved
        // against the container.
        mView = inflater.inflate(R.layout.my_fragment_me, null);
        // Views must be bound before excuteUi, because parsing cached user info may call back into
        // methods that set those views.
        ButterKnife.bind(this, mView);
        presenter = new MePresenter();
        mImageUtils = ImageUtils2.create(getActivity());
        // setView must come before excuteUi so the presenter has a view to report the parsed cache
        // to.
        presenter.setView(this);
        excuteUi();
        return mView;
    }

    /**
     * Menu items are picked by list position, not by their ids 1 and 2, so reordering this list
     * changes which activity each label opens.
     */
    private List<PopMenuOption> getMenuList() {
        List<PopMenuOption> list = new ArrayList<>();
        list.add(new PopMenuOption(1, "  房东  "));
        list.add(new PopMenuOption(2, "  安装员  "));
        return list;
    }


    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setStatusBarDarkIcons(getActivity(), false);
        // With no stored avatar URL the image view keeps whatever it already shows; the key is
        // read twice, once to test and once to load.
        if (!TextUtils.isEmpty(SpUtils.getString(getContext(), "avatarurl", ""))) {
            mImageUtils.loadImage(SpUtils.getString(getContext(), "avatarurl", ""), img_login);
        }
        img_login.setBorderColor(Color.parseColor("#ffffff"));
        img_login.setBorderWidth(6);
        // Both requests run on every resume; their outcomes are handled by getUserInfoSucess or
        // getUserInfoError and by getCheckAppVersionSucess or checkAppError.
        presenter.loadUserInfo();
        presenter.checkAppVersion();
    }

    private void excuteUi() {
        // An empty string is passed when nothing has been cached yet, for example before any user
        // info result was ever saved.
        presenter.parseUserInfo(SpUtils.getString(getContext(), "userInfo", ""));
    }

    @OnClick({R.id.img_houser_delete, R.id.img_login, R.id.ly_first, R.id.ly_second,
            R.id.ly_setting, R.id.ly_fore, R.id.ly_real, R.id.rl_share, R.id.rl_service,
            R.id.ly_three, R.id.image_landlord, R.id.image_setter, R.id.image_clean,
            R.id.ly_shop, R.id.image_manager, R.id.me_img_menu, R.id.img_no_user_delete,
            R.id.tv_app_name})
    public void LayoutClick(View view) {
        // Every bound id arrives here; ids with no case are ignored.
        switch (view.getId()) {
            case R.id.img_houser_delete :
                // Hiding lasts only until the next user info result, which may show the banner
                // again.
                rl_houser_mes.setVisibility(View.GONE);
                break;
            case R.id.me_img_menu://点击切换
                // A new menu is built on every tap, set to full width and a height of 200, and
                // shown from the tapped icon.
                DropPopMenu dropPopMenu1 = new DropPopMenu(getActivity());
                dropPopMenu1.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
                dropPopMenu1.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
                dropPopMenu1.setTextColor(Color.BLACK);
                dropPopMenu1.setHeight(200);
                dropPopMenu1.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id, PopMenuOption popMenuOption) {
                        // Position 0 is the landlord entry and 1 the installer entry from
                        // getMenuList; any other position does nothing.
                        switch (position) {
                            case 0:
                                Intent intent = new Intent(getContext(), BecomeLandlordActivity.class);
                                startActivity(intent);
                                break;
                            case 1:
                                Intent intent1 = new Intent(getContext(), BecomeSetterActivity.class);
                                startActivity(intent1);
                                break;
                        }
                    }
                });
                dropPopMenu1.setMenuList(getMenuList());
                dropPopMenu1.show(view);
                break;
            case R.id.img_login://个人信息
                Intent extras = new Intent();
                extras.setClass(getContext(), PersonDataActivity.class);
                startActivity(extras);
                break;
            case R.id.ly_first:
                startActivity(new Intent(getContext(), MyAccountActivity.class));
                break;
            case R.id.ly_second://订单
                startActivity(new Intent(getContext(), RentalOrderManagerActivity.class));
                break;
            case R.id.ly_setting:
                Intent intent = new Intent(getContext(), SettingsActivity.class);
                // Before a version check has succeeded this sends versionCode 0 and a null
                // versionName.
                intent.putExtra("versionCode", versionCode).putExtra("versionName", versionName);
                startActivity(intent);
                break;
            case R.id.ly_fore://外设服务
                startActivity(new Intent(getContext(), PeripheralServicesActivity.class));
                break;
            case R.id.ly_real://实名认证
                Intent intent1 = new Intent();
                intent1.setClass(getContext(), RealNameMoreActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_share:
                startActivity(new Intent(getContext(), ShareAppActivity.class));
                break;
            case R.id.rl_service:
                startActivity(new Intent(getContext(), NewServiceContentActivity.class));
                break;
            // The role row and the landlord icon both open UserActivity with type 0; image_manager
            // uses 1, image_setter 2 and image_clean 3.
            case R.id.ly_three:
            case R.id.image_landlord:
                Intent intent_ts = new Intent(getContext(), UserActivity.class);
                intent_ts.putExtra("type", 0);
                startActivity(intent_ts);
                break;
            case R.id.img_no_user_delete:
                rl_no_user_mes.setVisibility(View.GONE);
                break;
            case R.id.image_setter:
                Intent intent2 = new Intent(getContext(), UserActivity.class);
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;
            case R.id.image_clean:
                Intent intent3 = new Intent(getContext(), UserActivity.class);
                intent3.putExtra("type", 3);
                startActivity(intent3);
                break;
            case R.id.image_manager:
                Intent intent4 = new Intent(getContext(), UserActivity.class);
                intent4.putExtra("type", 1);
                startActivity(intent4);
                break;
            case R.id.ly_shop:
                startActivity(new Intent(getContext(), ShoppingActivity.class));
                break;
        }
    }

    @Override
    public void startRequest(String message) {
    }

    @Override
    public void getUserInfoSucess(JSONObject object) {
        this.object = object;
        // getIntValue returns 0 for a missing key, so a response without ownerstatus counts as not
        // 2. Example: ownerstatus 2 and installstatus 0 hide rl_no_user_mes and show
        // rl_houser_mes; ownerstatus 1 shows rl_no_user_mes and hides rl_houser_mes whatever
        // installstatus is.
        if (object.getIntValue("ownerstatus") == 2) {
            rl_no_user_mes.setVisibility(View.GONE);
            if (object.getIntValue("installstatus") == 1) {
                rl_houser_mes.setVisibility(View.GONE);
            } else {
                rl_houser_mes.setVisibility(View.VISIBLE);
            }
        } else {
            rl_no_user_mes.setVisibility(View.VISIBLE);
            rl_houser_mes.setVisibility(View.GONE);
        }
        // The role row appears if any one of the four role statuses is 2, so cleanerstatus 2 with
        // ownerstatus 0 still shows it.
        if (object.getIntValue("ownerstatus") == 2 || object.getIntValue("cleanerstatus") == 2
                || object.getIntValue("setterstatus") == 2 || object.getIntValue("stewardstatus") == 2) {
            ly_three.setVisibility(View.VISIBLE);
        } else {
            ly_three.setVisibility(View.GONE);
        }
        presenter.updateRealNameStatus(object.getIntValue("certificationstatus"));
        // isrenter is passed as a string, unlike the integer statuses; the presenter decides the
        // icon visibilities, which this fragment applies in userTypeIsShow.
        presenter.updateUserTypeVisibility(object.getIntValue("ownerstatus"), object.getIntValue("cleanerstatus"),
                object.getString("isrenter"), object.getIntValue("stewardstatus"), object.getIntValue("setterstatus"));
        tv_app_name.setText(object.getString("username"));
        // Saving the whole response under userInfo lets the next onCreateView start from this
        // state through excuteUi.
        SpUtils.putString(getContext(), "userInfo", object.toJSONString());
    }

    /**
     * Failures leave the banners, icons and name as the cached data or the last result set them.
     */
    @Override
    public void getUserInfoError(String message) {
    }

    @Override
    public void realName(String message) {
        this.tv_not_certified.setText(message);
    }

    @Override
    public void userTypeIsShow(int landlord,int clean, int unused, int setter, int steward) {
        this.image_landlord.setVisibility(landlord);
        this.image_clean.setVisibility(clean);
        this.image_setter.setVisibility(setter);
        this.image_manager.setVisibility(steward);
    }

    @Override
    public void getCheckAppVersionSucess(int versionCode, String versionName, int visibility) {
        // visibility is a View visibility constant and goes straight to the red dot.
        img_red_dian.setVisibility(visibility);
        // Kept only for the settings screen; the click on ly_setting reads them.
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    @Override
    public void checkAppError(String message) {
        // A failed check leaves the dot and the stored version values unchanged.
        LogUtils.error(message);
    }

    @Override
    public void stopRequest() {
    }
}
