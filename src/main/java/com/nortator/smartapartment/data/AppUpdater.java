/*
 * Shows a non-cancelable progress dialog, downloads an APK from a URL into a fixed file on a
 * background thread, and opens the system installer once the stream ends. The worker thread writes
 * the shared progress field and posts message 1 to the handler, which updates the progress bar;
 * message 2 triggers installApk. installApk launches the installer only when the downloaded
 * package has the running app's package name and signature set; otherwise it deletes the file. The
 * cancel button sets a volatile flag that the download loop checks after each write.
 */
package com.nortator.smartapartment.data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.nortator.smartapartment.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class AppUpdater {
	private Context context;
	private String apkUrl;
	private Dialog progressDialog;
	private volatile boolean cancelled = false;
	private int progress;
	private Thread downloadThread;
	private ProgressBar progressBar;
	
	public AppUpdater(Context context) {
		this.context = context;
	}
	/**
	 * On cancel, mode 2 finishes the host activity, which requires context to be an Activity; any
	 * other mode only dismisses the dialog.
	 */
	public void show(final String url,final int mode){
		apkUrl=url;
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		builder.setTitle("软件版本更新");
		builder.setCancelable(false);
		View view=LayoutInflater.from(context).inflate(R.layout.dialog_progress_apk, null);
		progressBar = (ProgressBar) view.findViewById(R.id.updateProgress);
		builder.setView(view);
		
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(mode==2){
					((Activity) context).finish();
					cancelled=true;
				}else{
					dialog.dismiss();
					cancelled=true;
				}
			}
		});
		progressDialog=builder.create();
		progressDialog.show();
		startDownload();
	}
	/**
	 * 初始化下载线程
	 */
	private void startDownload() {
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	/**
	 * Bound to the thread that builds this object, so handleMessage runs there and can touch the
	 * dialog views.
	 */
	private Handler handler = new Handler() {
		@Override
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 设置并显示下载进度
				progressBar.setProgress(progress);
				break;
			case 2:
				// 安装APK
				installApk();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	private Runnable downloadTask = new Runnable() {
		@Override
		public void run() {

			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				URL u = new URL(apkUrl);

				conn = (HttpURLConnection) u.openConnection();
				conn.connect();// 连接服务器

				int length = conn.getContentLength();
				is = conn.getInputStream();
				// 创建目录
				File file = new File("/sdcard/project/");
				// 判断是否存在
				if (!file.exists()) {
					file.mkdir();
				}
				file = new File("/sdcard/project/project.apk");

				fos = new FileOutputStream(file);

				int count = 0;
				byte[] buffer = new byte[1024];// 缓冲区
				while (true) {
					int numread = is.read(buffer);
					count += numread;

					// Percentage of bytes read so far over the reported content length; for
					// example, 51200 of 204800 bytes gives 25.
					progress = (int) (((float) count / length) * 100);
					// 更新进度
					handler.sendEmptyMessage(1);
					// A non-positive read marks the end of the stream, and only this path sends
					// the install message; stopping on cancel does not.
					if (numread <= 0) {
						// 下载完毕提示安装
						handler.sendEmptyMessage(2);
						break;
					}
					fos.write(buffer, 0, numread);
					if (cancelled) {
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeQuietly(fos);
				closeQuietly(is);
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	};

	/**
	 * Only logs a close failure, so the finally block still goes on to release the other
	 * resources.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 安装APK
	 */
	protected void installApk() {
		File file = new File("/sdcard/project/project.apk");
		if (!file.exists()) {
			return;
		}
		if (!hasSameSigner(file)) {
			file.delete();
			return;
		}
		// 执行动作
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// 执行的数据类型
		Uri uri = Uri.parse("file://" + file.toString());
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	private boolean hasSameSigner(File apk) {
		try {
			PackageManager pm = context.getPackageManager();
			// Reads the package name and signatures from the downloaded file without installing
			// it.
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			// Compared as sets, so signature order does not matter, but both packages must carry
			// exactly the same signatures.
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	
}
