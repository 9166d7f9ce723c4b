/*
 * Shows three rule texts downloaded from a server in three TextViews. onCreateView binds the views
 * and starts all three downloads at once under a loading dialog. Each callback stores its text on
 * success, sets its own done flag and posts a message. The handler runs on the thread that created
 * the fragment; it hides the dialog once all three flags are set and copies the text for the
 * message's number into its view.
 */
package com.nortator.smartapartment.new_version.me.fragment.rental_house;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.okhttp3.SingleInterface;
import com.nortator.smartapartment.okhttp3.HttpClient;

public class RentalHouseRusleFragment extends BaseFragment {

    private View mView;
    @Bind(R.id.txt_first)
    TextView txt_first;
    @Bind(R.id.txt_second)
    TextView txt_second;
    @Bind(R.id.txt_third)
    TextView txt_third;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle saved) {
        mView = inflater.inflate(R.layout.fragment_house_rusle, null);
        ButterKnife.bind(this, mView);
        // Downloads start before the view is returned; their results only touch the bound
        // TextViews, which exist from the bind above.
        getData();
        return mView;
    }

    private void initData() {

    }

    /**
     * Every callback sets its flag whether it succeeds or fails, so one failed download does not
     * keep the dialog open. Messages 1, 2 and 3 select a field to show, while -1 only triggers the
     * dismiss check.
     */
    private void getData() {
        mLoadingDialog.show(getContext());
        HttpClient.download(getContext(), "http://appapi.service.example:8068/schemedocument/checkrules.txt", new SingleInterface() {
            @Override
            public void success(String t) {
                ishide1 = true;
                firstText = t;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void error(String error) {
                handler.sendEmptyMessage(-1);
                ishide1 = true;
            }
        });
        HttpClient.download(getContext(), "http://appapi.service.example:8068/schemedocument/unregrules.txt", new SingleInterface() {
            @Override
            public void success(String t) {
                ishide2 = true;
                secondText = t;
                handler.sendEmptyMessage(2);
            }

            @Override
            public void error(String error) {
                ishide2 = true;
                handler.sendEmptyMessage(-1);
            }
        });
        HttpClient.download(getContext(), "http://appapi.service.example:8068/schemedocument/checkoutrules.txt", new SingleInterface() {
            @Override
            public void success(String t) {
                ishide3 = true;
                thirdText = t;
                handler.sendEmptyMessage(3);
            }

            @Override
            public void error(String error) {
                ishide3 = true;
                handler.sendEmptyMessage(-1);
            }
        });
    }

    /**
     * Written by the callbacks and read by the handler; a failed download leaves its text "".
     */
    private String firstText = "", secondText = "", thirdText = "";
    private boolean ishide1 = false, ishide2 = false, ishide3 = false;
    /**
     * A no-argument Handler uses the looper of the thread that constructs the fragment, which lets
     * the callbacks reach the views through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // hide the loading dialog once all three requests have finished
            if (ishide1 && ishide2 && ishide3) {
                mLoadingDialog.dismiss();
            }
            // The dismiss check runs first, so the message that completes the set both closes the
            // dialog and shows its own text.
            switch (msg.what) {
                case 1://第一个
                    txt_first.setText(firstText);
                    break;
                case 2://第二个
                    txt_second.setText(secondText);
                    break;
                case 3://第三个
                    txt_third.setText(thirdText);
                    break;
            }
        }
    };
}
