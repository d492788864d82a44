/*
 * Runs MainActivity under a sw600dp qualifier, so the container holds PadScoreCreditFragment,
 * against a local Server that answers on the API port. setUp stores user id 7 and a two-record
 * page served for every page. start() sets the rules answer before launch and waits until both the
 * rules and the first page are applied. The tests cover the list, the rules popup and its
 * placement, the link hidden when no rule counts, a refresh recovering from a failed next page,
 * and back after recreation.
 */
package com.briretix.student.lib.mine.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The pad's score screen, as MainActivity shows it on a sw600dp screen, against a served API. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class PadScoreCreditFragmentTest {
    Server server;
    MainActivity activity;
    PadScoreCreditFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = new Server();
        // The stored id is sent in each request body, as the "userId":7 check shows.
        MainApplication.getApplication().getPrefs().edit().putLong(MainApplication.KEY_USER_ID, 7).apply();
        // Without a page-specific key this body answers every page: rule 105 for +8 and rule 104
        // for -1, both at time 0.
        server.bodies.put("/score/records", Server.page("105", 8, 0L, "104", -1, 0L));
    }

    @After
    public void tearDown() throws Exception {
        server.web.shutdown();
    }

    ActivityController<MainActivity> start(String rules) throws Exception {
        // The fragment asks for rules as soon as it is created, so the body must be in place
        // before setup.
        server.bodies.put("/score/rules", rules);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fragment = (PadScoreCreditFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Rx delivers the answers on the main looper, so the test idles it until both have been
        // applied.
        Server.idleUntil(() -> fragment.scoreRuleResp != null && fragment.adapter.getCount() > 0);
        return controller;
    }

    @Test
    public void showsThePadFragmentWithTheServedPageAndTheRulesBubble() throws Exception {
        start(SScoreRecordFragmentTest.RULES);
        assertTrue(server.requests.contains("/score/records {\"userId\":7,\"page\":0}"));
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.list)).getRefreshableView();
        // Child 1 holds the record with rule key 105, which ScoreRecordEntityUtil names through
        // join_live.
        TextView topic = list.getChildAt(1).findViewById(R.id.itemTopic);
        assertEquals("Join a live class", topic.getText().toString());
        // The phone's rules entry stays hidden on the pad; the fragment's own tvRule link takes
        // its place.
        assertFalse(activity.findViewById(R.id.tvRules).isShown());

        View link = activity.findViewById(R.id.tvRule);
        assertTrue(link.isShown());
        link.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof PadScoreRulePopupwindow && popup.isShowing());
        View bubble = popup.getContentView();
        // Expected texts are formatted from the same string resources with the served numbers, so
        // the check covers which numbers fill which slots, not the wording.
        assertEquals(activity.getString(R.string.submit_homework_rule, 2, 10), ((TextView) bubble.findViewById(R.id.tv_rule_submit)).getText().toString());
        assertEquals(activity.getString(R.string.points_rule_buy_course, 3, 2, 30), ((TextView) bubble.findViewById(R.id.rule_buy_course)).getText().toString());
        // Only rules present in the answer get a visible row, so watch shows while tutor and live
        // stay GONE.
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.tv_rule_watch).getVisibility());
        assertEquals(View.GONE, bubble.findViewById(R.id.tv_rule_tutor).getVisibility());
        assertEquals(View.GONE, bubble.findViewById(R.id.points_rule_live).getVisibility());

        int[] at = new int[2];
        link.getLocationInWindow(at);
        WindowManager.LayoutParams placed = (WindowManager.LayoutParams) bubble.getRootView().getLayoutParams();
        float density = activity.getResources().getDisplayMetrics().density;
        // The popup's right edge lines up with the link's right edge for a 300dp-wide popup: a
        // link at x 500 that is 100 wide, at density 2, puts x at 500 + 100 - 600 = 0. The y
        // position sits just below the link.
        assertEquals(at[0] + link.getWidth() - Math.round(300 * density), placed.x);
        assertEquals(at[1] + link.getHeight(), placed.y);
    }

    @Test
    public void noRuleAboveZeroHidesTheRulesLink() throws Exception {
        // A rule whose value is 0 counts as no rule, so the link stays hidden.
        start("{\"code\":0,\"rules\":{\"103\":{\"value\":0,\"pointUnit\":60}}}");
        assertFalse(activity.findViewById(R.id.tvRule).isShown());
    }

    @Test
    public void aRefreshAnsweredAfterAFailedNextPageShowsTheListAgain() throws Exception {
        // After the first page loads, only page 0 has a body, so any later page gets a 500 at once
        // while the page 0 answer waits one second.
        start("{}");
        server.bodies.remove("/score/records");
        server.bodies.put("/score/records 0", Server.page("101", 1, 0L));
        server.bodyDelayMs = 1000;
        PullToRefreshListView ptr = activity.findViewById(R.id.list);
        // The pull starts a delayed refresh of page 0, and the idle scroll state then asks for the
        // next page, which fails first and shows the error view.
        Server.pull(ptr);
        ptr.onScrollStateChanged(ptr.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Child 2 is the error view, because StateLayout adds its empty and error views after its
        // one content child.
        View error = ((StateLayout) activity.findViewById(R.id.sl_error)).getChildAt(2);
        Server.idleUntil(error::isShown);
        assertTrue(error.isShown());
        // When the delayed refresh lands with one record, the list must be visible again even
        // though the error view was shown after that refresh began.
        Server.idleUntil(() -> fragment.adapter.getCount() == 1);
        assertTrue(ptr.isShown());
    }

    @Test
    public void backAreaFinishesTheActivityAlsoWhenRecreated() throws Exception {
        // recreate rebuilds the activity, so the restored fragment must come from the factory with
        // the new activity as its BackInter for the back tap to finish it.
        activity = start("{}").recreate().get();
        activity.findViewById(R.id.rlBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
