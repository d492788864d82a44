/*
 * A popup that lists up to six point-rule lines inside a bubble layout, placed just below an
 * anchor view. The caller constructs it, passes the texts to set, then calls showLocation with the
 * anchor. The popup is focusable and touchable outside, with a transparent background.
 */
package com.briretix.student.lib.mine.score;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;

import com.daasuu.bl.BubbleLayout;
import com.briretix.student.lib.R;

public class PadScoreRulePopupwindow extends PopupWindow {

    Context context;
    View popView;

    TextView tv_submit;
    TextView tv_tutor;
    TextView tv_watch;
    TextView tv_evaluate;
    private TextView mLiveRule;
    private TextView mBuyCourseRule;

    private BubbleLayout bubbleLayout;

    public PadScoreRulePopupwindow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated without a parent; the row views are looked up once here and filled later by
        // set.
        popView = LayoutInflater.from(context).inflate(R.layout.fragment_pad_score_rule_popupwindow, null);
        tv_submit = popView.findViewById(R.id.tv_rule_submit);
        tv_tutor = popView.findViewById(R.id.tv_rule_tutor);
        tv_watch = popView.findViewById(R.id.tv_rule_watch);
        tv_evaluate = popView.findViewById(R.id.tv_rule_evaluate);
        bubbleLayout = popView.findViewById(R.id.bubbleLayout);
        mLiveRule = popView.findViewById(R.id.points_rule_live);
        mBuyCourseRule = popView.findViewById(R.id.rule_buy_course);

        // 设置窗口视图
        setContentView(popView);
        // 设置窗口获取焦点
        setFocusable(true);
        setOutsideTouchable(true);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 将背景变成透明
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Passing 0 for both specs measures the content with no size limit, so popView has
        // measured sizes before it is shown.
        popView.measure(0, 0);


    }

    public void showLocation(View view) {
        if (context == null) {
            return;
        }

        int location[] = new int[2];
        view.getLocationInWindow(location);
        // x is the anchor's right edge minus 300dp, and y is the anchor's bottom. Example: an
        // anchor at x 800 that is 100 px wide, where 300dp is 600 px, gives x 300.
        showAtLocation(view, Gravity.TOP | Gravity.START,
                location[0] + view.getWidth() - ViewUnitConversionUtil.dp2px(context, 300f), location[1] + view.getHeight());

        // The offset is 300dp minus half the anchor width, counted from the popup's x. With the
        // numbers above, 600 - 50 = 550, and 300 + 550 = 850 is the anchor's centre.
        bubbleLayout.setArrowPosition(ViewUnitConversionUtil.dp2px(context, 300f) - view.getWidth()/2);

    }

    /**
     * Only non-empty texts are written and made visible; an empty or null text leaves that row's
     * visibility as the layout sets it.
     */
    public void set(String submitTut, String askTeacher, String watchCourse, String evaluateTeachers, String joinLiveStr, String buyCourseStr) {
        if (!TextUtils.isEmpty(submitTut)) {
            tv_submit.setText(submitTut);
            tv_submit.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(askTeacher)) {
            tv_tutor.setText(askTeacher);
            tv_tutor.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(watchCourse)) {
            tv_watch.setText(watchCourse);
            tv_watch.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(joinLiveStr)) {
            mLiveRule.setText(joinLiveStr);
            mLiveRule.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(evaluateTeachers)) {
            tv_evaluate.setText(evaluateTeachers);
            tv_evaluate.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(buyCourseStr)) {
            mBuyCourseRule.setText(buyCourseStr);
            mBuyCourseRule.setVisibility(View.VISIBLE);
        }

    }
}
