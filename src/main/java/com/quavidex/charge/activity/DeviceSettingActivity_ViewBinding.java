/*
 * Looks up DeviceSettingActivity's name field, password field and save view in the given view tree
 * and assigns them to the activity. Clicks on the save view go to onViewClicked through a
 * debouncing listener. unbind clears the fields and the listener, and a second call throws.
 */
package com.quavidex.charge.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.charge.R;

public class DeviceSettingActivity_ViewBinding extends BaseActivity_ViewBinding {

	private DeviceSettingActivity target;
	private View tvSaveView;

	/**
	 * Uses the window's decor view as the root, so all three ids must exist in the activity's
	 * whole view tree.
	 */
	public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
		this(target, target.getWindow()
				.getDecorView());
	}

	public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
		super(target, source);

		this.target = target;

		target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etDeviceName'", EditText.class);
		target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
		View view;
		view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
		target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
		// The view is kept here so unbind can remove its listener even after target.tvSave has
		// been nulled.
		tvSaveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override public void unbind() {
		DeviceSettingActivity target = this.target;
		// A null target means unbind already ran, so a repeated call fails at once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etDeviceName = null;
		target.etPassword = null;
		target.tvSave = null;

		tvSaveView.setOnClickListener(null);
		tvSaveView = null;

		super.unbind();
	}
}
