/*
 * Fetches pages of system notices from the server into a MessageAdapter when the view is first
 * created, on pull gestures and on two broadcast actions. Paging state lives in mPageIndex and
 * isMore. Each trigger sets them before calling getSystemNotice, and the response callback reads
 * them to replace the rows, append them, show the empty tip or step the page back. Deleting or
 * tapping a row sends a server request, and its reply carries the new unread count for showCount.
 * After a tap, a screen chosen by the row's message type opens.
 */
package com.nortator.smartapartment.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.message.MessageAdapter;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.dialog.LoadingDialog;
import com.nortator.smartapartment.entity.message.SystemNoticeBean;
import com.nortator.smartapartment.entity.message.SystemNoticeInfo;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.new_version.me.activity.ather.LockOrderDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.clean.StayCleanOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.guanjia.BecomeGuanjiaActivity;
import com.nortator.smartapartment.new_version.me.activity.guanjia.JoinGuanjiaOarderActivity;
import com.nortator.smartapartment.new_version.me.activity.guanjia.TuiFanOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.RentOrderDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.NbLockUseHelpActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.UserNoticeActivity;
import com.nortator.smartapartment.new_version.me.activity.user.UserActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerOrderDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.BecomeSetterActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.become.BecomeCleanActivity;
import com.nortator.smartapartment.ui.me.become.BecomeLandlordActivity;
import com.nortator.smartapartment.ui.me.login.UserNeedKnowActivity;
import com.nortator.smartapartment.ui.me.security.RealNameActivity;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Lists system notices page by page with pull-to-refresh both ways. Deleting or clicking a row
 * comes back from the adapter through MessageHandler. The unread count that the list, a delete
 * or a read answers is pushed to badge views on IndexActivity and MessageFragment and saved
 * under "mesNum".
 */
