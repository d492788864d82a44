/*
 * Runs MainActivity under Robolectric against a local Server that replies to the score API with
 * the bodies each test puts in server.bodies, then checks the score list, its empty and error
 * states, paging and the rules dialog. Each test fills bodies before start(), which builds the
 * activity, takes its first fragment and list, and waits for the first loads to settle. Later
 * steps change bodies, scroll, pull or tap, then wait again with Server.idleUntil. Requests are
 * recorded as the path followed by the JSON body, so tests can check which user and page were
 * asked for.
 */
package com.briretix.student.lib.mine.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.briretix.student.lib.MainActivity;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.Server;
import com.briretix.student.lib.view.state.StateLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The phone's score screen, as MainActivity shows it, against a served API. */
@RunWith(RobolectricTestRunner.class)
public class SScoreRecordFragmentTest {
    /**
     * One fixed instant for every record, so the expected date column can be built with the same
     * yyyy-MM-dd pattern in the test's own time zone.
     */
    static final long TIME = 1700000000000L;
    /**
     * Rules keyed by record type: 101 is homework, 103 watching a course and 7 buying one, while
     * 102, the tutor rule, has value 0. With 102 at zero and no evaluate or live rule, the dialog
     * test expects those three lines hidden.
     */
    static final String RULES = "{\"code\":0,\"rules\":{\"101\":{\"value\":2,\"oneDayMax\":10},"
            + "\"102\":{\"value\":0,\"oneDayMax\":10},\"103\":{\"value\":1,\"oneDayMax\":5,\"pointUnit\":330},"
            + "\"7\":{\"value\":3,\"oneDayMax\":30,\"pointUnit\":250}}}";
    Server server;
    MainActivity activity;
    SScoreRecordFragment fragment;
    PullToRefreshListView ptr;

    @Before
    public void setUp() throws Exception {
        server = new Server();
        // Stored before any activity is built, so the first records request carries userId 42, as
        // the first test checks.
        MainApplication.getApplication().getPrefs().edit().putLong(MainApplication.KEY_USER_ID, 42).apply();
    }

    @After
    public void tearDown() throws Exception {
        // setUp makes a fresh Server for each test, so each test shuts down its own here.
        server.web.shutdown();
    }

    /**
     * Call only after the test has set its bodies. It waits for two requests and then for either
     * listed rows or a hidden list; the hidden case covers the empty and error states.
     */
    void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The score fragment is expected to be the activity's first support fragment; tests read
        // its currentPage, adapter and scoreRuleResp directly.
        fragment = (SScoreRecordFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ptr = activity.findViewById(R.id.list);
        Server.idleUntil(() -> server.requestCount() >= 2 && (rows().size() > 0 || !ptr.isShown()));
    }

    List<String> rows() {
        return Server.rows(ptr.getRefreshableView());
    }

