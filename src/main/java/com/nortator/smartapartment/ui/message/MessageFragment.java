package com.nortator.smartapartment.ui.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortator.smartapartment.R;

/**
 * The message tab: the system notices, with their unread count beside the heading.
 */
public class MessageFragment extends Fragment {

    /** Set by SystemNoticeFragment when it learns the unread count. */
    public static TextView txt_system_count;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        txt_system_count = (TextView) view.findViewById(R.id.txt_system_count);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.message_content, new SystemNoticeFragment()).commit();
        }
        return view;
    }
}
