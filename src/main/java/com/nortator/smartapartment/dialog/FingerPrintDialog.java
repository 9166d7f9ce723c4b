/*
 * Shows the fingerprint layout as a window with a white background that fills the screen, and a
 * touch outside closes it; no button handling is wired here.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.nortator.smartapartment.R;

public class FingerPrintDialog extends Dialog {


	private EditText ed_to_phone;
	private Button positiveButton;
	private Button negativeButton;
	private Context context;

	/**
	 * Only this constructor applies DialogStyle and keeps the context; the other two leave context
	 * null.
	 */
	public FingerPrintDialog(@NonNull Context context) {
		super(context, R.style.DialogStyle);
		this.context = context;
	}

	public FingerPrintDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	protected FingerPrintDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_fingerprint);
		setCanceledOnTouchOutside(true);
		// The white drawable replaces the window background from the theme, and MATCH_PARENT in
		// both directions makes the window as large as its parent allows.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	}
}
