/*
 * Shows the privacy policy layout under the base title bar, with a back arrow that only finishes
 * the screen and no right-hand action. It returns false for showDisConnectDialog, whereas the
 * password screen returns true.
 */
package com.quavidex.charge.activity;

import android.os.Bundle;
import android.view.View;

import com.quavidex.charge.R;

public class Privacyctivity extends BaseActivity {


    @Override
    protected boolean hideBaseTitle() {
        return false;
    }

    @Override
    protected boolean showDisConnectDialog() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
    }

    private void initTitle() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
        tvTitle.setText(R.string.privacy_policy);
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    public void onClickRight() {

    }
}
