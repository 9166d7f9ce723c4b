package com.nortator.smartapartment.login;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.security.RealNameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 6: the real-name form from the "me" tab, its checks, photos and the record it sends. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    @Before
    public void setUp() {
        Account.fresh();
    }

    @Test
    public void theFormIsCheckedAndSentForReview() throws Exception {
        JSONObject user = Account.logIn("realname");
        IndexActivity index = Account.meTab();
        RealNameActivity real = Account.open(index, Account.meFragment(index).getView().findViewById(R.id.layout_login), RealNameActivity.class);
        TestServer.waitFor(() -> Account.field(real, "mChoosePicDialog") != null);

        real.findViewById(R.id.submit).performClick();
        assertEquals("请输入个人资料", Account.toast());
        Account.type(real, R.id.name, "王小明");
        Account.type(real, R.id.cardnumber, "4419001990");
        real.findViewById(R.id.submit).performClick();
        assertEquals("请输入正确的身份证号", Account.toast());
        Account.type(real, R.id.cardnumber, "44190019900101123X");
        real.findViewById(R.id.submit).performClick();
        assertEquals("请添加身份证正反面照片", Account.dialog());

        real.findViewById(R.id.just_layout).performClick();
        Account.pickPicture(real, "front");
        TestServer.waitFor(() -> "上传正面照成功".equals(Account.toast()));
        real.findViewById(R.id.back_layout).performClick();
        Account.pickPicture(real, "back");
        TestServer.waitFor(() -> "上传反面照成功".equals(Account.toast()));
        real.findViewById(R.id.submit).performClick();
        TestServer.waitFor(() -> "实名认证信息提交成功，请您耐心等待审核".equals(Account.dialog()));

        JSONObject record = Account.call("GET", "usercertification/get_info", null, user.getString("token")).getJSONObject("data");
        assertEquals("王小明", record.getString("name"));
        assertEquals("0", record.getString("status"));
        RealNameActivity again = Account.open(index, Account.meFragment(index).getView().findViewById(R.id.layout_login), RealNameActivity.class);
        TestServer.waitFor(() -> "待审核".equals(Account.text(again, R.id.submit)));
    }
}
