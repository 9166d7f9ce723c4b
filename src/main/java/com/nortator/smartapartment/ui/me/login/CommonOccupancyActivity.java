/*
 * Shows the user's saved occupants in a swipe list. Swipe buttons mark an entry as default or
 * delete it, and tapping a row sends that person's name and id number back to the calling screen.
 * getDeliveryAddress loads the list and either creates the adapter or replaces its rows.
 * Set-default and delete each send one request and reload the list only after the user confirms
 * the server's success dialog. A "RefreshCheckInAddress" broadcast also triggers a reload, so the
 * receiver registered in onCreate is unregistered in onDestroy. Adding an occupant is handed to
 * AddCommonOccupancyActivity.
 */
package com.nortator.smartapartment.ui.me.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.user.CommonOccupancyAdapter;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenu;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuCreator;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuItem;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuListView;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.user.GetDeliveryBean;
import com.nortator.smartapartment.entity.user.GetDeliveryInfo;
import com.nortator.smartapartment.http.LoggingCallback;

import java.util.HashMap;
import java.util.List;

public class CommonOccupancyActivity extends BaseActivity implements Const
{
    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.delivery_list)
    SwipeMenuListView deliveryList;
    /**
     * Stays null until the first successful load; the swipe menu and row click handlers read rows
     * through it, which only works once the list has been filled.
     */
    CommonOccupancyAdapter mDeliveryAdapter;
    /**
     * DeleteColor, DefaultColor and width are filled by the view binder and give the background
     * colors and width of the two swipe buttons.
     */
    @BindColor(R.color.shop_list_goods_detail_hover)
    int DeleteColor;
    @BindColor(R.color.topic_color)
    int DefaultColor;
    @BindDimen(R.dimen.value_16_80)
    int width;

    /**
     * Any broadcast matching the filter reloads the list from the server; the action check limits
     * the reload to the refresh action.
     */
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals("RefreshCheckInAddress"))
            {
                getDeliveryAddress();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_occupancy);
        ButterKnife.bind(this);
        // Registered before the first load so that a refresh sent while the activity is alive is
        // not missed; onDestroy must unregister it, or Android reports a leaked receiver.
        registerBoradcastReceiver();
        initControl();
    }

    public void registerBoradcastReceiver()
    {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("RefreshCheckInAddress");
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    private void initControl()
    {
        tvTitle.setText("常用入住人");
        imgMessage.setVisibility(View.GONE);

        // creator adds the same two buttons to every row, set-default first and delete second, and
        // MyOnMenuItemClickListener depends on that order through its index.
        deliveryList.setMenuCreator(creator);
        deliveryList.setOnMenuItemClickListener(MyOnMenuItemClickListener);
        deliveryList.setOnItemClickListener(MyOnItemClickListener);

        getDeliveryAddress();
    }

    SwipeMenuCreator creator = new SwipeMenuCreator()
    {

        @Override
        public void create(SwipeMenu menu)
        {
            // set item background
            SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
            // DefaultColor and width are read when a row's menu is built, which happens after
            // ButterKnife.bind has filled them.
            openItem.setBackground(new ColorDrawable(DefaultColor));
            // set item width
            openItem.setWidth(width);
            // set item title
            openItem.setTitle("设置默认");
            // set item title fontsize
            openItem.setTitleSize(16);
            // set item title font color
            openItem.setTitleColor(getResources().getColor(R.color.white));
            // add to menu
            menu.addMenuItem(openItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
            deleteItem.setBackground(new ColorDrawable(DeleteColor));
            // set item width
            deleteItem.setWidth(width);
            // set item title
            deleteItem.setTitle("删除");
            // set item title fontsize
            deleteItem.setTitleSize(16);
            // set item title font color
            deleteItem.setTitleColor(getResources().getColor(R.color.white));
            // add to menu
            menu.addMenuItem(deleteItem);
        }
    };

    public SwipeMenuListView.OnMenuItemClickListener MyOnMenuItemClickListener = new SwipeMenuListView.OnMenuItemClickListener()
    {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index)
        {
            String id = null;

            switch (index)
            {
                // Index 0 is the first button the creator adds.
                case 0: // 设为默认

                    id = mDeliveryAdapter.getAddressId(position);

                    // A value of 0 means the entry is not yet default and a request is sent; any
                    // other value shows the is_default message and sends nothing.
                    if (mDeliveryAdapter.isDefault(position) == 0)
                        DefaultAddress(id);
                    else
                        SmartApplication.showDialog(CommonOccupancyActivity.this, getResources().getString(R.string.is_default));

                    break;
                case 1: // 删除

                    id = mDeliveryAdapter.getAddressId(position);
                    deleteAddress(id);

                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Returns the tapped row's name and id number under the keys "name" and "idNumber" with result
     * code Add_PERSON, then closes the screen.
     */
    public AdapterView.OnItemClickListener MyOnItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("name", mDeliveryAdapter.getName(position));
            bundle.putString("idNumber", mDeliveryAdapter.getIdNumber(position));
            intent.putExtras(bundle);
            setResult(Add_PERSON, intent);
            finish();
        }
    };

    /**
     * 获取常用入住人地址
     */
    public void getDeliveryAddress()
    {
        // Both callbacks dismiss this dialog, so it stays up until the request succeeds or fails.
        mLoadingDialog.show(this, false);

        HashMap<String, Object> params = new HashMap<String, Object>();

        // Requests page 1 with 10 entries per page; no later pages are fetched, so at most the
        // first ten occupants are listed.
        params.put("pageindex", 1);
        params.put("pagesize", 10);

        httpUtil.getFormData("usercontact/get", params, new LoggingCallback<GetDeliveryBean>()
        {
            @Override
            public void onSuccess(GetDeliveryBean response)
            {

                mLoadingDialog.dismiss();

                // ret 0 means success; any other code shows the server's msg as a toast and leaves
                // the current list unchanged.
                if (response.ret == 0)
                {
                    List<GetDeliveryInfo> addressList = response.data.list;

                    // The first success creates and attaches the adapter, and later reloads only
                    // swap its data, so the list view keeps the same adapter.
                    if (mDeliveryAdapter == null)
                    {
                        mDeliveryAdapter = new CommonOccupancyAdapter(CommonOccupancyActivity.this, addressList);
                        deliveryList.setAdapter(mDeliveryAdapter);

                    } else
                        mDeliveryAdapter.replaceAll(addressList);
                } else
                {
                    mOtherUtils.showToast(response.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 设置默认入住人
     */
    public void DefaultAddress(String id)
    {
        // Sends a PUT with the JSON body {"isdefault":1} to mark the entry as default.
        mLoadingDialog.showLoading(this);

        JSONObject params = new JSONObject();

        params.put("isdefault", 1);

        // The id is put into the path: for example, id "42" gives "usercontact/edit/42". id must
        // not be null, because String.replace throws NullPointerException for a null replacement.
        String url = "usercontact/edit/{id}".replace("{id}", id);

        httpUtil.putJson(url, params.toString(), new LoggingCallback<CommonResponse>()
        {
            @Override
            public void onSuccess(CommonResponse response)
            {

                mLoadingDialog.dismiss();

                if (response.ret == 0)
                {
                    // The list is reloaded only when the user presses the dialog's confirm button;
                    // the success response alone does not refresh it.
                    new SingleDialog(CommonOccupancyActivity.this, response.msg)
                    {
                        @Override
                        public void EnsureEvent()
                        {
                            getDeliveryAddress();
                            dismiss();
                        }
                    }.show();
                } else
                {
                    mOtherUtils.showToast(response.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismiss();

                // If the error text contains "result:", only the part between the first and second
                // marker is parsed as JSON, and its msg field is shown. For example,
                // "...result:{"msg":"busy"}" shows "busy".
                String msg = ex.toString();

                if (msg.indexOf("result:") != -1)
                {
                    try
                    {
                        msg = msg.split("result:")[1];

                        JSONObject json = JSON.parseObject(msg);

                        msg = json.getString("msg");

                        SmartApplication.showDialog(CommonOccupancyActivity.this, msg);
                    } catch (RuntimeException e)
                    {
                        // Missing or non-JSON text after the marker: no message is shown.
                    }
                }
            }
        });
    }

    /**
     * 删除常用入住人
     */
    public void deleteAddress(String id)
    {
        mLoadingDialog.showLoading(this);

        // Sends a DELETE with no body; for example, id "7" gives "usercontact/delete/7".
        String url = "usercontact/delete/{id}".replace("{id}", id);

        httpUtil.deleteRequest(url, new LoggingCallback<CommonResponse>()
        {
            @Override
            public void onSuccess(CommonResponse response)
            {

                mLoadingDialog.dismiss();

                if (response.ret == 0)
                {
                    // As with set-default, the list reloads only after the user confirms the
                    // success message.
                    new SingleDialog(CommonOccupancyActivity.this, response.msg)
                    {
                        @Override
                        public void EnsureEvent()
                        {
                            getDeliveryAddress();
                            dismiss();
                        }
                    }.show();
                } else
                {
                    mOtherUtils.showToast(response.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismiss();

                // Parses the error text the same way as DefaultAddress: the JSON after "result:"
                // gives the msg that is shown.
                String msg = ex.toString();

                if (msg.indexOf("result:") != -1)
                {
                    try
                    {
                        msg = msg.split("result:")[1];

                        JSONObject json = JSON.parseObject(msg);

                        msg = json.getString("msg");

                        SmartApplication.showDialog(CommonOccupancyActivity.this, msg);
                    } catch (RuntimeException e)
                    {
                        // Missing or non-JSON text after the marker: no message is shown.
                    }
                }
            }
        });
    }

    /**
     * The view binder is what actually connects these ids to this method. It does not reload the
     * list when the add screen returns; only the refresh broadcast or a confirmed set-default or
     * delete does.
     */
    @OnClick({R.id.imgback, R.id.btn_add_address})
    public void LayoutClick(View view)
    {
        Intent intent = new Intent();

        switch (view.getId())
        {
            case R.id.imgback:

                finish();
                break;
            case R.id.btn_add_address: // 添加入住人

                // The add screen receives type "add".
                intent.putExtra("type", "add");
                intent.setClass(this, AddCommonOccupancyActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Matches the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(mBroadcastReceiver);
    }
}
