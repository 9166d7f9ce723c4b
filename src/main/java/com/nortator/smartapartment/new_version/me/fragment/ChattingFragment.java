/*
 * An empty support-library Fragment subclass that adds no members or behavior.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.support.v4.app.Fragment;

public class ChattingFragment extends Fragment{
}
