/*
 * Shows a grid of album images passed in through the intent. On the finish button, it copies the
 * paths the adapter has collected into the shared PhotoHolder.drr list, up to ten entries. The
 * adapter's text callback relabels the button with the selection count. The handler given to the
 * adapter shows the ten-image toast when it gets message 0. AlbumHelper is set up with the
 * application context before the grid is built.
 */
package com.nortator.smartapartment.ui.me;

import android.app.Activity;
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
import android.widget.Toast;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.photo.ImageGridAdapter;
import com.nortator.smartapartment.custom.photo.ImageItem;
import com.nortator.smartapartment.custom.photo.AlbumHelper;
import com.nortator.smartapartment.custom.photo.PhotoHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ImageGridActivity extends Activity {
	/**
	 * Intent key under which the caller passes the list of ImageItem shown in the grid.
	 */
	public static final String EXTRA_IMAGE_LIST = "imagelist";

	List<ImageItem> dataList;
	GridView gridview_photo2;
	ImageGridAdapter adapter;
	AlbumHelper helper;
	Button bt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		helper = AlbumHelper.getInstance();
		helper.init(getApplicationContext());

		// The cast is unchecked, so the extra must already hold a List of ImageItem; a wrong
		// element type only shows up when elements are used.
		dataList = (List<ImageItem>) getIntent().getSerializableExtra(
				EXTRA_IMAGE_LIST);
		initView();
		// bt is found after initView, but the text callback registered there reads bt only when it
		// fires, after this assignment.
		bt = (Button) findViewById(R.id.bt);
		bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<String> list = new ArrayList<String>();
				// The paths come from the values of adapter.map, so they are added in that map's
				// iteration order.
				Collection<String> c = adapter.map.values();
				Iterator<String> it = c.iterator();
				for (; it.hasNext();) {
					list.add(it.next());
				}

				// Each path is added only while drr holds fewer than 10. For example, with 8
				// already held and 5 selected, the first 2 are added and the other 3 are dropped.
				if (PhotoHolder.drr.size() < 10) {
					for (int i = 0; i < list.size(); i++) {
						if (PhotoHolder.drr.size() < 10) {
							PhotoHolder.drr.add(list.get(i));
						}
					}
				}
				// Nothing is returned through an intent; the caller sees the selection only
				// through PhotoHolder.drr.
				finish();
			}

		});
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(ImageGridActivity.this, "最多选择10张图片", Toast.LENGTH_SHORT)
						.show();
				break;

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
		// A transparent selector hides the default highlight on a pressed cell.
		gridview_photo2.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGridAdapter(ImageGridActivity.this, dataList,
				mHandler);
		gridview_photo2.setAdapter(adapter);
		adapter.setTextCallback(new ImageGridAdapter.TextCallback() {
			public void onListen(int count) {
				bt.setText("完成" + "(" + count + ")");
			}
		});

		gridview_photo2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// An item click only redraws the grid; any change in selection happens inside the
				// adapter.
				adapter.notifyDataSetChanged();
			}

		});
	}

}
