/*
 * A feedback screen where the user types an opinion and an optional phone number, adds photos to a
 * three-column grid that ends in a "+" tile, drags photos to reorder or delete them, and posts
 * everything as one JSON request. originImages holds the picked paths and dragImages the displayed
 * compressed copies; both keep the "+" entry last. Each ImageProcessTask ends by sending what=1 to
 * ImageHandler, which redraws the grid, restarts base64Str and resizes the layout. A finished drag
 * does the same through clearView. submitClick sends whatever houseStr holds at that moment.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.PostArticleImgAdapter;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.new_version.adapter.FeedBackPhotoAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.ImagePagerActivity;
import com.nortator.smartapartment.utils.MyCallBack;
import com.nortator.smartapartment.utils.OnRecyclerItemClickListener;
import com.nortator.smartapartment.utils.ThreadPoolUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.ImageUtils;
import com.nortator.smartapartment.utils.LogUtils;
import com.hys.utils.AppInfoUtils;
import com.hys.utils.BitmapUtils;
import com.hys.utils.DensityUtils;
import com.hys.utils.FileUtils;
import com.hys.utils.StorageUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import okhttp3.Call;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseActivity {
	/**
	 * Application context, set in initDatas and used for the adapter and the image pager.
	 */
	private Context mContext;

	@Bind(R.id.ed_question_idea)
	EditText ed_question_idea;
	@Bind(R.id.ed_phone)
	EditText ed_phone;
	@Bind(R.id.rcv_img)
	RecyclerView rcvImg;

	/**
	 * Compressed copies are saved under storage root + FILE_DIR_NAME + "/" + FILE_IMG_NAME.
	 */
	public static final String FILE_DIR_NAME = "com.kuyue.wechatpublishimagesdrag";
	public static final String FILE_IMG_NAME = "images";
	/**
	 * Paths as the user picked them (local files or http URLs), with the "+" entry last.
	 */
	private ArrayList<String> originImages;
	/**
	 * Paths the grid shows, index for index with originImages, so both lists have the same length.
	 */
	private ArrayList<String> dragImages;
	private PostArticleImgAdapter postArticleImgAdapter;
	private ItemTouchHelper itemTouchHelper;
	@Bind(R.id.tv)
	TextView tv;

	/**
	 * Request code matched in onActivityResult to recognise the image selector's result.
	 */
	private static final int REQUEST_IMAGE = 1002;
	public static final int IMAGE_SIZE = 9;
	@Bind(R.id.ll)
	LinearLayout ll;

	/**
	 * Built during field initialisation, so it is tied to the thread creating the activity, and
	 * its posted runnables and messages run there.
	 */
	private ImageHandler myHandler = new ImageHandler(this);
	private String houseStr = "";//反馈图片Base64字符，逗号分隔
	private int base64Runs;//base64Str runs started; only the latest one hands over houseStr
	private FeedBackPhotoAdapter mContractPicAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		initTitle();
		setTitle("意见反馈");
		// Must follow setContentView so the views exist, and must precede initRcv, which uses
		// rcvImg.
		ButterKnife.bind(this);

		// Runs before initRcv because the adapter is built on the dragImages list filled here.
		initDatas();
		initRcv();
	}

	private void initDatas() {
		originImages = new ArrayList<String>();
		mContext = getApplicationContext();
		FileUtils.createDir(FILE_DIR_NAME, FILE_IMG_NAME);
		// 添加“+”号图片
		String addUri = getString(R.string.glide_plus_icon_string)
				+ AppInfoUtils.getPackageInfo(mContext).packageName + "/mipmap/"
				+ R.mipmap.find_release_add_pic;
		dragImages = new ArrayList<>();
		// At first the "+" tile is the only entry. Later inserts go before the last index, so it
		// stays at the end.
		originImages.add(addUri);
		dragImages.addAll(originImages);

		// The task skips entries that contain the "+" marker, so no list changes here. Its what=1
		// still drives the first grid refresh, an empty houseStr and the initial layout height.
		ImageProcessTask imageProcessTask = new ImageProcessTask(dragImages, originImages, dragImages, myHandler, false);
		new Thread(imageProcessTask).start();
	}


	private void initRcv() {

		postArticleImgAdapter = new PostArticleImgAdapter(mContext, dragImages);
		// Three columns, matching the divide-by-3 row count in refreshLayout.
		rcvImg.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
		rcvImg.setAdapter(postArticleImgAdapter);
		// The drag callback is given the adapter and both lists, so a drop can act on the paths as
		// well as on the grid.
		MyCallBack myCallBack = new MyCallBack(postArticleImgAdapter, dragImages, originImages);
		itemTouchHelper = new ItemTouchHelper(myCallBack);
		itemTouchHelper.attachToRecyclerView(rcvImg);

		// 开启拖拽
		rcvImg.addOnItemTouchListener(new OnRecyclerItemClickListener(rcvImg) {
			@Override
			public void onItemClick(RecyclerView.ViewHolder vh) {
				// 跳转至相册
				if (originImages.get(vh.getAdapterPosition()).contains(getString(R.string.glide_plus_icon_string))) {
					// originImages includes the "+" entry, so the limit is 9 minus the photo
					// count. For example, 3 photos give a size of 4 and a count of 6.
					MultiImageSelector.create().showCamera(true)
							.count(9 - originImages.size() + 1)
							.multi()
							.start(FeedBackActivity.this, REQUEST_IMAGE);
				}
				// 浏览图片
				else {
					// The viewer gets only real photos. Because "+" is always last, the tapped
					// adapter position still indexes the same photo in this list.
					ArrayList<String> imageHttpList = new ArrayList<String>();
					for (int i = 0; i < originImages.size(); i++) {
						if (!originImages.get(i).contains(SmartApplication.getContext().getString(R.string.glide_plus_icon_string))) {
							imageHttpList.add(originImages.get(i));
						}
					}

					 // Static thumbnail size on the pager, set before it starts.
					 ImagePagerActivity.imageSize = new ImageSize(100, 100);
					ImagePagerActivity.startImagePagerActivity(mContext, imageHttpList, vh.getAdapterPosition());
				}


			}

			@Override
			public void onItemLongClick(RecyclerView.ViewHolder vh) {
				// 最后一个默认图片不能长按拖拽
				if (vh.getLayoutPosition() != dragImages.size() - 1)
					itemTouchHelper.startDrag(vh);
			}
		});
		// 监听拖拽动作
		myCallBack.setDragListener(new MyCallBack.DragListener() {

			@Override
			public void deleteState(boolean delete) {
				// Only the strip's text changes to show whether releasing now would delete the
				// photo.
				if (delete) {
					tv.setBackgroundResource(R.color.holo_red_light);
					tv.setText(getResources().getString(R.string.post_delete_tv_s));
				} else {
					tv.setText(getResources().getString(R.string.post_delete_tv_d));
					tv.setBackgroundResource(R.color.holo_red_light);
				}

			}

			@Override
			public void dragState(boolean start) {
				// The delete strip is visible only while a drag is in progress.
				if (start) {
					tv.setVisibility(View.VISIBLE);
				} else {
					// 拖动完成，隐藏删除区域
					tv.setVisibility(View.GONE);
				}

			}

			@Override
			public void clearView() {
				// A drop can change the count or order, so the layout height and houseStr are both
				// recomputed.
				refreshLayout();
				base64Str();
			}
		});
	}
	//base64字符处理
	private synchronized void base64Str() {
		// houseStr is reset here and rebuilt on a pool thread, one comma-terminated entry per
		// photo, e.g. "A,B,". It stays empty until the latest run ends and hands over its whole
		// string; an older run that ends later is dropped. Remote entries go
		// through ImageUtils.fetchAsBase64; local ones are decoded, scaled down to about 1000px
		// a side, and re-encoded. The run reads a copy of originImages, which only the UI thread
		// changes.
		houseStr = "";
		// Each call takes a new run number. If run 1 starts and then run 2 starts, run 1 finishing
		// later sees 1 != 2 and is discarded.
		final int run = ++base64Runs;
		// A snapshot of the list, so the pool thread never iterates a list that the UI thread is
		// changing.
		final ArrayList<String> images = new ArrayList<String>(originImages);
		ThreadPoolUtils.execute(new Runnable() {
			@Override
			public void run() {
				String str = "";
				for (int i = 0; i < images.size(); i++) {
					if (!images.get(i).contains(SmartApplication.getContext().getString(R.string.glide_plus_icon_string))){
						// Entries starting with "http" are fetched remotely, and all others are
						// treated as local file paths.
						if (images.get(i).substring(0, 4).equals("http")) {
							str = str+ ImageUtils.fetchAsBase64(images.get(i)) + ",";
						} else {
							Bitmap bitmap = ImageUtils.decodeSampledBitmap(images.get(i), 1000, 1000);
							str = str+ ImageUtils.bitmapToBase64(bitmap) + ",";
						}
					}
				}
				// This locks the same monitor as the synchronized base64Str, so the run check and
				// the reset in base64Str cannot interleave.
				synchronized (FeedBackActivity.this) {
					if (run == base64Runs) houseStr = str;
				}
			}
		});

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A null token removes all pending messages and posted runnables, so no list insert or
		// what=1 refresh runs after destruction.
		myHandler.removeCallbacksAndMessages(null);
	}



	/**
	 * Worker that runs on a plain thread. With appendMode false it rewrites each non-"+" entry of
	 * sourceImages in place. With appendMode true it has the handler insert the picked paths into
	 * targetImages and the display paths into dragList. Either way it ends by sending what=1 to the
	 * handler.
	 */
	static class ImageProcessTask implements Runnable {
		ArrayList<String> sourceImages;
		ArrayList<String> targetImages;
		ArrayList<String> dragList;

		Handler handler;
		boolean appendMode;


		/**
		 * 初始化
		 *
		 * @param sourceImages 新加载图片
		 * @param targetImages 原先图片
		 * @param dragList     drag图片
		 * @param handler      消息传递机制
		 * @param appendMode   是否是添加
		 */

		public ImageProcessTask(ArrayList<String> sourceImages, ArrayList<String> targetImages,
								ArrayList<String> dragList, Handler handler, boolean appendMode) {
			this.sourceImages = sourceImages;
			this.targetImages = targetImages;
			this.dragList = dragList;
			this.handler = handler;
			this.appendMode = appendMode;
		}

		@Override
		public void run() {
			StorageUtils store = new StorageUtils();
			for (int i = 0; i < sourceImages.size(); i++) {

				if (!sourceImages.get(i).contains(
						SmartApplication.getContext().getString(
								R.string.glide_plus_icon_string))) {
					// 压缩--缩放
					String tail = null;
					// Remote URLs are kept unchanged as the display path.
					if (sourceImages.get(i).substring(0, 4).equals("http")) {
						LogUtils.debug("http==" + sourceImages.get(i).substring(0, 4).equals("http"));
						tail = sourceImages.get(i);
					} else {
						// Local files are decoded down to about a 100dp square thumbnail and saved
						// as a JPEG named by the current time in milliseconds.
						Bitmap bt = BitmapUtils.decodeSampledBitmap(
								sourceImages.get(i),
								DensityUtils.dpToPx(SmartApplication.getContext(), 100.0F),
								DensityUtils.dpToPx(SmartApplication.getContext(), 100.0F));
						// 保存--
						tail = store.getRootPath() + FILE_DIR_NAME + "/" + FILE_IMG_NAME
								+ "/" + String.format("img_%d.jpg", System.currentTimeMillis());
						BitmapUtils.saveBitmap(bt, tail, Bitmap.CompressFormat.JPEG, true);
					}
					// 替换
					if (!appendMode)
						sourceImages.set(i, tail);
					// 追加
					else {
						// originImages gets the picked path and dragImages the compressed copy at
						// the same index, so both lists stay the same length. The grid and the
						// touch handlers read both lists on the UI thread, so the inserts are
						// posted there, ahead of the what=1 below.
						final String picked = sourceImages.get(i);
						final String shown = tail;
						handler.post(new Runnable() {
							@Override
							public void run() {
								// Inserting at size-1 keeps "+" last. For example, [a, +] plus a
								// picked p becomes [a, p, +].
								targetImages.add(targetImages.size() - 1, picked);
								dragList.add(dragList.size() - 1, shown);
							}
						});
					}
				}
			}

			// Sent whether or not any entry was processed, so every task ends with one refresh.
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		}
	}

	private class ImageHandler extends Handler {
		/**
		 * A weak reference, so a pending message does not keep a destroyed activity alive.
		 */
		private WeakReference<Activity> activityRef;

		public ImageHandler(Activity act) {
			activityRef = new WeakReference<Activity>(act);
		}

		@Override
		public void handleMessage(Message msg) {
			FeedBackActivity act = (FeedBackActivity) activityRef.get();

			// Ignores other message codes, and ignores messages that arrive after the activity has
			// been collected.
			if (act != null && msg.what == 1) {
				act.postArticleImgAdapter.notifyDataSetChanged();
				base64Str();
				act.refreshLayout();
			}
		}
	}

	// 刷新layout
	private void refreshLayout() {
		// Rows round up, and a fourth row is capped at 3. For example, 7 tiles give 7/3=2,
		// remainder 1, so 3 rows. 10 tiles give 4 rows, which becomes 3. The height is rows ×
		// (margin top + image size) + 10 px.
		int rows = postArticleImgAdapter.getItemCount() / 3;
		if (postArticleImgAdapter.getItemCount() % 3 != 0)
			++rows;
		if (4 == rows)
			rows = 3;
		int height = rows * (getResources().getDimensionPixelSize(R.dimen.article_img_margin_top) + getResources()
				.getDimensionPixelSize(R.dimen.article_img_dimens)) + 10;
		// The cast requires ll's parent to be a RelativeLayout. The computed height becomes ll's
		// top margin, so ll sits below the grid.
		RelativeLayout.LayoutParams tvLayoutParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
		tvLayoutParams.setMargins(0, height, 0, 0);
		ll.setLayoutParams(tvLayoutParams);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or foreign results are ignored.
		if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
			// 多张
			ArrayList<String> sourceImages = data
					.getStringArrayListExtra("select_result");
			// Append mode adds the selected paths to both lists before the "+" tile.
			ImageProcessTask imageProcessTask = new ImageProcessTask(
					sourceImages, originImages, dragImages, myHandler, true);
			new Thread(imageProcessTask).start();
		}
	}

	@Override
	public void onPressBackButton() {
		finish();
	}

	@Override
	public void onPressRightButton() {

	}

	public void submitClick(View view) {
		// Only the opinion is required. The phone number is sent as typed, even when it is empty.
		if (TextUtils.isEmpty(ed_question_idea.getText())) {
			ToastUtils.showToast(getContext(), "请填写问题和意见");
			return;
		}
		mLoadingDialog.show(getContext());
		JSONObject params = new JSONObject();
		params.put("phone", ed_phone.getText().toString());
		params.put("opinion", ed_question_idea.getText().toString());
		// Empty while a base64 run is still in progress, or when there are no photos.
		params.put("pic", houseStr);
		HttpClient.post2("feedback", params.toJSONString(), new BaseCallback() {
			@Override
			public void onSuccess(JSONObject response) {
				// The dialog is dismissed on both outcomes. Only success closes the screen.
				mLoadingDialog.dismiss();
				ToastUtils.showToast(getContext(), "提交成功");
				finish();
			}


			@Override
			public void onError(Call call, String errorMsg) {
				mLoadingDialog.dismiss();
				ToastUtils.showToast(getContext(), errorMsg);
			}
		});
	}
}
