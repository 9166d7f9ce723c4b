/*
 * Shows a notice with a scrollable message and a single text button that calls EnsureEvent.
 * onCreate sizes the window from the screen width before setting the message. EnsureEvent does
 * nothing here and does not dismiss, so a subclass that overrides it must close the dialog itself.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.ScreenUtils;
import com.nortator.smartapartment.utils.ApiClient;

public class IKownDialog extends Dialog {

    private Context mContext;
    /**
     * The button is found as a TextView, so any view type with this id in the layout works.
     */
    private TextView positiveButton;
    private TextView tvContent;
    private String Content;
    private View centerView;
    private RelativeLayout out_layout;

    ApiClient httpUtil;

    PrefsStore dataManager;

    AppHelper mOtherUtils;

    String mServerid;

    public IKownDialog(Context context) {
        this(context, null);
    }

    public IKownDialog(Context context, String Content) {
        super(context, R.style.DialogStyle);
        initDialog(context, Content);
    }

    private void initDialog(Context context, String Content) {
        mContext = context;
        this.Content = Content;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ikown_dialog);
        httpUtil = ApiClient.getInstance(mContext);
        mOtherUtils = AppHelper.getInstance(mContext);
        dataManager = PrefsStore.getInstance(mContext);
        out_layout = (RelativeLayout) findViewById(R.id.out_layout);
        tvContent = (TextView) findViewById(R.id.message);
        positiveButton = (TextView) findViewById(R.id.positiveButton);

        if (centerView != null)
            out_layout.addView(centerView, 2);

        final WindowManager.LayoutParams params = getWindow().getAttributes();
        int widthScreen = ScreenUtils.getScreenWidth(mContext);
        // Here 720 px gives 720*4/5 = 576, so the layout's minimum height is 576*618/1000 = 355
        // and the message's minimum 177; other widths get 65%.
        params.width = widthScreen == 720 ? widthScreen * 4 / 5
                : widthScreen * 65 / 100; // 设置宽度
        out_layout.setMinimumHeight(params.width * 618 / 1000);
        getWindow().setAttributes(params);
        tvContent.setMinHeight(params.width * 618 / 2000);
        tvContent.setMaxHeight(ScreenUtils.getScreenHeight(mContext) * 2 / 3);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // String.valueOf turns a null Content, as the one-argument constructor leaves it, into the
        // text "null".
        tvContent.setText(String.valueOf(Content));

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnsureEvent();
            }

        });
    }

    public void EnsureEvent() {

    }
}
