/*
 * Shows the user's score records as a paged pull-to-refresh list and fetches the scoring rules
 * behind a bottom-anchored rules dialog. onCreateView builds the views, then starts the page 0
 * request and the rule query side by side; both run on the io scheduler, deliver on the main
 * thread and are bound to the fragment's lifecycle. Pages pass from getScoreByPage into setData,
 * which replaces the adapter on page 0 and appends otherwise, while currentPage and hasMore decide
 * whether reaching the end of the list asks for more. The rule answer is kept for showDialog and
 * reported to the OnPointListener as a yes or no.
 */
package com.briretix.student.lib.mine.score;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.util.logger.YXTLog;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.BasicReq;
import com.briretix.student.lib.api.request.GetScoreReq;
import com.briretix.student.lib.api.response.ScoreRuleResp;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.model.ScoreRecordEntity;
import com.briretix.student.lib.view.state.StateLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class SScoreRecordFragment extends BaseFragment {
    private static final String TAG = "SScoreRecordFragment";

    Context mContext;

    StateLayout mSlLayout;
    private PullToRefreshListView pullToRefreshListView;

    SScoreRecordAdapter adapter;

    /**
     * Highest page applied to the list; a refresh puts it back to 0 and only a later page's answer
     * raises it, so the end-of-list listener asks for currentPage + 1.
     */
    int currentPage = 0;
    /**
     * False once a page came back null or empty; while false, reaching the last item requests
     * nothing, until a non-empty answer sets it true again.
     */
    boolean hasMore = true;

    /**
     * Last rule answer, null until queryPointRule succeeds; showDialog does nothing while it is
     * null.
     */
    ScoreRuleResp scoreRuleResp;

    private OnPointListener mListener;

    /**
     * The listener is kept as given and may be null; queryPointRule checks it before calling it.
     */
    public SScoreRecordFragment(OnPointListener listener) {
        mListener = listener;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_score_record, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View v) {
        mSlLayout = v.findViewById(R.id.sl_error);
        mSlLayout.setEmptyImage(R.drawable.bg_empty_point);
        // Tapping the error state reloads from page 0, the same as pulling down.
        mSlLayout.setErrorClickListener(view -> getScoreByPage(0));
        pullToRefreshListView = v.findViewById(R.id.list);
        adapter = new SScoreRecordAdapter(mContext);
        pullToRefreshListView.getRefreshableView().setAdapter(adapter);
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getScoreByPage(0);
            }
        });

        pullToRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Example: after pages 0 to 2 are shown, currentPage is 2 and this asks for page
                // 3.
                if (hasMore)
                    getScoreByPage(currentPage + 1);
            }
        });

    }

    private void initData() {
        getScoreByPage(0);
        queryPointRule();
    }

    private void getScoreByPage(int page) {
        // The subscription is disposed with the fragment's lifecycle, so an answer arriving after
        // that does not touch the list or the state layout.
        RetrofitHelper.getService().getScoreByIds(new GetScoreReq(mainApplication.getBriretixUserId(), page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)
                )).subscribe(scoreRecordResp -> {
            // The pull indicator is stopped before the duplicate check, so it also stops for an
            // answer that is then ignored.
            pullToRefreshListView.onRefreshComplete();
            // A next page asked for again before its first answer came is appended only once.
            if (page > 0 && page <= currentPage) {
                return;
            }
            // A page 0 answer always passes the check above and puts currentPage back to 0.
            currentPage = page;
            setData(page, scoreRecordResp.list);
        }, throwable -> {
            pullToRefreshListView.onRefreshComplete();
            // Any failure, on a first page or a later one, switches to the error state, whose tap
            // retries page 0.
            mSlLayout.showError();
        });
    }

    /**
     * hasMore follows only whether this page had items: for example, page 3 returning an empty
     * list sets it false.
     */
    void setData(int page, List<ScoreRecordEntity> list) {
        if (list == null || list.size() == 0) {
            hasMore = false;
        } else {
            hasMore = true;
        }

        if (page == 0) {
            if (list == null || list.size() == 0) {
                // An empty first page shows the empty message and leaves the adapter as it is.
                mSlLayout.showEmpty(getString(R.string.point_empty_dsc));
                return;
            } else {
                adapter.setData(list);
                mSlLayout.showContent();
            }
        } else {
            adapter.appendData(list);
        }
    }

    private void queryPointRule() {
        RetrofitHelper.getService().getScoreRule(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)
                ))
                .subscribe(scoreRuleResp -> {
                    this.scoreRuleResp = scoreRuleResp;
                    if (mListener != null) {
                        mListener.hasRule(showPointRule(scoreRuleResp));
                    }
                }, throwable -> {
                    // A failed rule query is only logged: scoreRuleResp stays null and the
                    // listener is not called.
                    YXTLog.i(TAG, "Query point rule exception. " + throwable);
                });

    }

    public void showDialog() {
        if (scoreRuleResp == null) {
            return;
        }
        String submitRule = "";
        String tutorRule = "";
        String watchRule = "";
        String evaluateRule = "";
        String courseLiveRule = "";
        String courseRule = "";
        ScoreRuleResp.Rule rule = scoreRuleResp.getRule("101");
        // Each rule is formatted only when it exists with a positive value; otherwise its string
        // stays empty and the dialog leaves that row alone.
        if (rule != null && rule.value > 0) {
            submitRule = getString(R.string.submit_homework_rule, rule.value, rule.oneDayMax);
        }

        rule = scoreRuleResp.getRule("102");
        if (rule != null && rule.value > 0) {
            tutorRule = getString(R.string.tutor_ask_rule, rule.value, rule.oneDayMax);
        }

        rule = scoreRuleResp.getRule("103");
        if (rule != null && rule.value > 0) {
            // pointUnit is divided by 60 with integer division before formatting, e.g. 150 gives
            // 2.
            watchRule = getString(R.string.watch_course_rule, rule.value, rule.pointUnit / 60, rule.oneDayMax);
        }

        rule = scoreRuleResp.getRule("104");
        if (rule != null && rule.value > 0) {
            evaluateRule = getResources().getString(R.string.evaluate_teacher, rule.value, rule.oneDayMax);
        }

        rule = scoreRuleResp.getRule("105");
        if (rule != null && rule.value > 0) {
            courseLiveRule = getResources().getString(R.string.points_rule_join_live, rule.value, rule.pointUnit / 60, rule.oneDayMax);
        }

        // buy-course rule
        rule = scoreRuleResp.getRule("7");
        if (rule != null && rule.value > 0) {
            // Here pointUnit is divided by 100 instead, e.g. 2500 gives 25.
            courseRule = getResources().getString(R.string.points_rule_buy_course, rule.value, rule.pointUnit / 100, rule.oneDayMax);
        }

        ScoreRuleDialog dialog = new ScoreRuleDialog(mContext);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is taken from the activity's default display, and the dialog is anchored to the
        // bottom.
        lp.width = display.getWidth();
        window.setAttributes(lp);


        window.setGravity(Gravity.BOTTOM);

        dialog.set(submitRule, tutorRule, watchRule, evaluateRule, courseLiveRule, courseRule);
        dialog.show();
    }

    public interface OnPointListener {
        void hasRule(boolean hasRule);
    }

    /**
     * Checks the same six keys with the same positive-value test as showDialog, so true means that
     * dialog would get at least one text filled.
     */
    private boolean showPointRule(ScoreRuleResp scoreRuleResp) {
        ScoreRuleResp.Rule rule;
        if (scoreRuleResp == null) {
            return false;
        }

        rule = scoreRuleResp.getRule("101");
        if (rule != null && rule.value > 0) {
            return true;
        }

        rule = scoreRuleResp.getRule("102");
        if (rule != null && rule.value > 0) {
            return true;
        }

        rule = scoreRuleResp.getRule("103");
        if (rule != null && rule.value > 0) {
            return true;
        }

        rule = scoreRuleResp.getRule("104");
        if (rule != null && rule.value > 0) {
            return true;
        }

        rule = scoreRuleResp.getRule("105");
        if (rule != null && rule.value > 0) {
            return true;
        }

        rule = scoreRuleResp.getRule("7");
        if (rule != null && rule.value > 0) {
            return true;
        }

        return false;
    }
}
