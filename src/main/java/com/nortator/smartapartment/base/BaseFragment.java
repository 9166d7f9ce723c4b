/*
 * Gives the first generation's fragments the same helper singletons as their host activities,
 * fetched in onCreate, and shortcuts to start activities with optional extras, with or without a
 * result code.
 */
package com.nortator.smartapartment.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.dialog.LoadingDialog;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.utils.ImageUtils2;

/**
 * Base of the first generation's tab and page fragments.
 */
public class BaseFragment extends Fragment {
    protected LoadingDialog mLoadingDialog;
    protected AppHelper mOtherUtils;
    protected ApiClient httpUtil;
    protected PrefsStore dataManager;
    protected FormatUtils typeUtils;
    protected ImageUtils2 mImageUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every helper is taken from getActivity() in onCreate, so the fields are null before
        // onCreate runs.
        mLoadingDialog = LoadingDialog.create(getActivity());
        mOtherUtils = AppHelper.getInstance(getActivity());
        httpUtil = ApiClient.getInstance(getActivity());
        dataManager = PrefsStore.getInstance(getActivity());
        typeUtils = FormatUtils.getInstance(getActivity());
        mImageUtils = ImageUtils2.getInstance(getActivity());
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void openActivityForResult(Class<?> cls, int requestCode) {
        openActivityForResult(cls, null, requestCode);
    }

    protected void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // with requestCode.
        startActivityForResult(intent, requestCode);
    }
}
