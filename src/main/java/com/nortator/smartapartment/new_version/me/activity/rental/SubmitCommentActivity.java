/*
 * Lets the user write a review for one rental order and post it. submit_comment_click rejects
 * empty text and shows the loading dialog. It then sends the order id from the "rentorderid"
 * extra, together with the text, to the "comment" endpoint through HttpClient.post2. The callback
 * dismisses the dialog in both outcomes: on success it closes the screen, and on error it shows
 * the error text.
 */
package com.nortator.smartapartment.new_version.me.activity.rental;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

public class SubmitCommentActivity extends BaseActivity {
    @Bind(R.id.ed_content)
    EditText ed_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_comment);
        ButterKnife.bind(this);
        initTitle();
        setTitle("评价");
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    public void submit_comment_click(View view) {
        // TextUtils.isEmpty treats only zero-length text as empty, so text made only of spaces is
        // still sent.
        if (TextUtils.isEmpty(ed_content.getText())) {
            ToastUtils.showToast(getContext(), "请填写评价内容");
            return;
        }
        mLoadingDialog.showDialog(getContext());
        JSONObject jsonObject = new JSONObject();
        // If the extra is missing, the value is null, and fastjson's toJSONString leaves null
        // values out by default, so the request would carry no order id.
        jsonObject.put("rentorderid", getIntent().getStringExtra("rentorderid"));
        jsonObject.put("content", ed_content.getText().toString());
        HttpClient.post2("comment", jsonObject.toJSONString(), new BaseCallback() {

            @Override
            public void onSuccess(JSONObject response) {
                mLoadingDialog.dismissDialog();
                ToastUtils.showToast(getContext(), "评论成功");
                // The screen closes only on success; on error it stays open with the typed text,
                // so the user can retry.
                finish();
            }

            @Override
            public void onError(Call request, String error) {
                mLoadingDialog.dismissDialog();
                ToastUtils.showToast(getContext(), error);
            }
        });
    }
}
