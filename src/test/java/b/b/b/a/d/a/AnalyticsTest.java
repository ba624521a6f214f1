package b.b.b.a.d.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import app.game.GameHarness;

import b.b.b.a.c.b.I;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The first commit's measurement wrapper a_2 and lifecycle runnables, on the client stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void theWrappersCallsKeepWhatTheyAreGivenAndGiveItBack() {
        a_2 analytics = a_2.a(RuntimeEnvironment.getApplication(), "app-id", "origin", null, null);
        // Reads the wrapper's private field "a" by reflection so the test can inspect what the
        // client recorded.
        I client = (I) GameHarness.field(analytics, "a");
        assertEquals("app-id", analytics.f());
        assertEquals("origin", analytics.b());

        Bundle params = new Bundle();
        params.putInt("size", 9);
        analytics.b("app", "game_start", params);
        // Parameters passed with the event land in the first recorded bundle, with the event name
        // stored under the key "name".
        assertEquals("game_start", client.events().get(0).getString("name"));
        assertEquals(9, client.events().get(0).getInt("size"));

        analytics.a("app", "level", 2);
        // After a("app", "level", 2), the map from a("app", null, false) holds 2 under "level",
        // and c("app") reports 1 for that single entry.
        assertEquals(2, analytics.a("app", null, false).get("level"));
        assertEquals(1, analytics.c("app"));

        Bundle property = new Bundle();
        property.putString("name", "best");
        analytics.c(property);
        // A bundle passed to c is listed under the value of its "name" key, "best". A following
        // three-argument a for the same name with a null bundle leaves that list empty.
        assertEquals(List.of(property), analytics.a("best", null));
        analytics.a("best", null, (Bundle) null);
        assertTrue(analytics.a("best", null).isEmpty());

        analytics.a((Activity) null, "Board", "MainScreen");
        assertEquals("Board", analytics.d());
        assertEquals("MainScreen", analytics.e());

        Bundle action = new Bundle();
        assertSame(action, analytics.b(action));
        analytics.a(action);
        // Java evaluates the left a() first, so each call must return a strictly larger value than
        // the one before, while two c() calls must agree.
        assertTrue(analytics.a() < analytics.a());
        assertEquals(analytics.c(), analytics.c());
        analytics.b("banner");
        analytics.a("banner");
        // After b and a on the "banner" unit, no exposed ad unit may remain.
        assertTrue(client.exposedAdUnits().isEmpty());
    }

    @Test
    public void theLifecycleRunnablesReportEachActivityEvent() {
        I client = (I) GameHarness.field(a_2.a(RuntimeEnvironment.getApplication()), "a");
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // setup() runs create, start and resume, and this chain adds pause, save, stop and
        // destroy. Create does not appear in the expected list, so only these six calls are
        // recorded, each tagged with the activity class name.
        activity.pause().saveInstanceState(new Bundle()).stop().destroy();
        assertEquals(List.of("started:android.app.Activity", "resumed:android.app.Activity",
                "paused:android.app.Activity", "saved:android.app.Activity",
                "stopped:android.app.Activity", "destroyed:android.app.Activity"), client.lifecycleCalls());
    }
}