public class SystemNoticeFragment extends Fragment {
    /**
     * Broadcast action that reloads the list from page 1.
     */
    public static final String ALLTALKS = "alltalk_update";
    /**
     * Broadcast action that marks only the first row as read, locally and without a server call.
     */
    public static final String ISREADING = "is_read";
    @Bind(R.id.notice_list)
    PullToRefreshListView mNoticeList;
    @Bind(R.id.imgtip)
    ImageView imgTip;
    /**
     * Created on the first non-empty page and kept while the fragment lives, so later pages go
     * through replaceAll or addAll instead of a new adapter.
     */
    MessageAdapter mMessageAdapter;
    List<SystemNoticeInfo> mSystemList;
    /**
     * Row last tapped, read by the click branch of MessageHandler to mark it read and to pick the
     * screen to open.
     */
    SystemNoticeInfo mSystemNoticeInfo;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_notice, container, false);
        ButterKnife.bind(this, view);
        // The adapter field outlives the view, so when the view is created again the rows already
        // loaded are attached to the new list before the fresh request answers.
        if (mMessageAdapter != null) {
            mNoticeList.setAdapter(mMessageAdapter);
        }
        // httpUtil and userInfo must be set before initControl, because it calls getSystemNotice
        // at once and taps later read userInfo's status fields.
        httpUtil = ApiClient.getInstance(getActivity());
        mOtherUtils = AppHelper.getInstance(getActivity());
        userInfo = JSONObject.parseObject(SpUtils.getString(getContext(), "userInfo", ""));
        // Every new view starts again as a first-page load, so the response replaces rows instead
        // of appending them.
        isMore = false;
        mPageIndex = 1;
        initControl();
        return view;
    }
    /**
     * True only while a pull-up load is running. An empty page then leaves the list as it is, and
     * a failure rolls mPageIndex back.
     */
    private boolean isMore = false;
    private ApiClient httpUtil;
    private AppHelper mOtherUtils;

    /**
     * Page numbers start at 1; page 1 replaces the adapter's rows and any higher page appends to
     * them.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    private MyBroadCastReceiverTalk receiverTalk;
    /**
     * Handed to MessageAdapter. Message what 1 deletes the row at arg1 and what 2 opens it.
     */
    private MessageHandler mHandler = new MessageHandler();
    private JSONObject userInfo;

    @Override
    public void onDestroy() {
        // Clearing receiverTalk after unregistering lets a later initControl register a new
        // receiver.
        super.onDestroy();
        if (receiverTalk != null) {
            getContext().unregisterReceiver(receiverTalk);
            receiverTalk = null;
        }
    }

    /**
     * The null check keeps the receiver registered once even if the view is created again. The
     * first page is requested before the pull listeners are set up.
     */
    public void initControl() {
        if (receiverTalk == null) {
            receiverTalk = new MyBroadCastReceiverTalk();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ALLTALKS);
            filter.addAction(ISREADING);
            getContext().registerReceiver(receiverTalk, filter);
        }
        getSystemNotice();
        initPush();
    }

    private class MyBroadCastReceiverTalk extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Resets paging the same way a pull-down does, so the list shows the newest page 1.
            if (intent.getAction().equals(ALLTALKS)) {
                isMore = false;
                mPageIndex = 1;
                getSystemNotice();
            }
            if (intent.getAction().equals(ISREADING)) {
                LogUtils.i("\u5df2\u7ecf\u56de\u8c03\u5230\u70b9\u51fb\u91cc\u4e86");
                // Guarded because an empty or missing adapter has no row 0 to update.
                if (mMessageAdapter != null && mMessageAdapter.getData().size() > 0) {
                    mMessageAdapter.getData().get(0).status = "1";
                    mMessageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void initPush() {
        // BOTH turns on the header (pull-down refresh) and the footer (pull-up load more).
        mNoticeList.setMode(PullToRefreshBase.Mode.BOTH);
        mNoticeList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The header shows the time of this refresh as an abbreviated date and time.
                String label = DateUtils.formatDateTime(
                        getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                isMore = false;
                mPageIndex = 1;
                getSystemNotice();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Passing (false, true) targets only the footer's loading layout, so the header
                // labels stay unchanged.
                mNoticeList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
                mNoticeList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
                mNoticeList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
                // The page is advanced before the request; the callbacks step it back on failure.
                // For example, from page 2 a pull-up asks for page 3 and falls back to 2 if that
                // fails.
                isMore = true;
                mPageIndex++;
                getSystemNotice();
            }
        });
    }

    /**
     * Sends pagesize and pageindex as form data. The callback reads mPageIndex and isMore when the
     * answer arrives, so it acts on whatever trigger ran last.
     */
    public void getSystemNotice() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pagesize", mPageSize);
        map.put("pageindex", mPageIndex);
        httpUtil.getFormData("usermssage/get", map, new LoggingCallback<SystemNoticeBean>() {
            @Override
            public void onSuccess(SystemNoticeBean result) {
                // ret 0 is success. Any other value shows result.msg as a toast and steps a
                // pull-up back to its previous page.
                if (result.ret == 0) {
                    // The badge count is refreshed on every successful answer, even one with no
                    // rows.
                    showCount(result.data.count);
                    mSystemList = result.data.list;
                    // An empty page on a first load or pull-down shows the tip image instead of
                    // the list. An empty page from pull-up changes neither, and mPageIndex keeps
                    // its advanced value.
                    if (mSystemList.size() > 0) {
                        mNoticeList.setVisibility(View.VISIBLE);
                        imgTip.setVisibility(View.GONE);
                        if (null == mMessageAdapter) {
                            // The adapter gets mHandler so that swipe-delete and row taps come
                            // back to MessageHandler.
                            mMessageAdapter = new MessageAdapter(getActivity(), mSystemList, mHandler);
                            mNoticeList.setAdapter(mMessageAdapter);
                            mNoticeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {

                                }
                            });
                        } else {
                            // With 10 rows a page, loading pages 1 and 2 gives 20 rows. A later
                            // pull-down answers with page 1 and replaceAll cuts the list back to
                            // those 10.
                            if (mPageIndex == 1) {
                                mMessageAdapter.replaceAll(mSystemList);
                            } else {
                                mMessageAdapter.addAll(mSystemList);
                            }
                        }
                    } else if (!isMore) {
                        mNoticeList.setVisibility(View.GONE);
                        imgTip.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Only a pull-up past page 1 is rolled back; a first-page load already sits at
                    // 1.
                    if (isMore && mPageIndex > 1) {
                        mPageIndex--;
                    }
                    mOtherUtils.showToast(result.msg);
                }
                // Runs after both success and server-side failure, so the header or footer spinner
                // always stops.
                if (mNoticeList != null) {
                    mNoticeList.onRefreshComplete();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("mes",ex.getMessage());
                LogUtils.i("mes2"+ex.getLocalizedMessage());
                LogUtils.i("mes3"+ex.getStackTrace());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    LogUtils.i("mes4"+ex.getSuppressed().toString());
                }
                LogUtils.e("mes",ex.toString());
                super.onError(ex, isOnCallback);
                // A transport error rolls back the page like a non-zero ret does, so the next
                // pull-up asks for the same page again.
                if (isMore && mPageIndex > 1) {
                    mPageIndex--;
                }
                if (mNoticeList != null) {
                    mNoticeList.onRefreshComplete();
                }
            }
        });
    }


    /**
     * Runs on the thread of the looper the Handler was created with. Both branches index the
     * adapter's data by msg.arg1, so the adapter must exist and the index must be in range.
     */
    public class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The row id is read from the adapter at the moment of the message and added to the
            // delete path.
            if (1 == msg.what) {
                LogUtils.i("index=" + msg.arg1);
                LogUtils.i("id==" + mMessageAdapter.getData().get(msg.arg1).id);
                // Kept in a field so that both callbacks can dismiss the same dialog.
                dialog = LoadingDialog.create(getContext());
                dialog.show(getContext());
                HttpClient.post2("usermssage/delete/" + mMessageAdapter.getData().get(msg.arg1).id, "", new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        dialog.dismiss();
                        // The delete reply carries the remaining unread count. The list is then
                        // reloaded from page 1 so the removed row disappears.
                        showCount(object.getIntValue("count"));
                        isMore = false;
                        mPageIndex = 1;
                        getSystemNotice();
                        // Closes the swipe menu held in SwipeMenuLayout's view cache, the one the
                        // delete was started from.
                        SwipeMenuLayout.getViewCache().smoothClose();
                    }

                    @Override
                    public void onError(Call call, String msgErr) {
                        // On failure the row stays in the list and the error text is shown as a
                        // toast.
                        dialog.dismiss();
                        ToastUtils.showToast(getContext(), msgErr);
                    }
                });

            }

            //消息点击
            if (2 == msg.what) {
                mSystemNoticeInfo = mMessageAdapter.getSystemNoticeInfo(msg.arg1);
                Log.e("abc", "mSystemNoticeInfo.messagetype==" + mSystemNoticeInfo.messagetype);
                // Only an unread row ("0") is sent to the server. It is marked "1" locally first
                // so the row redraws at once, and the count in the reply updates the badges.
                if (mSystemNoticeInfo.status.equals("0")) {
                    if (mMessageAdapter.getData().size() > 0) {
                        mMessageAdapter.getData().get(msg.arg1).status = "1";
                        mMessageAdapter.notifyDataSetChanged();
                    }
                    HttpClient.put2("usermssage/edit/" + mSystemNoticeInfo.id, "", new BaseCallback() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            LogUtils.i("\u5df2\u7ecf\u8bfb\u4e86");
                            LogUtils.i("\u6d88\u606f\u5269\u4f59\u6761\u6570" + object.getIntValue("count"));
                            showCount(object.getIntValue("count"));
                        }

                        @Override
                        public void onError(Call call, String msg) {
                            LogUtils.i("\u9519\u8bef\uff1a" + msg);
                        }
                    });
                }
                // The screen opens whether or not the row was unread, and at once, without waiting
                // for the edit request.
                excuteMesType(mSystemNoticeInfo.messagetype,mSystemNoticeInfo.commonid);

            }
        }
    }

    /**
     * A "count" above zero is shown as "(n)" on MessageFragment and stored as "mesNum". For example,
     * 3 gives "(3)". With the count at zero, the red dot stays visible while "chatNum" is above
     * zero, so it also reflects chat messages.
     */
    private void showCount(int count) {
        if (count > 0) {
            // These static views are null while their screens don't exist, so each update is
            // skipped then.
            if (IndexActivity.img_red_dian != null) {
                IndexActivity.img_red_dian.setVisibility(View.VISIBLE);
            }
            if (MessageFragment.txt_system_count != null) {
                MessageFragment.txt_system_count.setVisibility(View.VISIBLE);
                MessageFragment.txt_system_count.setText("(" + count + ")");
            }
            SpUtils.putString(SmartApplication.getContext(), "mesNum", "" + count);
        } else {
            // chatNum is stored as a string, parsed here with "0" as the default when it is
            // missing.
            if (Integer.parseInt(SpUtils.getString(getContext(), "chatNum", "0")) > 0) {
                if (IndexActivity.img_red_dian != null) {
                    IndexActivity.img_red_dian.setVisibility(View.VISIBLE);
                }
            } else if (IndexActivity.img_red_dian != null) {
                IndexActivity.img_red_dian.setVisibility(View.GONE);
            }
            if (MessageFragment.txt_system_count != null) {
                MessageFragment.txt_system_count.setVisibility(View.GONE);
            }
            SpUtils.putString(SmartApplication.getContext(), "mesNum", "0");
        }
    }

    /**
     * Maps a message type to the screen it opens. Only types 2, 5 and 20 pass id on, under the
     * extras "id", "rentalId" and "id". Types 4, 6 and 16 need the stored user's matching status
     * field to equal 2, otherwise a toast is shown. Any type without a case does nothing.
     */
    private void excuteMesType(int mesType,String id) {
        switch (mesType) {
            case 1:
                //打开退房单
                startActivity(new Intent(getContext(), TuiFanOrderActivity.class));
                break;
            case 2:
                Intent intent = new Intent(getContext(), HouseManagerOrderDetailActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
            case 3:
                openActivity(NbLockUseHelpActivity.class, new Bundle());
                break;
            case 4:
                // userInfo is the snapshot parsed in onCreateView, so a status change only counts
                // after the view is created again.
                if (userInfo.getIntValue("stewardstatus") == 2) {
                    startActivity(new Intent(getContext(), JoinGuanjiaOarderActivity.class));
                } else {
                    ToastUtils.showToast(getContext(), "\u60a8\u5df2\u7ecf\u4e0d\u662f\u7ba1\u5bb6\u4e86");
                }
                break;
            case 5:
                //打开出租单
                Intent intent1 = new Intent(getContext(), RentOrderDetailActivity.class);
                intent1.putExtra("rentalId", id);
                startActivity(intent1);
                break;
            case 6:
                //打开保洁单
                if (userInfo.getIntValue("cleanerstatus") == 2) {
                    startActivity(new Intent(getContext(), StayCleanOrderActivity.class));
                } else {
                    ToastUtils.showToast(getContext(), "\u60a8\u5df2\u7ecf\u4e0d\u662f\u4fdd\u6d01\u5458\u4e86");
                }
                break;
            case 7:
                Bundle mBundle = new Bundle();
                // Types 7 and 8 differ in the target screen and in KnowType, 2 or 3.
                mBundle.putInt("KnowType", 2);
                openActivity(UserNoticeActivity.class, mBundle);
                break;
            case 8:
                Bundle mBundle1 = new Bundle();
                mBundle1.putInt("KnowType", 3);
                openActivity(UserNeedKnowActivity.class, mBundle1);
                break;
            case 9:
                //启用房东身份
                startActivity(new Intent(getContext(), BecomeLandlordActivity.class));
                break;
            case 10:
                startActivity(new Intent(getContext(), HouseManagerActivity.class));
                break;
            case 11:
                // Same screen as type 10, with the extra "type" set to 1.
                Intent intent11 = new Intent(getContext(), HouseManagerActivity.class);
                intent11.putExtra("type", 1);
                startActivity(intent11);
                break;
            case 12:
                //开通保洁身份
                startActivity(new Intent(getContext(), BecomeCleanActivity.class));
                break;
            case 13:
                //开通安装员身份
                startActivity(new Intent(getContext(), BecomeSetterActivity.class));
                break;

            case 14:
                //开通管家身份
                startActivity(new Intent(getContext(), BecomeGuanjiaActivity.class));
                break;
            case 15:
                //资料认证
                startActivity(new Intent(getContext(), RealNameActivity.class));
                break;
            case 16:
                if (userInfo.getIntValue("setterstatus") == 2) {
                    Intent intent16 = new Intent(getContext(), UserActivity.class);
                    // Opens UserActivity with the extra "type" set to 2.
                    intent16.putExtra("type", 2);
                    startActivity(intent16);
                } else {
                    ToastUtils.showToast(getContext(), "\u4f60\u5df2\u7ecf\u4e0d\u662f\u5b89\u88c5\u5458\u4e86");
                }
                break;
            case 20:
                //打开智能锁订单
                Intent intent20 = new Intent(getContext(), LockOrderDetailActivity.class);
                intent20.putExtra("id", id);
                startActivity(intent20);
                break;
        }
    }

    /**
     * Loading dialog shown during a delete request.
     */
    LoadingDialog dialog;

    protected void openActivity(Class<?> pClass) {
        Log.e(getClass().getSimpleName(), "openActivity\uff1a\uff1a" + pClass.getSimpleName());
        // Passing null means the intent carries no extras.
        openActivity(pClass, null);

    }

    public void openActivity(Class<?> pClass, Bundle param) {
        Intent intent = new Intent(getActivity(), pClass);
        // A bundle's entries are copied into the intent; with null the intent has no extras.
        if (param != null) {
            intent.putExtras(param);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> pClass, Bundle param,
                                         int requestCode) {
        Intent intent = new Intent(getActivity(), pClass);
        if (param != null) {
            intent.putExtras(param);
        }
        // The fragment's own startActivityForResult, so the result comes back to this fragment's
        // onActivityResult with requestCode.
        startActivityForResult(intent, requestCode);
    }

    public void openActivityForResult(Class<?> pClass, int requestCode) {
        Log.e(getClass().getSimpleName(), "openActivity\uff1a\uff1a" + pClass.getSimpleName());
        openActivityForResult(pClass, null, requestCode);

    }

    public void openActivity(String action) {
        openActivity(action, null);
    }

    /**
     * 根据字符串打开Activity
     */
    public void openActivity(String action, Bundle param) {
        // Builds an implicit intent from the action string; startActivity throws
        // ActivityNotFoundException when no activity handles it.
        Intent intent = new Intent(action);
        if (param != null) {
            intent.putExtras(param);
        }
        startActivity(intent);
    }


}
