package com.briretix.student.lib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The API server for tests, on the port that R.string.api_base_url names: a body per path (and page). */
public class Server {
    public final MockWebServer web = new MockWebServer();
    public final Map<String, String> bodies = new ConcurrentHashMap<>();
    public final List<String> requests = new ArrayList<>();
    /** How long an answer with a body waits before it is sent; a 500 is sent at once. */
    public volatile long bodyDelayMs;

    public Server() throws IOException {
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                synchronized (requests) {
                    requests.add(request.getPath() + " " + body);
                }
                String page = body.replaceAll(".*\"page\":(\\d+).*", "$1");
                String answer = bodies.getOrDefault(request.getPath() + " " + page, bodies.get(request.getPath()));
                return answer == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(answer)
                        .setBodyDelay(bodyDelayMs, TimeUnit.MILLISECONDS);
            }
        });
        web.start(InetAddress.getByName("127.0.0.1"), 18080);
    }

    /** A score page: records as {ruleKey, score, time}. */
    public static String page(Object... records) {
        StringBuilder json = new StringBuilder("{\"code\":0,\"list\":[");
        for (int i = 0; i < records.length; i += 3) {
            json.append(i == 0 ? "" : ",").append("{\"ruleKey\":\"").append(records[i]).append("\",\"score\":")
                    .append(records[i + 1]).append(",\"time\":").append(records[i + 2]).append('}');
        }
        return json.append("]}").toString();
    }

    public int requestCount() {
        synchronized (requests) {
            return requests.size();
        }
    }

    /** The score rows on screen: source, score and date. */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView topic = list.getChildAt(i).findViewById(R.id.itemTopic);
            if (topic != null) {
                rows.add(topic.getText() + " " + ((TextView) list.getChildAt(i).findViewById(R.id.itemScoreChanged)).getText()
                        + " " + ((TextView) list.getChildAt(i).findViewById(R.id.itemTime)).getText());
            }
        }
        return rows;
    }

    /** Pulls the list down past its refresh point, as a finger does. */
    public static void pull(PullToRefreshListView list) {
        long t = SystemClock.uptimeMillis();
        for (float[] touch : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60},
                {MotionEvent.ACTION_MOVE, 62}, {MotionEvent.ACTION_MOVE, 1500}, {MotionEvent.ACTION_UP, 1500}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) touch[0], 100, touch[1], 0));
        }
    }

    /** Runs the main looper until the condition holds (Rx answers arrive there), for at most 10 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
