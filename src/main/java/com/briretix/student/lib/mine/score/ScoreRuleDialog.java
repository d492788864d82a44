/*
 * Bottom rules dialog that shows up to six preformatted rule texts. Every constructor runs init to
 * inflate the layout and bind the rows and the close control, then makes the window background
 * transparent. Callers pass the texts through set before show, and onStart stretches the window to
 * full width each time the dialog starts.
 */
package com.briretix.student.lib.mine.score;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;

public class ScoreRuleDialog extends Dialog {
    RelativeLayout rl_close_rule;
    TextView tv_submit;
    TextView tv_tutor;
    TextView tv_watch;
    TextView tv_evaluate;
    //直播
    private TextView mLiveRule;
    //购买课程
    private TextView mBuyCourseRule;
    Context context;

    protected ScoreRuleDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
        // Transparent, so only the layout's own background is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public ScoreRuleDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public ScoreRuleDialog(Context context) {
        super(context);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void init(Context c) {
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = c;
        setContentView(R.layout.layout_scorerule);
        rl_close_rule = findViewById(R.id.rl_close_rule);
        // Tapping the close area dismisses the dialog.
        rl_close_rule.setOnClickListener(v -> dismiss());
        tv_submit = findViewById(R.id.tv_rule_submit);
        tv_tutor = findViewById(R.id.tv_rule_tutor);
        tv_watch = findViewById(R.id.tv_rule_watch);
        tv_evaluate = findViewById(R.id.tv_rule_evaluate);
        mLiveRule = findViewById(R.id.points_rule_live);
        mBuyCourseRule = findViewById(R.id.rule_buy_course);
    }

    /**
     * Each non-empty text is written to its row and made visible; an empty or null text leaves
     * that row as it was, so a row shown by an earlier call stays visible.
     */
    public void set(String submitHomeWork, String tutoringCounselor, String watchCourse, String evaluate, String courseLive, String coursePurchase) {

        if (!TextUtils.isEmpty(submitHomeWork)){
            tv_submit.setText(submitHomeWork);
            tv_submit.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(tutoringCounselor)){
            tv_tutor.setText(tutoringCounselor);
            tv_tutor.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(watchCourse)){
            tv_watch.setText(watchCourse);
            tv_watch.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(courseLive)) {
            mLiveRule.setText(courseLive);
            mLiveRule.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(evaluate)){
            tv_evaluate.setText(evaluate);
            tv_evaluate.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(coursePurchase)) {
            mBuyCourseRule.setText(coursePurchase);
            mBuyCourseRule.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window win = getWindow();
        if (win != null) {
            // Clearing the decor view's padding together with the MATCH_PARENT width lets the
            // content reach both screen edges, replacing the width the fragment set from the
            // display.
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(lp);
        }
    }
}
