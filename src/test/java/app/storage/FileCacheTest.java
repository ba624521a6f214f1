/*
 * Checks that FileCache round-trips saved values and that loading a saved key leaves the process's
 * open file-descriptor count unchanged. It also drives a PersistentValue through MessageManager
 * messages 18 and 19, with a message 20 listener recording what the value announces. The
 * MessageManager is a process-wide singleton, so the second test clears it before registering
 * listeners. The last test checks that each new AdNetworks gets its own five-entry id map.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.ads.networks.AdNetworks;

import com.badlogic.gdx.ai.msg.MessageManager;
import com.raldaria.minesweeper.data.GameData;
import com.raldaria.minesweeper.persist.PersistentValue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own FileCache
     * on the Robolectric application context.
     */
    private final FileCache cache = new FileCache(RuntimeEnvironment.getApplication());

    @Test
    public void savedValuesLoadBackAndAKeyNeverSavedLoadsNull() {
        cache.save("numbers", new ArrayList<>(List.of(1, 2)));
        assertEquals(List.of(1, 2), cache.load("numbers"));
        // Counting the entries in /proc/self/fd before and after a second load shows whether that
        // load leaves a stream open; if it did, the second count would be larger.
        int open = new File("/proc/self/fd").list().length;
        cache.load("numbers");
        assertEquals(open, new File("/proc/self/fd").list().length);
        assertNull(cache.load("never"));
    }

    @Test
    public void persistentValueSavesOn18AndLoadsOn19ThenAnnouncesIt() {
        GameData defaults = new GameData();
        PersistentValue<GameData> value = new PersistentValue<>(cache, defaults);
        // With nothing yet saved under "data.svg", loadValue returns the defaults object itself
        // rather than an equal copy.
        assertSame(defaults, value.loadValue("data.svg"));

        List<Object> loaded = new ArrayList<>();
        MessageManager.getInstance().clear();
        MessageManager.getInstance().addListeners(value, 18, 19);
        MessageManager.getInstance().addListener(message -> loaded.add(message.extraInfo), 20);

        // Setting 42 before message 18 and 7 before message 19 tells save and load apart: after
        // 19, the value reads 42 from the saved file, not the 7 left in memory.
        defaults.bestTimeHard = 42;
        MessageManager.getInstance().dispatchMessage(18, "data.svg");
        defaults.bestTimeHard = 7;
        MessageManager.getInstance().dispatchMessage(19, "data.svg");

        assertEquals(42, value.getValue().bestTimeHard);
        // The message 20 listener must have received exactly one extra info, and it must be the
        // loaded value object.
        assertEquals(List.of(value.getValue()), loaded);
    }

    @Test
    public void adNetworksStartWithTheirFiveIdsEach() {
        AdNetworks networks = new AdNetworks();
        assertEquals(5, networks.networkIds.size());
        assertEquals(Integer.valueOf(1), networks.networkIds.get("admob"));
        assertEquals(Integer.valueOf(5), networks.networkIds.get("native"));
        // Changing one instance's map must leave a new instance at 1, so the two instances do not
        // share a map.
        networks.networkIds.put("admob", 9);
        assertEquals(Integer.valueOf(1), new AdNetworks().networkIds.get("admob"));
    }
}
