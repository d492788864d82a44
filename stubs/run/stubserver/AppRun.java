// The README's run: starts the stubs/ API server with stubs/data/scores.json on the port that
// R.string.api_base_url names, signs in as user 42 (the app's SharedPreferences), launches
// MainActivity on a phone and on a pad (sw600dp), waits for the list, and leaves a screenshot of
// each screen in target/, printing its path and the rows listed. Not part of the test suite.
package stubserver;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.briretix.student.lib.MainActivity;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.Server;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    static final long USER_ID = 42;

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void phone() throws Exception {
        show("phone");
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void pad() throws Exception {
        show("pad");
    }

    static void show(String screen) throws Exception {
        MainApplication app = MainApplication.getApplication();
        int port = Uri.parse(app.getString(R.string.api_base_url)).getPort();
        ScoreApiServer server = new ScoreApiServer(Path.of("stubs/data/scores.json"), port);
        try {
            app.getPrefs().edit().putLong(MainApplication.KEY_USER_ID, USER_ID).apply();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ListView list = ((PullToRefreshListView) activity.findViewById(R.id.list)).getRefreshableView();
            View rules = activity.findViewById(screen.equals("pad") ? R.id.tvRule : R.id.tvRules);
            Server.idleUntil(() -> list.getAdapter().getCount() > 2 && rules.isShown());
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen-" + screen + ".png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(screen + " screen: " + png);
            Server.rows(list).forEach(row -> System.out.println("  " + row));
            System.out.println("  rules link shown: " + rules.isShown());
        } finally {
            server.stop();
        }
    }
}
