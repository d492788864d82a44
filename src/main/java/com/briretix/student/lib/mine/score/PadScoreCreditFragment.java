/*
 * Shows the current user's point records as a paged list with pull-to-refresh and load-more, and a
 * popup that explains how points are earned. onCreateView inflates the layout, wires the views,
 * then asks for page 0 and the point rules in parallel. Each page answer goes through setData into
 * SScoreRecordAdapter: page 0 replaces the rows, later pages are appended. currentPage and hasMore
 * are shared between the last-item listener and the page answer handler, so load-more asks for the
 * next page only while the last answer was non-empty. The rules answer is kept in scoreRuleResp;
 * showPointRule decides whether the rule link shows, and showDialog builds the popup text from the
 * same six rule entries.
 */
package com.briretix.student.lib.mine.score;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.briretix.student.lib.mine.BackInter;
import com.briretix.student.lib.model.ScoreRecordEntity;
import com.briretix.student.lib.view.state.StateLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class PadScoreCreditFragment extends BaseFragment {
    private static final String TAG = "PadScoreCreditFragment";


    Context mContext;
    StateLayout mSlLayout;
    RelativeLayout  rlBack;
    TextView tvRule;
    ScoreRuleResp scoreRuleResp;

    private PullToRefreshListView pullToRefreshListView;
    SScoreRecordAdapter adapter;

    /**
     * Highest page whose answer has been applied. It is set only in the success handler, so a
     * failed load-more leaves it unchanged and the same page is asked for again next time.
     */
    int currentPage = 0;
    /**
     * Becomes false when an answer brings a null or empty list, and true again after any non-empty
     * page, including a refresh.
     */
    boolean hasMore = true;
    /**
     * Set only by the one-argument constructor; the back button calls it.
     */
    BackInter backInter;

    public PadScoreCreditFragment(){

    }

    public PadScoreCreditFragment(BackInter backInter){
        this.backInter = backInter;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken before initView because the adapter is built from it, and later the rule popup
        // too.
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_pad_score_rule, container, false);
        // initView must run before initData, since the answer handlers use pullToRefreshListView,
        // mSlLayout, adapter and tvRule.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        mSlLayout = view.findViewById(R.id.sl_error);
        mSlLayout.setEmptyImage(R.drawable.bg_empty_point);
        mSlLayout.getmEmptyView().setBackgroundColor(getResources().getColor(R.color.bdefault));
        // Tapping the error view retries from page 0, which replaces the list when it succeeds.
        mSlLayout.setErrorClickListener(v -> getScoreByPage(0));

        rlBack = view.findViewById(R.id.rlBack);
        rlBack.setOnClickListener(v -> {
            backInter.back();
        });
        tvRule = view.findViewById(R.id.tvRule);
        tvRule.setOnClickListener(v -> showDialog());

        pullToRefreshListView = view.findViewById(R.id.list);
        adapter = new SScoreRecordAdapter(mContext);
        pullToRefreshListView.getRefreshableView().setAdapter(adapter);
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getScoreByPage(0);
            }
        });

        // Example: with currentPage 2 and hasMore true, reaching the last row asks for page 3. The
        // listener can fire again before that answer arrives, which is why the success handler
        // drops stale pages.
        pullToRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (hasMore) {
                    getScoreByPage(currentPage + 1);
                }
            }
        });
    }

    private void initData() {
        getScoreByPage(0);
        queryPointRule();
    }

    /**
     * Runs the request on the io scheduler and handles the answer on the main thread. AutoDispose
     * ties the subscription to this fragment's lifecycle, so the callbacks stop once it ends.
     */
    private void getScoreByPage(int page) {
        RetrofitHelper.getService().getScoreByIds(new GetScoreReq(mainApplication.getBriretixUserId(), page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                    // Called on both success and failure so the pull header never keeps spinning.
                    pullToRefreshListView.onRefreshComplete();
                    // A next page asked for again before its first answer came is appended only once.
                    if (page > 0 && page <= currentPage) {
                        return;
                    }
                    // Page 0 always passes the check above and resets currentPage, so a refresh
                    // restarts paging. For example, after page 3 a refresh sets currentPage to 0
                    // and the next load-more asks for page 1.
                    currentPage = page;
                    setData(page, resp.list);

                }, e -> {
                    pullToRefreshListView.onRefreshComplete();
                    // Any failure, including one on a load-more page, switches the state layout to
                    // its error view.
                    mSlLayout.showError();


                });
    }

    /**
     * A failure is only logged: scoreRuleResp stays null, so showDialog does nothing, and tvRule
     * keeps the visibility it has in the layout.
     */
    private void queryPointRule() {
        RetrofitHelper.getService().getScoreRule(new BasicReq()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(scoreRuleResp -> {
                    this.scoreRuleResp = scoreRuleResp;
                    boolean needRuleVisible = showPointRule(scoreRuleResp);
                    tvRule.setVisibility(needRuleVisible ? View.VISIBLE : View.GONE);
                }, e -> YXTLog.i(TAG, "Query point rule exception. " + e));
    }

    /**
     * A null list is treated like an empty one for hasMore and for the empty view.
     */
    void setData(int page, List<ScoreRecordEntity> list) {
        if (list == null || list.size() == 0) {
            hasMore = false;
        } else {
            hasMore = true;
        }
        // An empty page 0 shows the empty text and leaves the adapter's rows as they were. A
        // non-empty page 0 replaces them, and later pages are appended, an empty one adding
        // nothing.
        if (page == 0) {
            if (list == null || list.size() == 0) {
                mSlLayout.showEmpty(getString(R.string.point_empty_dsc));
                return;
            }
            adapter.setData(list);
            mSlLayout.showContent();
        } else {
            adapter.appendData(list);
        }
    }

    /**
     * Builds one text per rule entry whose value is positive; the others stay empty strings, which
     * the popup skips. Returns early if the rules never arrived.
     */
    private void showDialog() {
        if (scoreRuleResp == null) {
            return;
        }

        PadScoreRulePopupwindow scorePopupwindow;

        String submitTut = "";
        ScoreRuleResp.Rule submitTutRule = scoreRuleResp.getRule("101");
        if (submitTutRule != null && submitTutRule.value > 0) {
            submitTut = getString(R.string.submit_homework_rule, submitTutRule.value, submitTutRule.oneDayMax);
        }

        String askTeacher = "";
        ScoreRuleResp.Rule askTeacherRule = scoreRuleResp.getRule("102");
        if (askTeacherRule != null && askTeacherRule.value > 0) {
            askTeacher = getString(R.string.tutor_ask_rule, askTeacherRule.value, askTeacherRule.oneDayMax);
        }


        String watchCourse = "";
        ScoreRuleResp.Rule watchCourseRule = scoreRuleResp.getRule("103");
        if (watchCourseRule != null && watchCourseRule.value > 0) {
            // pointUnit / 60 is integer division, so a pointUnit of 150 gives 2 and the remainder
            // is dropped.
            watchCourse = getString(R.string.watch_course_rule, watchCourseRule.value, watchCourseRule.pointUnit / 60, watchCourseRule.oneDayMax);
        }


        String evaluateTeachers = "";
        ScoreRuleResp.Rule evaluateReplyRule = scoreRuleResp.getRule("104");
        if (evaluateReplyRule != null && evaluateReplyRule.value > 0) {
            evaluateTeachers = getResources().getString(R.string.evaluate_teacher, evaluateReplyRule.value, evaluateReplyRule.oneDayMax);
        }

        String joinLiveStr = "";
        ScoreRuleResp.Rule joinLive = scoreRuleResp.getRule("105");
        if (joinLive != null && joinLive.value > 0) {
            joinLiveStr = getResources().getString(R.string.points_rule_join_live, joinLive.value, joinLive.pointUnit / 60, joinLive.oneDayMax);
        }

        String buyCourseStr = "";
        ScoreRuleResp.Rule buyCourse = scoreRuleResp.getRule("7");
        if (buyCourse != null && buyCourse.value > 0) {
            // Also integer division: a pointUnit of 250 gives 2.
            buyCourseStr = getResources().getString(R.string.points_rule_buy_course, buyCourse.value, buyCourse.pointUnit / 100, buyCourse.oneDayMax);
        }


        // A new popup is built on each tap, with the current rule texts.
        scorePopupwindow = new PadScoreRulePopupwindow(mContext);
        scorePopupwindow.set(submitTut, askTeacher, watchCourse, evaluateTeachers, joinLiveStr, buyCourseStr);

        scorePopupwindow.showLocation(tvRule);


    }

    /**
     * Checks the same six keys with the same value > 0 test as showDialog, and returns true at the
     * first match. So the link shows exactly when the popup would have at least one line.
     */
    private boolean showPointRule(ScoreRuleResp scoreRuleResp) {
        if (scoreRuleResp == null) {
            return false;
        }

        // submitTut
        ScoreRuleResp.Rule submitTutRule = scoreRuleResp.getRule("101");
        if (submitTutRule != null && submitTutRule.value > 0) {
            return true;
        }

        // askTeacher
        ScoreRuleResp.Rule askTeacherRule = scoreRuleResp.getRule("102");
        if (askTeacherRule != null && askTeacherRule.value > 0) {
            return true;
        }

        // watchCourse
        ScoreRuleResp.Rule watchCourseRule = scoreRuleResp.getRule("103");
        if (watchCourseRule != null && watchCourseRule.value > 0) {
            return true;
        }

        // evaluateTeachers
        ScoreRuleResp.Rule evaluateReplyRule = scoreRuleResp.getRule("104");
        if (evaluateReplyRule != null && evaluateReplyRule.value > 0) {
            return true;
        }

        // joinLive
        ScoreRuleResp.Rule joinLive = scoreRuleResp.getRule("105");
        if (joinLive != null && joinLive.value > 0) {
            return true;
        }

        // buyCourse
        ScoreRuleResp.Rule buyCourse = scoreRuleResp.getRule("7");
        if (buyCourse != null && buyCourse.value > 0) {
            return true;
        }
        return false;
    }


}
