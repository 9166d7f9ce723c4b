/*
 * Lets the user edit a nickname. onCreate fills the text field from the NameValue extra. titlebar
 * either closes the screen or reads the trimmed text and passes it to ModifyPersonInfo, which
 * posts it to user/edit. On success the new name goes back to the caller as a NameValue extra with
 * result code PERSONINFO_NAME, the same key the caller sent in. The layout must be set and bound
 * before any annotated field is touched.
 */
package com.nortator.smartapartment.ui.me.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.custom.CleanEditText;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.http.LoggingCallback;

public class NickNameActivity extends BaseActivity implements Const {
    private String ColumnValue;
    @Bind(R.id.clean)
    CleanEditText clean;

    @Bind(R.id.imgmessage)
    ImageView imgMessage;

    @Bind(R.id.title)
    TextView Title;

    @Bind(R.id.rtContent)
    TextView tvSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // The shared title bar is reused here: the message icon is hidden and the right-hand text
        // becomes a save button.
        imgMessage.setVisibility(View.GONE);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(R.string.save);
        Title.setText(R.string.modify_nickname);
        // Only a non-null value is copied, so the field stays empty when the caller sent no name.
        if (bundle.getString("NameValue") != null) {
            clean.setText(bundle.getString("NameValue"));
        }
    }

    @OnClick({R.id.imgback, R.id.rtContent})
    public void titlebar(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.rtContent:
                // Surrounding spaces are dropped, so "  ab " is sent as "ab" and a value of only
                // spaces is sent as an empty string.
                ColumnValue = clean.getText().toString().trim();
                ModifyPersonInfo(ColumnValue);
                break;
        }
    }

    /**
     * Shows the loading dialog, then sends the name in a JSON body with a single nickname key, for
     * example {"nickname":"ab"}.
     */
    private void ModifyPersonInfo(final String nickname) {
        mLoadingDialog.show(this);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("nickname", nickname);
        httpUtil.postJson("user/edit", jsonObject.toString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("NameValue", nickname);
                intent.putExtras(bundle);
                setResult(PERSONINFO_NAME, intent);
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // On failure only the dialog is closed and the screen stays open, so the user can
                // edit the name and save again.
                mLoadingDialog.dismiss();
            }

        });
    }
}
