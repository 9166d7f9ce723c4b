/*
 * Shows a full-screen popup listing the fixed strings 1 to 12 and hands each tapped value to
 * getNumber. initPopupWindow fills the list through the inner NumberSelectorAdapter and wires an
 * item click that passes the tapped string on. The adapter's rows reuse ViewHolder objects whose
 * text view is bound by ButterKnife. Because getNumber has an empty body here, a subclass can
 * override it to receive the value.
 */
package com.nortator.smartapartment.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class NumberSelectorPopupWindow extends PopupWindow {
	private Context mContext;
	private ListView mNumberList;
	private LinearLayout BigLayout;
	private View mMenuView;
	/**
	 * Values in list order; position 0 is "1", so a tap on row 3 passes "4".
	 */
	String[] Number = {"1", "2", "3","4" ,"5", "6", "7","8" ,"9", "10", "11","12" };
	
	public NumberSelectorPopupWindow(Context mContext) {
		this.mContext = mContext;
		initPopupWindow();
	}
	
	/**
	 * Receives the tapped value; with this empty body a tap changes nothing unless a subclass
	 * overrides the method.
	 */
	public void getNumber(String number){
		
	}
	
	private void initPopupWindow() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popupwindow_number_selector, null);
		BigLayout=(LinearLayout) mMenuView.findViewById(R.id.pop_layout);
		mNumberList=(ListView) mMenuView.findViewById(R.id.number_list);
		BigLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        final NumberSelectorAdapter mNumberSelectorAdapter=new NumberSelectorAdapter(Number);
    	mNumberList.setAdapter(mNumberSelectorAdapter);
    	mNumberList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    		@Override
    		public void onItemClick(AdapterView<?> arg0,
    				View arg1, int arg2, long arg3) { 
    			// getItem returns the array element itself, so String.valueOf passes that string
    			// on unchanged.
    			getNumber(String.valueOf(mNumberSelectorAdapter.getItem(arg2))); 
    		}
    	});
		setContentView(mMenuView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true); // 设置弹出窗体可点击
		setAnimationStyle(R.style.Page_Albums);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		mMenuView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// An up event above the top edge of the white layout closes the popup, and every
				// touch event is consumed.
				int top = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < top) {
						dismiss();
					}
				}
				return true;
			}
		});
	}
    /**
     * Adapter over the given array, with row ids equal to positions.
     */
    public class NumberSelectorAdapter extends BaseAdapter {
    	LayoutInflater mInflater;
    	String[] Number;
    	
    	public NumberSelectorAdapter(String[] Number){
    		this.Number=Number;
    		mInflater = LayoutInflater.from(mContext);
    	}
    	
		@Override
		public int getCount() {
			return Number.length;
		}

		@Override
		public Object getItem(int position) {
			return Number[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
        	// Rows are reused: a recycled convertView carries its ViewHolder in its tag, and only
        	// a fresh inflation creates and tags a new one.
        	ViewHolder viewHolder = null;
			if (convertView != null) {
				viewHolder = (ViewHolder) convertView.getTag();
			} else {
				convertView = mInflater.inflate(R.layout.list_number_selector_tiem, parent,false);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}
			
			viewHolder.mAddress.setText(Number[position]);

			return convertView;
		}
		
		/**
		 * Holds the row's text view, filled in the constructor by ButterKnife.bind.
		 */
		class ViewHolder {
			@Bind(R.id.address)
			TextView mAddress;
			
    		public ViewHolder(View view){
    			ButterKnife.bind(this, view);
    		}

		}

    }

}
