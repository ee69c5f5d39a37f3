/*
 * A FrameLayout that inflates a title bar layout, adds it as a child, and passes taps on its left
 * and right areas to a callback. Once set, the callback also decides whether the title bar is
 * shown or gone. The setters change the icons and title text. They stop having any effect after
 * the view is detached, because detaching clears the binding.
 */
package com.quavidex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quavidex.charge.R;
import com.quavidex.charge.databinding.TopTitleBarBinding;

public class TopToolbar extends FrameLayout {
    private TopTitleBarBinding binding;
    private TopToolbarCallback mCallback;

    public TopToolbar(Context context) {
        this(context, null);
    }

    public TopToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with no parent drops the layout root's own layout_ attributes, so addView
        // below attaches it with this FrameLayout's default params.
        binding = TopTitleBarBinding.bind(LayoutInflater.from(context).inflate(R.layout.top_title_bar, null));

        // The listeners read mCallback when a tap happens, so a callback set later still gets
        // clicks; if none is set, taps are ignored.
        binding.flLeft.setOnClickListener(view -> {
            if (mCallback != null) mCallback.onClickLeft();
        });
        binding.flRight.setOnClickListener(view -> {
            if (mCallback != null) mCallback.onClickRight();
        });

        // mCallback cannot be set before the constructor finishes, so this is always false here
        // and the title bar starts visible; setCallback applies the callback's choice.
        boolean hide = mCallback != null && mCallback.hideBaseTitle();
        binding.layTitleBar.setVisibility(hide ? View.GONE : View.VISIBLE);

        setLeft(R.mipmap.ic_back, View.VISIBLE);
        // INVISIBLE hides the right icon but keeps the space it takes up.
        setRight(-1, View.INVISIBLE);
        addView(binding.getRoot());
    }

    public void setLeft(int left, int visible) {
        if (binding == null) return;
        binding.ivLeft.setVisibility(visible);
        // A value of -1 changes only the visibility and keeps the current image; for example,
        // setLeft(-1, View.GONE) hides the icon without replacing it.
        if (left != -1) binding.ivLeft.setImageResource(left);
    }

    public void setRight(int right, int visible) {
        if (binding == null) return;
        binding.ivRight.setVisibility(visible);
        if (right != -1) binding.ivRight.setImageResource(right);
    }

    public void setTitle(String title) {
        if (binding == null) return;
        binding.tvTitle.setText(title);
    }

    public void setCallback(TopToolbarCallback callback) {
        mCallback = callback;
        // A null callback makes the title bar visible.
        boolean hide = callback != null && callback.hideBaseTitle();
        if (binding != null) binding.layTitleBar.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public interface TopToolbarCallback {
        void onClickLeft();

        void onClickRight();

        boolean hideBaseTitle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // From here on, the setters return early and setCallback changes no visibility.
        binding = null;
    }
}
