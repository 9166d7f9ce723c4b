package com.nortator.smartapartment.new_version.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nortator.smartapartment.dialog.LoadingDialog;

/**
 * Base of the new screens' fragments.
 */
public class BaseFragment extends Fragment {
    protected LoadingDialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = LoadingDialog.create(getActivity());
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /** The screen's intent, which the fragments' presenters read (MvpView). */
    public Intent getIntent() {
        return getActivity().getIntent();
    }
}
