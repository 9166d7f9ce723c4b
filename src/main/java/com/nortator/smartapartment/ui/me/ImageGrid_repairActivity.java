/*
 * Works like the plain image-grid picker, but the list it fills and its size limit depend on two
 * intent strings: mAddPic, and addtype stored in mtype. The finish button gathers the adapter's
 * selected paths and appends them to PhotoHolder.contract, drr or lisence under the limit for that
 * pair, then closes. The back image closes without adding anything. Both strings are also passed
 * to the adapter and choose the limit toast the handler shows for message 0. The mAddPic extra
 * must be present, because onCreate calls equals on it directly.
 */
package com.nortator.smartapartment.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.photo.ImageGrid_repairAdapter;
import com.nortator.smartapartment.custom.photo.ImageItem;
import com.nortator.smartapartment.custom.photo.AlbumHelper;
import com.nortator.smartapartment.custom.photo.PhotoHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ImageGrid_repairActivity extends Activity {
	public static final String EXTRA_IMAGE_LIST = "imagelist";

	List<ImageItem> dataList;
	GridView gridview_photo2;
	ImageGrid_repairAdapter adapter;
	AlbumHelper helper;
	Button bt;
	ImageView btn_back;
	/**
	 * The mode string from the intent; any value not named in the finish button's chain falls to
	 * the last branch, which keeps drr under 2.
	 */
	private String mAddPic;
	private String auto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		Intent mIntent = getIntent();
		mAddPic = mIntent.getStringExtra("mAddPic");
		if (mAddPic.equals("addDriving")) {
			// mtype is read only for addDriving and carImg; in other modes it keeps the empty
			// string from its initializer.
			mtype = mIntent.getStringExtra("addtype");
		} else if (mAddPic.equals("carImg")) {
			mtype = mIntent.getStringExtra("addtype");
		}

		helper = AlbumHelper.getInstance();
		helper.init(getApplicationContext());

		dataList = (List<ImageItem>) getIntent().getSerializableExtra(
				EXTRA_IMAGE_LIST);

		// initView has to run after mAddPic and mtype are set, because both are passed to the
		// adapter's constructor.
		initView();
		bt = (Button) findViewById(R.id.bt);
		btn_back = (ImageView) findViewById(R.id.imgback);
		btn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<String> list = new ArrayList<String>();
				Collection<String> c = adapter.map.values();
				Iterator<String> it = c.iterator();
				for (; it.hasNext();) {
					list.add(it.next());
				}
				// The branches are tried in order, and the first mode that matches decides which
				// shared list gets the paths and what limit applies.
				if (mAddPic.equals("addDriving")) {

					if (mtype.equals("hetong")) {
						for (int i = 0; i < list.size(); i++) {
							// addDriving with hetong fills contract while it holds fewer than 10
							// paths.
							if (PhotoHolder.contract.size() < 10) {
								PhotoHolder.contract.add(list.get(i));
							}
						}
					} else if (mtype.equals("addtype")) {
						for (int i = 0; i < list.size(); i++) {
							// The test is <=, so a path is still added when drr already holds 16,
							// which lets drr reach 17.
							if (PhotoHolder.drr.size() <= 16) {
								PhotoHolder.drr.add(list.get(i));
							}
						}
					} else {
						for (int i = 0; i < list.size(); i++) {
							// Every other addDriving type, including an empty mtype, adds to drr
							// while it holds 6 or fewer, so drr can reach 7.
							if (PhotoHolder.drr.size() <= 6) {
								PhotoHolder.drr.add(list.get(i));
							}
						}
					}
				} else if (mAddPic.equals("carImg")) {
					if (mtype.equals("hetong")) {
						for (int i = 0; i < list.size(); i++) {
							// carImg with hetong fills contract while it holds fewer than 2 paths.
							if (PhotoHolder.contract.size() < 2) {
								PhotoHolder.contract.add(list.get(i));
							}
						}
					} else if (mtype.equals("cartype")) {
						for (int i = 0; i < list.size(); i++) {
							if (PhotoHolder.drr.size() <= 16) {
								PhotoHolder.drr.add(list.get(i));
							}
						}
					} else {
						for (int i = 0; i < list.size(); i++) {
							if (PhotoHolder.drr.size() <= 6) {
								PhotoHolder.drr.add(list.get(i));
							}
						}
					}
				} else if (mAddPic.equals("return_repair")) {
					for (int i = 0; i < list.size(); i++) {
						// return_repair keeps drr under 3 entries.
						if (PhotoHolder.drr.size() < 3) {
							PhotoHolder.drr.add(list.get(i));
						}
					}
				} else if (mAddPic.equals("addLisenceImg")) {

					for (int i = 0; i < list.size(); i++) {
						// addLisenceImg is the only mode that fills the lisence list, which is
						// capped below 6.
						if (PhotoHolder.lisence.size() < 6) {
							PhotoHolder.lisence.add(list.get(i));
						}
					}

				} else if (mAddPic.equals("head")) {
					for (int i = 0; i < list.size(); i++) {
						// head takes one path only, the first selected, and only when drr is
						// empty; otherwise nothing is added.
						if (PhotoHolder.drr.size() < 1) {
							PhotoHolder.drr.add(list.get(i));
						}
					}
				}

				else {
					// Any other mode keeps drr under 2 entries.
					for (int i = 0; i < list.size(); i++) {
						if (PhotoHolder.drr.size() < 2) {
							PhotoHolder.drr.add(list.get(i));
						}
					}
				}
				finish();
			}

		});
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The pairs are checked in order, and the first match picks the toast text; a pair
				// not listed falls to the last toast.
				if (mAddPic.equals("addDriving") && mtype.equals("Driving")) {
					Toast.makeText(ImageGrid_repairActivity.this, "最多选择6张图片",
							Toast.LENGTH_SHORT).show();
				} else if (mAddPic.equals("addDriving")
						&& mtype.equals("addtype")) {
					Toast.makeText(ImageGrid_repairActivity.this, "最多选择16张图片",
							Toast.LENGTH_SHORT).show();
				} else if (mAddPic.equals("addDriving") && mtype.equals("ysz")) {
					Toast.makeText(ImageGrid_repairActivity.this, "最多选择2张图片",
							Toast.LENGTH_SHORT).show();
				} else if (mAddPic.equals("addDriving")
						&& mtype.equals("hetong")) {
					Toast.makeText(ImageGrid_repairActivity.this, "最多选择10张图片",
							Toast.LENGTH_SHORT).show();
				} else if (mAddPic.equals("carImg") && mtype.equals("cartype")) {
					Toast.makeText(ImageGrid_repairActivity.this, "最多选择16张图片",
							Toast.LENGTH_SHORT).show();
				} else if (mAddPic.equals("carImg") && mtype.equals("hetong")) {
					Toast.makeText(ImageGrid_repairActivity.this, "最多选择2张图片",
							Toast.LENGTH_SHORT).show();
				} else if (mAddPic.equals("return_repair")) {
					Toast.makeText(ImageGrid_repairActivity.this, "最多选择3张图片",
							Toast.LENGTH_SHORT).show();
				} else if (mAddPic.equals("addLisenceImg")) {
					Toast.makeText(ImageGrid_repairActivity.this, "最多选择6张图片",
							Toast.LENGTH_SHORT).show();
				} else if (mAddPic.equals("head")) {
					Toast.makeText(ImageGrid_repairActivity.this, "最多选择1张图片",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(ImageGrid_repairActivity.this, "最多选择2张图片",
							Toast.LENGTH_SHORT).show();
				}
			// Case 0 has no break of its own, so it falls through into default, which only breaks.
			default:
				break;
			}
		}
	};

	/**
	 * 初始化view视图
	 */
	private void initView() {
		gridview_photo2 = (GridView) findViewById(R.id.gridview_photo2);
		gridview_photo2.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGrid_repairAdapter(ImageGrid_repairActivity.this,
				dataList, mHandler, mAddPic, mtype);
		gridview_photo2.setAdapter(adapter);
		adapter.setTextCallback(new ImageGrid_repairAdapter.TextCallback() {
			public void onListen(int count) {
				bt.setText("完成" + "(" + count + ")");
			}
		});

		gridview_photo2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				adapter.notifyDataSetChanged();
			}

		});
	}

	/**
	 * The field initializer runs when the activity is constructed, before onCreate, so mtype is
	 * never null when it is compared.
	 */
	private String mtype = "";
}
