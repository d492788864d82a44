/*
 * A FrameLayout that takes its first inflated child as the content and adds an empty view and an
 * error view after it as full-size siblings. Exactly one of the three is visible after each state
 * call. The views are built in the constructor but attached only in onFinishInflate, so the layout
 * must come from XML with the content declared first.
 */
package com.briretix.student.lib.view.state;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;

/**
 * Wraps its one content child and shows, in its place, either an empty view (an image and a
 * message) or an error view. A tap on the error view goes back to the content and calls the
 * error click listener.
 */
public class StateLayout extends FrameLayout {
    private View mContentView;
    private final LinearLayout mEmptyView;
    private final ImageView mEmptyImage;
    private final TextView mEmptyText;
    private final TextView mErrorView;
    private View.OnClickListener mErrorClickListener;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEmptyView = new LinearLayout(context);
        mEmptyView.setOrientation(LinearLayout.VERTICAL);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyImage = new ImageView(context);
        mEmptyView.addView(mEmptyImage);
        mEmptyText = new TextView(context);
        mEmptyText.setGravity(Gravity.CENTER);
        mEmptyText.setTextColor(0xFF666666);
        mEmptyView.addView(mEmptyText);

        mErrorView = new TextView(context);
        mErrorView.setGravity(Gravity.CENTER);
        mErrorView.setTextColor(0xFF666666);
        mErrorView.setText(R.string.load_error);
        // Content is shown before the listener runs, so a listener that starts a retry and fails
        // straight away can switch to error again and its choice wins.
        mErrorView.setOnClickListener(v -> {
            show(mContentView);
            if (mErrorClickListener != null) {
                mErrorClickListener.onClick(v);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children after the first are never touched by show and keep their own visibility.
        mContentView = getChildAt(0);
        // With one content child, the empty view becomes child 1 and the error view child 2, which
        // is how the pad test finds the error view.
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        show(mContentView);
    }

    private void show(View shown) {
        // Each call sets all three views, so the result does not depend on the previous state;
        // GONE keeps hidden views out of layout.
        for (View view : new View[]{mContentView, mEmptyView, mErrorView}) {
            view.setVisibility(view == shown ? VISIBLE : GONE);
        }
    }

    public void setEmptyImage(int resId) {
        mEmptyImage.setImageResource(resId);
    }

    public View getmEmptyView() {
        return mEmptyView;
    }

    public void showContent() {
        show(mContentView);
    }

    /**
     * The message is replaced on every call, while the image set through setEmptyImage stays until
     * changed.
     */
    public void showEmpty(String message) {
        mEmptyText.setText(message);
        show(mEmptyView);
    }

    public void showError() {
        show(mErrorView);
    }

    public void setErrorClickListener(View.OnClickListener listener) {
        mErrorClickListener = listener;
    }
}
