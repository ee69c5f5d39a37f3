/*
 * Shows the splash layout without the base title bar, then after 1.5 seconds opens
 * DevicePermissionActivity and finishes. The delayed message is posted again on each onStart and
 * removed on onStop. Leaving the screen cancels the jump, and returning restarts the full delay.
 */
package com.quavidex.charge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.quavidex.charge.R;

public class SplashActivity extends BaseActivity {
	private final int MSG_START_MAIN = 101;

	@Override
	protected int getContentView() {
		return R.layout.activity_splash;
	}

	@Override
	public void onClickLeft() {

	}

	@Override
	public void onClickRight() {

	}

	@Override
	protected boolean hideBaseTitle() {
		return true;
	}

	@Override
	protected boolean showDisConnectDialog() {
		return false;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// A launch that only brings the existing task to the front finishes this instance.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		//Handler延时1.5s跳转
		mHandler.removeMessages(MSG_START_MAIN);
		mHandler.sendEmptyMessageDelayed(MSG_START_MAIN, 1500);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mHandler.removeMessages(MSG_START_MAIN);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending message so the handler cannot start an activity after this one is
		// destroyed.
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * 延时跳转
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_START_MAIN:
					startActivity(new Intent(SplashActivity.this, DevicePermissionActivity.class));
					finish();
					break;
			}
		}
	};
}
