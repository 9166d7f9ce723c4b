package com.nortator.smartapartment.base;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.dialog.LoadingDialog;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.FormatUtils;

/**
 * Base of the first generation's screens: the helpers they share and the way they open each other.
 */
public class BaseFragmentActivity extends FragmentActivity {
    protected LoadingDialog mLoadingDialog;
    protected AppHelper mOtherUtils;
    protected ApiClient httpUtil;
    protected PrefsStore dataManager;
    protected FormatUtils typeUtils;
    /** True while this screen is the one in front: lock answers meant for it are read only then. */
    protected boolean iscur;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = LoadingDialog.create(this);
        mOtherUtils = AppHelper.getInstance(this);
        httpUtil = ApiClient.getInstance(this);
        dataManager = PrefsStore.getInstance(this);
        typeUtils = FormatUtils.getInstance(this);
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        iscur = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        iscur = false;
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        openActivityForResult(cls, null, requestCode);
    }

    public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /** The lock screens talk to the lock over BLE: asks the user to turn Bluetooth on when it is off. */
    public void initBlueState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
    }
}
