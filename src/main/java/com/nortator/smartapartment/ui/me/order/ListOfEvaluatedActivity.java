/*
 * Lets the user rate an ordered item, write a comment, attach photos and submit them all as one
 * upload. Photos come from the camera or a picker and are tracked in the shared static lists of
 * PhotoHolder. A background loader turns those paths into bitmaps and posts to a static handler,
 * which refreshes the static grid adapter. On submit, initControl reads the rating, text and
 * anonymity box, LayoutClick validates them, and Evaluated sends the fields together with the
 * image files. onDestroy resets PhotoHolder so the next screen starts with no photos.
 */
package com.nortator.smartapartment.ui.me.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.GridAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.NoScrollGridView;
import com.nortator.smartapartment.custom.photo.PhotoHolder;
import com.nortator.smartapartment.custom.photo.PhotoImageSaver;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.popupwindow.PhotoWindow;
import com.nortator.smartapartment.ui.me.PhotoActivity;
import com.nortator.smartapartment.ui.me.TestPicActivity;
import com.nortator.smartapartment.utils.ImageFileCache;
import com.nortator.smartapartment.utils.ImageUtils2;
import com.nortator.smartapartment.utils.LoginHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评论晒单评论界面
 */
public class ListOfEvaluatedActivity extends BaseActivity {
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult. They must stay
	 * distinct, in the lower 16 bits that a FragmentActivity allows.
	 */
	private static final int TAKE_PICTURE = 0x000000;
	private static final int CHOICE_PICTURE = 0x000100;
	@Bind(R.id.com_pic)
	NoScrollGridView com_pic;
	@Bind(R.id.CheckValue)
	CheckBox CheckValue;
	@Bind(R.id.btn_add)
	Button btn_add;
	@Bind(R.id.submit)
	Button Submit;
	@Bind(R.id.star_grade)
	RatingBar star_grade;
	@Bind(R.id.edit_comment)
	EditText edit_comment;
	@Bind(R.id.goodspic)
	ImageView goodspic;
	List<File> mFileList = new ArrayList<>();
	/**
	 * Set by photo() to the file the camera is asked to write, then read in onActivityResult to
	 * record that file.
	 */
	private String path;//照片路径
	int OrderId;
	int generalid;
	String ComcontentString;
	int Comscore;
	String imagepath;//图片路径
	SingleDialog singleDialog;
	boolean mCheckValue;
	@Bind(R.id.title)
	TextView Title;
	@Bind(R.id.imgmessage)
	ImageView imgMessage;
	@Bind(R.id.imgback)
	ImageView imgBack;
	/**
	 * Static so the static handler can refresh the grid; each call to Init replaces it with an
	 * adapter bound to the newest instance.
	 */
	static GridAdapter adapter;
	PhotoWindow mPhotoWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard closed on entry and pans the window instead of resizing it when the
		// comment box takes focus.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_comment);
		ButterKnife.bind(this);
		Title.setText("评价晒单");
		imgMessage.setVisibility(View.INVISIBLE);
		Intent intent = ListOfEvaluatedActivity.this.getIntent();
		// getExtras returns null when the launching intent carries no extras, and the reads below
		// assume it is present.
		Bundle bundle = intent.getExtras();
		String Goodname = bundle.getString("goods_name");//商品名字
		generalid = bundle.getInt("generalid");//商品id
		OrderId = bundle.getInt("OrderId");//订单id
		String imagepath = bundle.getString("imag_url");//图片路径
		new ImageUtils2(this).loadImage(imagepath, goodspic);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ListOfEvaluatedActivity.this.finish();
			}
		});
		// Init runs after ButterKnife.bind and after the product image is requested, so the grid
		// is set up last.
		Init();
	}

	//提交评论
	public void Evaluated(int goodsid, String comcontent, int comscore,
						  int orderid, boolean check) {
		// Clearing first keeps a repeated submit from sending the same files twice. Each photo
		// path is passed through ImageFileCache.cacheRemotePicture, and the returned path is what
		// gets uploaded.
		mFileList.clear();
		for (int i = 0; i < PhotoHolder.pathList.size(); i++) {//处理图片
			String cacheRemotePicture = ImageFileCache
					.cacheRemotePicture(PhotoHolder.pathList.get(i));
			mFileList.add(new File(cacheRemotePicture));
		}
		// These fields travel with the files in one uploadImages call; anonymous is read from
		// mCheckValue as initControl last set it.
		HashMap<String, Object> param = new HashMap<>();
		param.put("type", "submitcomment");
		param.put("generalid", goodsid);//商品id
		param.put("comcontent", comcontent);//评论内容
		param.put("comscore", comscore);//评论分数
		param.put("orderid", orderid);//订单ID
		param.put("anonymous", mCheckValue);//是否匿名
		httpUtil.uploadImages(param, mFileList, new LoggingCallback<CommonResponse>() {
			@Override
			public void onSuccess(CommonResponse result) {
				if (!LoginHelper.checkLoginAndToken(ListOfEvaluatedActivity.this,
						result.AuthTicket)) {
					return;
				}

				// A ret of 0 means the server accepted the comment; any other value shows the
				// server's msg text as a toast and leaves the screen open.
				if (result.ret == 0) {
					if (!LoginHelper.checkLoginAndToken(ListOfEvaluatedActivity.this,
							result.AuthTicket)) {
						return;
					}

					singleDialog = new SingleDialog(
							ListOfEvaluatedActivity.this, "提交成功！") {
						@Override
						public void EnsureEvent() {
							// Confirming the dialog stores isEvaluated=true in dataManager, then
							// closes the screen.
							HashMap<String,String> map = new HashMap<>();
							map.put("isEvaluated","true");
							dataManager.putAll(map);
							ListOfEvaluatedActivity.this.finish();

						}
					};
					singleDialog.show();

				} else {
					mOtherUtils.showToast(
							result.msg);
				}
				mLoadingDialog.hideLoading();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				// Hides the loading dialog that LayoutClick showed, so a failed upload does not
				// leave it on screen.
				mLoadingDialog.hideLoading();
			}
		});
	}

	/**
	 * The rating bar and comment box are bound here too, but they match no case below, so tapping
	 * them does nothing.
	 */
	@OnClick({R.id.btn_add, R.id.submit, R.id.star_grade, R.id.edit_comment})
	void LayoutClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.btn_add:
				takephoto();
				break;
			case R.id.submit://提交
				initControl();
				// Content is checked before score: an empty or whitespace-only comment is rejected
				// first, then a score of zero.
				if (!ComcontentString.equals("")) {
					if (Comscore > 0) {
						mLoadingDialog.showLoading(this);
						Evaluated(generalid, ComcontentString,
								Comscore, OrderId, mCheckValue);//提交评论
					} else {
						mOtherUtils.showToast(
								"亲,您忘记打分了哟！");
					}
				} else {
					mOtherUtils.showToast("请填写评论内容！");
				}

		}
	}

	//初始化控件
	public void initControl() {
		// The rating is truncated to an int, so 3.5 stars submits as 3, and 0.5 becomes 0, which
		// LayoutClick treats as no score.
		Comscore = (int) star_grade.getRating();//分数
		ComcontentString = edit_comment.getText().toString().trim();//内容
		if (CheckValue.isChecked()) {
			mCheckValue = true;
		} else {
			mCheckValue = false;
		}
	}

	/**
	 * Builds the photo grid's adapter, fills it through update and wires taps on its cells.
	 */
	public void Init() {
		com_pic = (NoScrollGridView) findViewById(R.id.com_pic);
		adapter = new GridAdapter(this);
		adapter.update();
		com_pic.setAdapter(adapter);
		com_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// A tap at index bitmapList.size(), one past the last loaded photo, opens the
				// photo chooser popup; any lower index opens PhotoActivity with that index as ID.
				// With 3 loaded photos, position 3 opens the popup and positions 0 to 2 open the
				// viewer.
				if (position == PhotoHolder.bitmapList.size()) {
					mPhotoWindow=new PhotoWindow(ListOfEvaluatedActivity.this,com_pic);
				} else {
					Intent intent = new Intent(ListOfEvaluatedActivity.this,
							PhotoActivity.class);
					intent.putExtra("ID", position);
					startActivity(intent);
				}
			}
		});

	}

	public void takephoto() {

		// In the chooser popup, bt1 starts the camera, bt2 opens the picture picker with
		// CHOICE_PICTURE and bt3 only closes it; each button dismisses the popup after acting.
		mPhotoWindow=new PhotoWindow(ListOfEvaluatedActivity.this,com_pic);
		mPhotoWindow.bt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				photo();
				mPhotoWindow.dismiss();

			}
		});
		mPhotoWindow.bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(ListOfEvaluatedActivity.this, TestPicActivity.class);
				startActivityForResult(intent, CHOICE_PICTURE);
				mPhotoWindow.dismiss();

			}
		});
		mPhotoWindow.bt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPhotoWindow.dismiss();

			}
		});


	}

	static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The loader sends only what 1. It refreshes the grid after each loaded photo and once
			// more when all paths are done.
			if (msg.what == 1) {
				int size = PhotoHolder.pathList.size();
				int size1 = PhotoHolder.bitmapList.size();
				adapter.notifyDataSetChanged();
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * On a new thread, loads the PhotoHolder.pathList entries from PhotoHolder.index onward, adds
	 * each bitmap to bitmapList and saves a copy, and stops once index reaches the list size.
	 * index and both lists are shared statics that this thread changes while it runs.
	 */
	public static void loading() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (true) {
					// This check holds the loop's only break, so index must come to equal the list
					// size; the error path below either advances index or shrinks the list to
					// reach it.
					if (PhotoHolder.index == PhotoHolder.pathList.size()) {
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
						break;
					}
					try {
						Bitmap bm;
						String path = PhotoHolder.pathList.get(PhotoHolder.index);
						System.out.println(path);
						bm = PhotoHolder.loadBitmap(path);
						PhotoHolder.bitmapList.add(bm);
						// The saved name is the file name without its folder or extension:
						// /sdcard/MyPicture/abc.jpg gives abc.
						String newStr = path.substring(path.lastIndexOf("/") + 1,
								path.lastIndexOf("."));
						PhotoImageSaver.saveBitmap(bm, "" + newStr);
						// Advances after a successful load and save. If IOException is thrown,
						// the path is skipped, or dropped when no bitmap was added for it.
						PhotoHolder.index++;
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					} catch (IOException e) {
						e.printStackTrace();
						if (PhotoHolder.bitmapList.size() > PhotoHolder.index) {
							PhotoHolder.index++;
						} else {
							PhotoHolder.pathList.remove(PhotoHolder.index);
						}
					}

				}
			}
		}).start();

	}

	// null 时返回空串，否则返回 null
	public String getString(String str) {
		if (str == null) {
			return "";
		}
		for (int i = str.length() - 1; i > 0; i--) {
			str.charAt(i);
		}
		return null;
	}

	@Override
	public void onRestart() {
		// update runs each time the screen comes back from another activity, such as the picker or
		// the photo viewer.
		adapter.update();
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		// PhotoHolder is static and outlives this activity; clearing both lists and resetting
		// index to 0 lets the next screen and the loader start from an empty set.
		PhotoHolder.pathList.clear();
		PhotoHolder.bitmapList.clear();
		PhotoHolder.index = 0;
		adapter.update();
		super.onDestroy();
	}

	public void photo() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		// 定义图片存放的位置
		StringBuffer fileDir = new StringBuffer();
		if (hasSDcard()) {
			fileDir.append(Environment.getExternalStorageDirectory() + "/MyPicture/");
		} else {
			fileDir.append(Environment.getRootDirectory().getPath() + "/MyPicture/");
		}
		File destDir = new File(fileDir.toString());
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
		// The file name is generateUuid applied to the current time in milliseconds, plus .jpg.
		// Its path is kept in the path field so that onActivityResult can record the new photo.
		File f = new File(destDir,
				mOtherUtils.generateUuid(String.valueOf(System
						.currentTimeMillis())) + ".jpg");
		path = f.getPath();
		Uri mUri = Uri.fromFile(f);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);

	}

	public static boolean hasSDcard() {
		String status = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts, so a card that is read-only or removed returns false.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case TAKE_PICTURE:
				// A photo is recorded only on RESULT_OK and while pathList and bitmapList together
				// hold fewer than 11 entries. For example, 5 paths and 5 bitmaps sum to 10 and
				// still accept one, while 6 and 5 sum to 11 and reject it.
				if (PhotoHolder.pathList.size() + PhotoHolder.bitmapList.size() < 11
						&& resultCode == RESULT_OK) {
					PhotoHolder.pathList.add(path);
				}
				break;
			case CHOICE_PICTURE:
				if (PhotoHolder.pathList.size() + PhotoHolder.bitmapList.size() < 11
						&& resultCode == RESULT_OK) {
					PhotoHolder.pathList.add(path);
				}
		}

	}
}
