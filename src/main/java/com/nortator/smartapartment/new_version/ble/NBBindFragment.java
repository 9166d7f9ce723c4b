/*
 * Shows a form with one text field and a button. On a press it checks that the field is not empty,
 * then opens LockResultActivity with the host activity's "lock_id" extra and the typed text.
 */
package com.nortator.smartapartment.new_version.ble;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.ui.me.become.LockResultActivity;
import com.nortator.smartapartment.utils.ToastUtils;

public class NBBindFragment extends BaseFragment {

    @Bind(R.id.positiveButton)
    Button positiveButton;
    @Bind(R.id.ed_to_phone)
    EditText ed_to_phone;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied.
        view = inflater.inflate(R.layout.fragment_nb_bind, null);
        // Binding has to come before initView, which uses positiveButton.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a prompt asking for an IMEI number and stops before any
                // navigation.
                if (TextUtils.isEmpty(ed_to_phone.getText())){
                    ToastUtils.showToast(getContext(),"请输入IMEI号");
                    return;
                }
                Intent intent = new Intent(getContext(), LockResultActivity.class);
                Bundle data = new Bundle();
                // The same lock id goes out twice, as "LockId" in the bundle and as the "id"
                // extra; both are null if the host intent lacks "lock_id".
                data.putString("LockId",getActivity().getIntent().getStringExtra("lock_id"));
                intent.putExtra("id",getActivity().getIntent().getStringExtra("lock_id"));
                // The text is sent exactly as typed, without trimming.
                data.putString("code",ed_to_phone.getText().toString());
                // putExtras adds the bundle's keys next to the "id" extra already set.
                intent.putExtras(data);
                startActivity(intent);
            }
        });
    }

}
