/*
 * Settings screen that shows the app version and a switch for background app refresh, stored
 * through SharePreferecnceUtils. onCreate sets up the title bar and loads the switch from the
 * stored flag. Each toggle updates the switch and writes its new state back, and the privacy row
 * opens Privacyctivity.
 */
package com.quavidex.charge.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.charge.R;
import com.quavidex.charge.utils.AppUtils;
import com.quavidex.charge.utils.SharePreferecnceUtils;
import com.quavidex.charge.weidge.SwitchView;

public class SettingActivity extends BaseActivity {
	@BindView(R.id.tv_version)
	TextView tvVersion;
	@BindView(R.id.sv_notification)
	SwitchView svNotification;
	@BindView(R.id.sv_refresh)
	SwitchView svRefresh;


	/**
	 * Lets callers open this screen by passing only the launching activity.
	 */
	public static void startActivity(Activity activity) {
		Intent intent = new Intent(activity, SettingActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_setting;
	}

	@Override
	protected boolean hideBaseTitle() {
		return false;
	}

	@Override
	public void onClickLeft() {
		finish();
	}

	@Override
	public void onClickRight() {

	}

	@Override
	protected boolean showDisConnectDialog() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("cxj", "SettingActivity: ");
		initTitle();
		tvVersion.setText(AppUtils.getVersion());
	}

	private void initTitle() {
		ivLeft.setVisibility(View.VISIBLE);
		ivLeft.setImageResource(R.mipmap.ic_back);

		ivRight.setVisibility(View.GONE);
		tvTitle.setText(R.string.settings);
		//后台访问
		svRefresh.setOpened(SharePreferecnceUtils.isBackgroundAppRefresh());
		svRefresh.setOnStateChangedListener(getReFreshListener());
	}

	private SwitchView.OnStateChangedListener getReFreshListener() {
		return new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn(SwitchView view) {
				// The listener sets the switch itself and then stores what isOpened reports, so
				// the preference always matches the visible state.
				view.setOpened(true);
				SharePreferecnceUtils.setBackgroundAppRefresh(view.isOpened());
			}

			@Override
			public void toggleToOff(SwitchView view) {
				view.setOpened(false);
				SharePreferecnceUtils.setBackgroundAppRefresh(view.isOpened());
			}
		};
	}

	@OnClick(R.id.lay_privacy)
	public void onViewClicked() {
		// Bound to the lay_privacy row through the generated binding.
		startActivity(new Intent(this, Privacyctivity.class));
	}
}
