/*
 * Fragment whose onCreateView only inflates the fragment_alipay layout without attaching it to the
 * container; it has no other logic.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseFragment;

public class ExternalFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
			savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_alipay, container, false);
		return rootView;
	}
}
