package com.nortator.smartapartment.ble;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.new_version.ble.BindLockActivity;
import com.nortator.smartapartment.new_version.ble.BindLockTypeActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.LockUserManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.open_lock.OldLockActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.NewMyhouseSettingActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.PassHouseDetailActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.code.CodeActivity;
import com.nortator.smartapartment.ui.me.become.LockResultActivity;
import com.nortator.smartapartment.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import okhttp3.Call;
import stubserver.LockHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a lock to a house and opening a lock through the server. */
@RunWith(RobolectricTestRunner.class)
public class LockJobsTest {

    @Before
    public void fresh() {
        TestServer.start();
    }

    private static void logIn(String phone) {
        JSONObject user = new JSONObject();
        user.put("id", phone);
        user.put("phone", phone);
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.putString(app, "AppTokenValue", TestServer.start().logIn(user, "2", "test"));
        HashMap<String, String> login = new HashMap<>();
        login.put("isLogin", "true");
        PrefsStore.getInstance(app).putAll(login);
    }

    @Test
    public void nbLockIsBoundByItsImeiAndBleLockGoesToTheSearch() throws Exception {
        logIn(TestServer.newPhone());
        // as the house screen does before it opens the lock types
        SpUtils.putString(RuntimeEnvironment.getApplication(), "lock_id", "h14");
        BindLockTypeActivity types = Robolectric.buildActivity(BindLockTypeActivity.class,
                new Intent().putExtra("lock_id", "h14")).setup().get();
        final GridView models = (GridView) types.findViewById(R.id.gv_city);
        TestServer.waitFor(() -> models.getAdapter().getCount() == 2);

        models.performItemClick(models.getAdapter().getView(0, null, models), 0, 0);
        Intent toBle = shadowOf(types).getNextStartedActivity();
        assertEquals(BindLockActivity.class.getName(), toBle.getComponent().getClassName());
        // the BLE page shows the pairing code to key in on the lock and searches (the stand-in radio finds none)
        BindLockActivity ble = Robolectric.buildActivity(BindLockActivity.class, toBle).setup().get();
        ble.findViewById(R.id.bt_create_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) ble.findViewById(R.id.txt_code)).getText().toString().matches("配对码：\\d{4}"));

        models.performItemClick(models.getAdapter().getView(1, null, models), 1, 1);
        Dialog imei = ShadowDialog.getLatestDialog();
        imei.findViewById(R.id.positiveButton).performClick();
        assertEquals("请输入IMEI号", ShadowToast.getTextOfLatestToast());
        ((EditText) imei.findViewById(R.id.ed_to_phone)).setText("861234567890123");
        imei.findViewById(R.id.positiveButton).performClick();
        Intent toResult = shadowOf(types).getNextStartedActivity();
        assertEquals(LockResultActivity.class.getName(), toResult.getComponent().getClassName());

        LockResultActivity result = Robolectric.buildActivity(LockResultActivity.class, toResult).setup().get();
        result.findViewById(R.id.binding).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        final LockHandler locks = TestServer.start().handler(LockHandler.class);
        TestServer.waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("861234567890123", locks.binding("h14").getString("sn"));
        assertEquals(NewMyhouseSettingActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oldLockOpensWithItsPasswordThroughTheServer() throws Exception {
        String phone = TestServer.newPhone();
        logIn(phone);
        final boolean[] set = {false};
        HttpClient.post2("smartlockrecord/add_lock", "{\"apartmentid\":\"h15\",\"password\":\"135790\",\"bluetooth\":1}", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                set[0] = true;
            }

            @Override
            public void onError(Call call, String msg) {
            }
        });
        TestServer.waitFor(() -> set[0]);
        // as the housekeeper's house list opens a lock of the old kind (locktype 1)
        OldLockActivity lock = Robolectric.buildActivity(OldLockActivity.class,
                new Intent().putExtra("HouseId", "h15").putExtra("room_num", "301")).setup().get();
        final View layout = lock.findViewById(R.id.ly_layout);
        TestServer.waitFor(() -> layout.getVisibility() == View.VISIBLE);
        assertEquals(phone + " 设置开锁密码", ((TextView) lock.findViewById(R.id.txt_mes)).getText().toString());

        View unlock = lock.findViewById(R.id.unlock);
        unlock.performClick();
        assertEquals("请输入开锁密码", ShadowToast.getTextOfLatestToast());
        ((EditText) lock.findViewById(R.id.ed_pwd)).setText("111111");
        unlock.performClick();
        TestServer.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) lock.findViewById(R.id.ed_pwd)).setText("135790");
        unlock.performClick();
        TestServer.waitFor(() -> "开锁成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!unlock.isClickable());

        OldLockActivity again = Robolectric.buildActivity(OldLockActivity.class,
                new Intent().putExtra("HouseId", "h15")).setup().get();
        final TextView record = (TextView) again.findViewById(R.id.txt_mes);
        TestServer.waitFor(() -> record.getText().toString().contains(phone));
    }

    @Test
    public void aBoundLocksDataPageShowsItsCard() throws Exception {
        logIn(TestServer.newPhone());
        final boolean[] bound = {false};
        HttpClient.post2("smartlockrecord/binding/h16", "{\"sn\":\"861234567890124\"}", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                bound[0] = true;
            }

            @Override
            public void onError(Call call, String msg) {
            }
        });
        TestServer.waitFor(() -> bound[0]);
        // as a room of my houses opens its detail
        PassHouseDetailActivity house = Robolectric.buildActivity(PassHouseDetailActivity.class,
                new Intent().putExtra("id", "h16")).setup().get();
        house.findViewById(R.id.rb_lock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        house.findViewById(R.id.rb_lock_data).performClick();
        String activation = TestServer.start().handler(LockHandler.class).binding("h16").getString("activationtime");
        TestServer.waitFor(() -> {
            View since = house.getWindow().getDecorView().findViewById(R.id.txt_second);
            return since != null && activation.equals(((TextView) since).getText().toString());
        });
    }

    @Test
    public void theLocksUsersAreListedFromItsSettings() throws Exception {
        logIn(TestServer.newPhone());
        final boolean[] added = {false};
        HttpClient.post2("lockuser/add/h17", "{\"lockname\":\"王五\",\"lockphone\":\"13700000017\"}", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                added[0] = true;
            }

            @Override
            public void onError(Call call, String msg) {
            }
        });
        TestServer.waitFor(() -> added[0]);
        // as a bound NB lock's result screen stores its model and opens the house's lock settings (the manager's panel)
        SpUtils.putString(RuntimeEnvironment.getApplication(), "device_type", "NB-1");
        NewMyhouseSettingActivity settings = Robolectric.buildActivity(NewMyhouseSettingActivity.class, new Intent()
                .putExtra("HouseId", "h17").putExtra("Identity", "2").putExtra("signal", "0")).setup().get();
        android.view.ViewGroup panel = (android.view.ViewGroup) settings.findViewById(R.id.ly_house_manager);
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.getChildAt(4).performClick();
        Intent toUsers = shadowOf(settings).getNextStartedActivity();
        LockUserManagerActivity users = Robolectric.buildActivity(LockUserManagerActivity.class, toUsers).setup().get();
        ListView list = ((PullToRefreshListView) users.findViewById(R.id.lv_user)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("王五", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("13700000017", ((TextView) row.findViewById(R.id.txt_phone)).getText().toString());
    }

    @Test
    public void aLocksCodeIsTypedInPlaceOfTheScan() throws Exception {
        logIn(TestServer.newPhone());
        // as the lock page's scan button opens it for an installed lock record
        CodeActivity scan = Robolectric.buildActivity(CodeActivity.class,
                new Intent().putExtra("CodeType", 1).putExtra("LockId", "r18")).setup().get();
        scan.findViewById(R.id.bt_sure).performClick();
        assertEquals("请扫描或输入编码", ShadowToast.getTextOfLatestToast());
        ((EditText) scan.findViewById(R.id.ed_code)).setText("861234567890125");
        scan.findViewById(R.id.bt_sure).performClick();
        Intent toResult = shadowOf(scan).getNextStartedActivity();
        assertEquals(LockResultActivity.class.getName(), toResult.getComponent().getClassName());
        assertEquals("861234567890125", toResult.getStringExtra("code"));
        assertEquals("r18", toResult.getStringExtra("LockId"));
    }
}
