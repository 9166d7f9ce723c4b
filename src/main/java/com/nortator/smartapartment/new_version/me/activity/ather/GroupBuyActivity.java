/*
 * Shows one group-buy order: the lock's name, model, price and group size come from a JSON string
 * saved in preferences under "orderData", while member avatars, the open-slot count and the
 * remaining time come from the server's invite response. onCreate sets the button label from the
 * "groupbuyType" extra and then starts two independent requests, invite data and share data, keyed
 * by the order id saved under "buyLockOrderID". The invite response drives initData, which fills
 * the avatar grid and then starts the countdown. The button either opens the order screen (type 1,
 * joining) or the share dialog (any other type, inviting).
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.ShoppingShareDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.thinkcool.circletextimageview.CircleTextImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import okhttp3.Call;

public class GroupBuyActivity extends BaseActivity {
    @Bind(R.id.txt_remain_time)
    TextView txt_remain_time;
    @Bind(R.id.txt_name)
    TextView txt_name;
    @Bind(R.id.txt_lock_type)
    TextView txt_lock_type;
    @Bind(R.id.txt_group_price)
    TextView txt_group_price;
    @Bind(R.id.txt_group_count)
    TextView txt_group_count;
    @Bind(R.id.txt_mes)
    TextView txt_mes;
    @Bind(R.id.bt_join_group)
    Button bt_join_group;
    @Bind(R.id.av_flowlayout)
    TagFlowLayout av_flowlayout;
    /**
     * Invite response. It stays null until getData succeeds, which is why bt_click checks it.
     */
    private JSONObject objectData;
    /**
     * Group size parsed from the saved order. It sets how many avatar slots the grid shows.
     */
    private int tuxedonumber;
    /**
     * Number of avatar URLs the server returned, counted before placeholders are added.
     */
    private int temptSize;

    /**
     * Kept in a field so onDestroy can stop it.
     */
    private CountDownTimer mTimer;
    /**
     * "sharepic" object from the share request. It is null until that request succeeds and is
     * passed unchanged to the share dialog.
     */
    private JSONObject shareData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_buy);
        ButterKnife.bind(this);
        initTitle();
        setTitle("拼团");
        initView();
        getData();
        getShareData();
    }

    /**
     * Type 1 means the user is joining someone else's group, and any other value means the user
     * owns the order and invites friends.
     */
    private void initView() {
        if (getIntent().getIntExtra("groupbuyType", 0) == 1) {
            bt_join_group.setText("我要参团");
        } else {
            bt_join_group.setText("邀请好友参与团");
        }
    }

    /**
     * Fetches the invite data for the saved order id. On success the response is stored before
     * initData runs, because initData reads it.
     */
    private void getData() {
        Log.e("abc", "orderid=" + SpUtils.getString(getContext(), "buyLockOrderID"));
        HttpClient.get("lock/get/invite?lockorderid=" + SpUtils.getString(getContext(), "buyLockOrderID"), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.e("abc", response.toJSONString());
                objectData = response;
                initData();
            }

            @Override
            public void onError(Call call, String error) {
                ToastUtils.showToast(getContext(), error);
            }
        });
    }
    /**
     * Combines two sources: order details from preferences and the avatar list from objectData. It
     * must run after objectData is set.
     */
    private void initData() {
        JSONObject object = JSONObject.parseObject(SpUtils.getString(getContext(), "orderData"));
        txt_name.setText(object.getString("lock_name"));
        txt_lock_type.setText("型号：" + object.getString("type"));
        txt_group_price.setText("拼团价：￥" + object.getString("price"));
        txt_group_count.setText(object.getString("tuxedonumber") + "人拼团");
        // parseInt throws NumberFormatException if the saved group size is not a plain integer.
        tuxedonumber = Integer.parseInt(object.getString("tuxedonumber"));
        List<String> delName = JSONArray.parseArray(objectData.getJSONArray("urllist").toJSONString(), String.class);
        temptSize = delName.size();
        // pad the member list with placeholders up to the group size
        for (int i = 0; i < tuxedonumber; i++) {
            if (temptSize - 1 < i) {
                delName.add("15456");
            }
        }
        // Each entry, URL or placeholder alike, becomes one inflated avatar view loaded through
        // ImageLoader.
        av_flowlayout.setAdapter(new TagAdapter<String>(delName) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.av_flow_layout, av_flowlayout, false);
                CircleTextImageView ctv = (CircleTextImageView) view.findViewById(R.id.ctv_autor2);
                ImageLoader.loadImage(mContext, o, ctv);
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);

            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        });
        // Only the inviting side sees how many members are still missing.
        if (getIntent().getIntExtra("groupbuyType", 0) != 1) {
            txt_mes.setText("还差" + objectData.getIntValue("groupconut") + "人，快喊小伙伴一起拼团吧");
        }

        // Started here rather than in onCreate because the duration comes from the invite
        // response.
        inittime();
    }




    /**
     * Splits milliseconds into h/m/s with integer division, using full-width colons. For example,
     * 3725000 ms is 3725 s, which gives 1 h, 2 min and 5 s, formatted as "01：02：05". 125000 ms
     * gives 0 h, so it is formatted as "02：05". Hours are not wrapped, so 100 h prints as "100：…".
     */
    public String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d：%02d：%02d", hours, minutes, seconds) : String.format("%02d：%02d", minutes, seconds);
    }

    private void inittime() {
        // The server's "time" is in seconds, so it is scaled to milliseconds, and the timer ticks
        // once per second.
        mTimer = new CountDownTimer(1000 * objectData.getLong("time"), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                txt_remain_time.setText(generateTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Uses ASCII colons, which generateTime never produces. That makes this exact text
                // a reliable marker that the countdown has finished.
                txt_remain_time.setText("00:00:00");
            }
        };
        mTimer.start();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its ticks stop writing to views after the activity is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Independent of getData, so the two responses may arrive in either order.
     */
    private void getShareData() {
        HttpClient.get("getsharepic?orderid="+SpUtils.getString(getContext(),"buyLockOrderID"), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                shareData=response.getJSONObject("sharepic");
            }

            @Override
            public void onError(Call call, String error) {
                ToastUtils.showToast(getContext(),error);
            }
        });
    }

    /**
     * Takes a View so it can act as a click handler. In joining mode the checks run in a fixed
     * order: expiry first (the text only onFinish writes), then whether invite data has arrived,
     * then whether any slots ("groupconut") remain. Only if all pass does it open the order
     * screen.
     */
    public void bt_click(View view) {
        if (getIntent().getIntExtra("groupbuyType", 0) == 1) {
            // the countdown shows this text once it has run out
            if ("00:00:00".equals(txt_remain_time.getText().toString())) {
                ToastUtils.showToast(getContext(), "该团购订单时间已过，已经失效");
                return;
            }
            if (objectData == null) {
                return;
            }
            if (objectData.getIntValue("groupconut") <= 0) {
                ToastUtils.showToast(getContext(), "该团购已满人");
                return;
            }
            startActivity(new Intent(getContext(), ShoppingOrderActivity.class));
        } else {
            // Opens the share dialog with whatever shareData holds at the moment of the click.
            ShoppingShareDialog dialog = new ShoppingShareDialog(getContext(), shareData,2);
            dialog.show();
        }
    }
}
