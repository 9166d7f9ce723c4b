/*
 * Counts down from 60 on a background thread and shows the remaining seconds on the given button.
 * start() launches a worker that lowers the count once a second and posts each value as a message.
 * The handler then sets the button text, switching to a fixed string at zero. stop() clears the
 * thread reference, which ends the loop.
 */
package com.nortator.smartapartment.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;

import com.nortator.smartapartment.R;

public class CountdownHelper {
	
	private volatile Thread countdownThread;
	private int remainingSeconds;
	private boolean running = false;
	
	Button button;
	Context context;
	public CountdownHelper(Context context,Button button) {
		this.button = button;
		this.context = context;
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what)	{
				case 1:
					if(msg.arg1==0){
						button.setText(R.string.changepassword_count);
					}else{
						button.setText("重新获取("+msg.arg1+")秒");
					}
				    break;


			}
		}
	};
	
	private Runnable tickRunnable = new Runnable() {

		@Override
		public void run() {
			Thread self = Thread.currentThread();
			// The loop ends when stop() clears the reference or a newer thread replaces it. The
			// first message carries 59, and the loop stops after the one carrying 0.
			while (running && countdownThread == self) {
				remainingSeconds -- ;
				Message msg = Message.obtain();
				msg.what = 1;
				msg.arg1 = remainingSeconds;
				handler.sendMessage(msg);
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Rechecking the reference keeps this thread from stopping a countdown that was
				// started again during the sleep.
				if(remainingSeconds==0 && countdownThread == self){
					stop();
				}
			}
		}
	};
	
	public boolean isRunning(){
		
		return running;
		
	}
	
	public void start(){
       Log.i("thread_start", "thread_start");
		if (countdownThread == null) {
			remainingSeconds = 60;
			countdownThread = new Thread(tickRunnable,"thread-1");
			running  = true;
			countdownThread.start();
		}
	}
	
	public void stop(){
		Log.i("thread_stop", "thread_stop");
		if(countdownThread!=null){
			running = false;
			countdownThread = null;
		}
	}
	
}
