package com.nortator.smartapartment.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.dialog.LoadingDialog;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.FormatUtils;

/**
 * Base of the first generation's screens that host fragments.
 */
public class BaseFragmentActivity extends FragmentActivity {
    protected LoadingDialog mLoadingDialog;
    protected AppHelper mOtherUtils;
    protected ApiClient httpUtil;
    protected PrefsStore dataManager;
    protected FormatUtils typeUtils;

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
}
