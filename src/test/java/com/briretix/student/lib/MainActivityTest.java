package com.briretix.student.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;



import com.briretix.student.lib.mine.score.SScoreRecordFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Server server;

    @Before
    public void setUp() throws Exception {
        server = new Server();
        MainApplication.getApplication().getPrefs().edit().putLong(MainApplication.KEY_USER_ID, 42).apply();
    }

    @After
    public void tearDown() throws Exception {
        server.web.shutdown();
    }

    @Test
    public void startsOnTheScoreListOfTheSignedInUser() throws Exception {
        server.bodies.put("/score/records", Server.page("103", 5, 1700000000000L, "101", 0, 1700000000000L));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(RuntimeEnvironment.getApplication(), activity.getApplication());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof SScoreRecordFragment);
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.list)).getRefreshableView();
        Server.idleUntil(() -> list.getAdapter().getCount() > 2);
        assertTrue(server.requests.contains("/score/records {\"userId\":42,\"page\":0}"));
        TextView score = list.getChildAt(1).findViewById(R.id.itemScoreChanged);
        assertEquals("+5", score.getText().toString());
    }
}