    @Test
    public void startsOnTheSignedInUsersFirstPage() throws Exception {
        // Three records trace the sign rule in the rows: 5 gives +5, 0 gives a bare 0 and -3 keeps
        // its minus, each followed by the date.
        server.bodies.put("/score/records", Server.page("103", 5, TIME, "101", 0, TIME, "7", -3, TIME));
        start();
        // Robolectric's application must be the activity's, so the prefs written in setUp are the
        // ones the app reads.
        assertSame(RuntimeEnvironment.getApplication(), activity.getApplication());
        assertTrue(server.requests.contains("/score/records {\"userId\":42,\"page\":0}"));
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(TIME));
        assertEquals(List.of("Watch a course +5 " + date, "Submit homework 0 " + date, "Buy a course -3 " + date), rows());
    }

    @Test
    public void lastRowInViewAppendsTheNextPageUntilAnEmptyOne() throws Exception {
        // Pages 0 and 1 hold one record each and page 2 is empty. start() already accounts for two
        // requests, so after page p loads the count is p + 2.
        server.bodies.put("/score/records 0", Server.page("101", 1, TIME));
        server.bodies.put("/score/records 1", Server.page("102", 2, TIME));
        server.bodies.put("/score/records 2", Server.page());
        start();
        for (int page = 1; page <= 2; page++) {
            // An idle scroll with the last row in view asks for the next page. The wait also needs
            // currentPage to advance, so each answer is applied before the next scroll.
            ptr.onScrollStateChanged(ptr.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            int pages = page;
            Server.idleUntil(() -> server.requestCount() == pages + 2 && fragment.currentPage == pages);
        }
        // After the empty page, another idle scroll must send nothing. The sleep gives a stray
        // request time to arrive, yet the count must stay at 4 with both rows kept.
        ptr.onScrollStateChanged(ptr.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Thread.sleep(500);
        assertEquals(4, server.requestCount());
        assertTrue(server.requests.contains("/score/records {\"userId\":42,\"page\":2}"));
        assertEquals(2, rows().size());
        assertTrue(rows().get(1).startsWith("Ask a tutor +2"));
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() throws Exception {
        server.bodies.put("/score/records", Server.page("101", 1, TIME));
        start();
        // The new body replaces the page-0 answer. The pull must bring exactly one more request,
        // and its two rows must replace the single row rather than be appended to it.
        server.bodies.put("/score/records", Server.page("104", 4, TIME, "105", 6, TIME));
        Server.pull(ptr);
        Server.idleUntil(() -> rows().size() == 2);
        assertEquals(3, server.requestCount());
        assertTrue(rows().get(0).startsWith("Evaluate a teacher +4"));
    }

    @Test
    public void emptyFirstPageShowsTheEmptyState() throws Exception {
        server.bodies.put("/score/records", Server.page());
        start();
        StateLayout state = activity.findViewById(R.id.sl_error);
        assertEquals(View.VISIBLE, state.getmEmptyView().getVisibility());
        assertFalse(ptr.isShown());
        // The empty view's second child is expected to hold the empty message.
        TextView message = (TextView) ((ViewGroup) state.getmEmptyView()).getChildAt(1);
        assertEquals(activity.getString(R.string.point_empty_dsc), message.getText().toString());
    }

    @Test
    public void failedLoadShowsTheErrorAndATapLoadsTheFirstPageAgain() throws Exception {
        // No records body is set, so the first load is expected to fail. The StateLayout's third
        // child is the error view, and the list is hidden behind it.
        start();
        StateLayout state = activity.findViewById(R.id.sl_error);
        View error = state.getChildAt(2);
        assertTrue(error.isShown());
        assertFalse(ptr.isShown());
        server.bodies.put("/score/records", Server.page("101", 1, TIME));
        // Tapping the error view reloads, and the last request must be for page 0 again, not for
        // the page after it.
        error.performClick();
        Server.idleUntil(() -> rows().size() == 1);
        assertTrue(ptr.isShown());
        assertTrue(server.requests.get(server.requestCount() - 1).endsWith("\"page\":0}"));
    }

    @Test
    public void aRefreshAnsweredAfterAFailedNextPageShowsTheListAgain() throws Exception {
        server.bodies.put("/score/records 0", Server.page("101", 1, TIME));
        start();
        server.bodies.put("/score/records 0", Server.page("104", 4, TIME, "105", 6, TIME));
        // With bodyDelayMs set, the refreshed page 0 is expected to arrive after the failed append
        // of page 1, which has no body. The error shows first, and the late refresh must then
        // bring the list back and hide the error.
        server.bodyDelayMs = 1000;
        Server.pull(ptr);
        ptr.onScrollStateChanged(ptr.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        View error = ((StateLayout) activity.findViewById(R.id.sl_error)).getChildAt(2);
        Server.idleUntil(error::isShown);
        assertTrue(error.isShown());
        Server.idleUntil(() -> fragment.adapter.getCount() == 2);
        assertTrue(ptr.isShown());
        assertFalse(error.isShown());
    }

    @Test
    public void rulesEntryOpensADialogWithTheRulesAboveZero() throws Exception {
        server.bodies.put("/score/rules", RULES);
        start();
        Server.idleUntil(() -> fragment.scoreRuleResp != null);
        TextView entry = activity.findViewById(R.id.tvRules);
        assertTrue(entry.isShown());
        entry.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ScoreRuleDialog && dialog.isShowing());
        // Homework's arguments 2 and 10 are rule 101's value and oneDayMax. Watching takes 1 and 5
        // from rule 103 and buying takes 3 and 30 from rule 7, each with one more number the test
        // expects.
        assertEquals(activity.getString(R.string.submit_homework_rule, 2, 10), text(dialog, R.id.tv_rule_submit));
        assertEquals(activity.getString(R.string.watch_course_rule, 1, 5, 5), text(dialog, R.id.tv_rule_watch));
        assertEquals(activity.getString(R.string.points_rule_buy_course, 3, 2, 30), text(dialog, R.id.rule_buy_course));
        // A rule at zero, or with no entry, gives no line.
        for (int hidden : new int[]{R.id.tv_rule_tutor, R.id.tv_rule_evaluate, R.id.points_rule_live}) {
            assertEquals(View.GONE, dialog.findViewById(hidden).getVisibility());
        }
        dialog.findViewById(R.id.rl_close_rule).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Fails unless the line is visible, so every rule line read here is also proven shown.
     */
    static String text(Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        return view.getText().toString();
    }

    @Test
    public void noRuleAboveZeroShowsNoEntry() throws Exception {
        // A zero value and a negative one both count as not above zero, so with no other rule the
        // entry stays hidden.
        server.bodies.put("/score/rules", "{\"code\":0,\"rules\":{\"101\":{\"value\":0},\"105\":{\"value\":-1}}}");
        start();
        Server.idleUntil(() -> fragment.scoreRuleResp != null);
        assertFalse(activity.findViewById(R.id.tvRules).isShown());
    }
}
