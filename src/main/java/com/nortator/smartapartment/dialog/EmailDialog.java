/*
 * Asks for an e-mail address in ed_code and hands it to EnsureEvent only after it is non-empty and
 * accepted by PhoneUtils.isEmail, showing a toast for each failed check. onCreate sets the layout,
 * fetches shared helpers, widens the window to most of the screen and may relabel the positive
 * button from RightBtn. The negative button dismisses, and dismiss itself adds nothing to the
 * behavior of Dialog.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.ScreenUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class EmailDialog extends Dialog {
    private EditText ed_code;
    private TextView txt_phone;
    /**
     * Content is stored by the content constructors, and RightBtn only by the three-argument one;
     * onCreate uses RightBtn as the positive button's label when it is non-empty.
     */
    private String Content, RightBtn;
    private Context mContext;
    private Button negativeButton, positiveButton, btn_get_code;
    protected LoadingDialog mLoadingDialog;
    protected ApiClient httpUtil;
    private int sign;
    PrefsStore dataManager;
    AppHelper mOtherUtils;
    CountdownHelper mTimeThread;

    public EmailDialog(@NonNull Context context) {
        super(context);
    }

    public EmailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected EmailDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The constructors that take content set mContext; otherwise onCreate takes getContext() for
     * the service lookups, the screen width and the empty prompt.
     */
    public EmailDialog(Context context, String content) {
        super(context, R.style.DialogStyle);
        initDialog(context, content);
    }

    /**
     * Same style and stored context as the two-argument constructor, plus the label kept in
     * RightBtn.
     */
    public EmailDialog(Context context, String content, String mRightBtn) {
        super(context, R.style.DialogStyle);
        initDialog(context, content, mRightBtn);
    }

    private void initDialog(Context mContext, String content, int sign) {
        this.mContext = mContext;
        this.Content = content;
        this.sign = sign;
    }

    private void initDialog(Context mContext, String content) {
        this.mContext = mContext;
        this.Content = content;
    }

    private void initDialog(Context mContext, String content, String mRightBtn) {
        this.mContext = mContext;
        this.Content = content;
        this.RightBtn = mRightBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_email);
        if (mContext == null) mContext = getContext();
        // Every helper below is fetched for mContext, so the fallback above must come first.
        httpUtil = ApiClient.getInstance(mContext);
        dataManager = PrefsStore.getInstance(mContext);
        mLoadingDialog = LoadingDialog.getInstance(mContext);
        mOtherUtils = AppHelper.getInstance(mContext);
        dataManager = PrefsStore.getInstance(mContext);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        ed_code = (EditText) findViewById(R.id.ed_code);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int mWidth = ScreenUtils.getScreenWidth(mContext);
        // A 720-pixel screen gets (int)(720 * 4.5 / 5) = 648; a 1080-pixel one gets 1080 * 90 /
        // 100 = 972.
        params.width = mWidth == 720 ? (int) (mWidth * 4.5 / 5) : (mWidth * 90 / 100);

        // Writing the attributes back is what applies the new width.
        getWindow().setAttributes(params);
        // A null or empty RightBtn leaves the layout's own label.
        if (RightBtn != null && !RightBtn.equals("")) {
            positiveButton.setText(RightBtn);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is checked first, so an empty field shows only this toast and never
                // reaches the format check.
                if (TextUtils.isEmpty(ed_code.getText().toString())) {

                    ToastUtils.showToast(mContext, "请输入邮箱地址");
                    return;
                }
                // The format rule is whatever PhoneUtils.isEmail accepts. A rejected address
                // keeps the dialog open.
                if (!PhoneUtils.isEmail(ed_code.getText().toString())) {

                    ToastUtils.showToast(getContext(), "请输入正确的邮箱地址");
                    return;
                }
                // The address is passed as typed, the same untrimmed text that isEmail accepted.
                EnsureEvent(ed_code.getText().toString());
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Only calls Dialog.dismiss; the negative button's listener goes through it.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Empty here; it receives only addresses that passed both checks, for a subclass to handle.
     */
    public void EnsureEvent(String content) {

    }

}
