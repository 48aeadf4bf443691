/*
 * Plugin tests for app lifecycle events driven by Robolectric activities. Going to the background
 * sends _appEnd with the current session id, and coming back sends _appStart with a new one. With
 * several activities, only the stop that leaves none started and the first start after that
 * produce events.
 */
package flutter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import testing.PluginTestBase;

public class LifecycleTest extends PluginTestBase {

    @Test
    public void backgroundSendsEndAndReturnStartsANewSession() throws Exception {
        initialize(map());
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        String first = awaitEvent("_appStart").getString("_session_id");
        activity.pause().stop();
        // The end event closes the same session that the first start opened.
        assertEquals(first, awaitEvent("_appEnd").getString("_session_id"));
        activity.restart();
        // Waits for the second _appStart, which belongs to the return from the background.
        List<JSONObject> starts = awaitEvents(e -> "_appStart".equals(e.optString("_event_name")), 2);
        assertNotEquals(first, starts.get(1).getString("_session_id"));
    }

    @Test
    public void onlyTheLastStopAndTheFirstStartCount() {
        initialize(map());
        ActivityController<Activity> a = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> b = Robolectric.buildActivity(Activity.class).setup();
        // Stopping a while b is still started sends no _appEnd, so "between" comes before it.
        a.pause().stop();
        track("between");
        b.pause().stop();
        a.restart();
        // Restarting b after a sends no second _appStart.
        b.restart();
        track("back");
        awaitEvent("back");
        List<String> names = new ArrayList<>();
        for (String e : server.events()) {
            names.add(parse(e).optString("_event_name"));
        }
        // Includes the install event from the first run.
        assertEquals(List.of("_appInstall", "_appStart", "between", "_appEnd", "_appStart", "back"), names);
    }

    private void track(String name) {
        call("trackCustomEvent", map("_customEventName", name));
    }
}
