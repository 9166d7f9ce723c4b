package com.nortator.smartapartment.ui.code;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.ui.me.become.LockResultActivity;
import com.nortator.smartapartment.utils.ToastUtils;

/**
 * Stand-in for the QR code scanner that the installer and the tenant open for a lock (extras
 * "CodeType" and "LockId"): scanning needs the camera, which is a device, so the code printed
 * under the lock's QR code is typed in instead. What follows a scan is the program's own:
 * CodeType 1 (a lock) opens LockResultActivity with the code and the lock record, which binds
 * the lock.
 */
public class CodeActivity extends BaseActivity {

    private EditText ed_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        ed_code = (EditText) findViewById(R.id.ed_code);
        findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onScanned(ed_code.getText().toString().trim());
            }
        });
        initTitle();
        setTitle("扫一扫");
    }

    private void onScanned(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(getContext(), "请扫描或输入编码");
            return;
        }
        if (getIntent().getIntExtra("CodeType", 0) == 1) {
            Intent intent = new Intent(this, LockResultActivity.class);
            intent.putExtra("code", code);
            intent.putExtra("LockId", getIntent().getStringExtra("LockId"));
            startActivity(intent);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("code", code));
        }
        finish();
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {
    }
}
