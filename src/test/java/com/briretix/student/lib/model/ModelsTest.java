/*
 * Checks model classes without any UI. The tests cover how LiveInfoEntity sorts a live class by
 * media type and video source and judges its start and end, how UserBean turns into a plain User,
 * and how the shared Gson reads a class user info response. Small builders make the entities and
 * render their flags as one string, so each whole case fits a single assertion.
 */
package com.briretix.student.lib.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.briretix.data.User;

import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.response.UserClassInfoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    static LiveInfoEntity live(int mediaType, int videoSource) {
        LiveInfoEntity live = new LiveInfoEntity();
        live.setMediaType(mediaType);
        live.setVideoSource(videoSource);
        return live;
    }

    /**
     * Lists the true flags in a fixed order, each followed by a space except screenLive, so each
     * expected string shows exactly which kinds hold.
     */
    static String kinds(LiveInfoEntity live) {
        return (live.isAudio() ? "audio " : "") + (live.isVideo() ? "video " : "") + (live.isAudioLive() ? "audioLive " : "")
                + (live.isVideoLive() ? "videoLive " : "") + (live.isRealLive() ? "realLive " : "")
                + (live.isScreenLive() ? "screenLive" : "");
    }

    @Test
    public void liveClassKindsReadTheMediaTypeBits() {
        // Media type decides audio and video and, with source 0, the audio or video live kind.
        // With type 15, source 1 gives realLive and source 2 gives screenLive. The last two cases
        // add 0x40 or 0x20 and expect the same answer as without them.
        assertEquals("audio audioLive ", kinds(live(5, 0)));
        assertEquals("video videoLive ", kinds(live(6, 0)));
        assertEquals("audio video realLive ", kinds(live(15, 1)));
        assertEquals("audio video screenLive", kinds(live(15, 2)));
        assertEquals("video videoLive ", kinds(live(0x40 | 6, 0)));
        assertEquals("audio video screenLive", kinds(live(0x20 | 15, 2)));
    }

    @Test
    public void liveClassStartsTenWholeMinutesAheadAndEndsAfterItsEndOrAStop() {
        LiveInfoEntity live = new LiveInfoEntity();
        // A start 9 min 59 s ahead can start, but one 10 min 59 s ahead cannot. The clock is read
        // anew for each start time.
        live.setStartTime(System.currentTimeMillis() + 9 * 60_000 + 59_000);
        assertTrue(live.canStart());
        live.setStartTime(System.currentTimeMillis() + 10 * 60_000 + 59_000);
        assertFalse(live.canStart());
        live.setEndTime(System.currentTimeMillis() + 1000);
        assertFalse(live.isEnd());
        // A stop ends the class even though its end time is still a second away; after the stop is
        // cleared, an end time already past ends it too.
        live.setStoped(true);
        assertTrue(live.isEnd());
        live.setStoped(false);
        live.setEndTime(System.currentTimeMillis() - 1);
        assertTrue(live.isEnd());
        // A fresh check result allows entry by default, without web entry.
        LiveInfoEntity.EnterCheckResult result = new LiveInfoEntity.EnterCheckResult();
        assertTrue(result.canEnter && "".equals(result.errorMsg) && !result.enterWeb);
    }

    @Test
    public void studentBecomesAUserWithItsRealAvatar() {
        // A relative avatar path gets the API base put in front of it. An absolute URL is kept as
        // it is, and an empty or null path gives a null avatar.
        UserBean bean = new UserBean("student", new Student("Ann", "ann01", "/avatar/1.png", "9"));
        bean.hidden = true;
        bean.score = 12;
        User user = bean.toUser();
        // toUser returns a plain User, not the bean itself, copying role, name, login name, hidden
        // and score.
        assertFalse(user instanceof UserBean);
        assertEquals(List.of("student", "Ann", "ann01", "http://127.0.0.1:18080/avatar/1.png"),
                List.of(user.getRole(), user.getName(), user.getLoginName(), user.avatar));
        assertTrue(user.hidden);
        assertEquals(12, user.score);
        assertEquals("https://img.test/a.png",
                new UserBean("t", new Student("B", "b", "https://img.test/a.png", "1")).toUser().avatar);
        assertNull(new UserBean("t", new Student("C", "c", "", "1")).toUser().avatar);
        assertNull(new UserBean("t", new Student("D", "d", null, "1")).toUser().avatar);
    }

    @Test
    public void classUserInfoIsReadFromServerJsonWithNullsKept() {
        // Fields absent from the JSON stay null rather than becoming empty lists, both on the
        // response and on each listener.
        UserClassInfoResponse info = RetrofitHelper.GSON.fromJson("{\"code\":0,\"liveClassId\":3,\"classUserCount\":2,"
                + "\"myGroupIds\":[4],\"speaker\":{\"userId\":1,\"name\":\"T\",\"groupIds\":[4]},"
                + "\"listeners\":[{\"userId\":2,\"loginName\":\"s2\"}]}", UserClassInfoResponse.class);
        assertEquals(0, info.code);
        assertEquals(3, info.getLiveClassId());
        assertEquals(List.of(4), info.getMyGroupIds());
        assertEquals("T", info.getSpeaker().getName());
        assertEquals("s2", info.getListeners().get(0).getLoginName());
        assertNull(info.getGroupIds());
        assertNull(info.getAssistants());
        assertNull(info.getMe());
        assertNull(info.getListeners().get(0).getGroupIds());
    }
}
