/*
 * Hosts the game in an Android activity. onCreate makes a RelativeLayout the content view, wires a
 * FileCache and a PlatformHelper into a GameScreen, and adds the libGDX view with compass,
 * accelerometer and gyroscope turned off. It then starts the helper through
 * ServiceCallbackRunnable. onDestroy clears the app's data directory, keeping "lib", and then
 * releases the helper.
 */
package app.game;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.game.screen.GameScreen;
import app.platform.AndroidPlatformActions;
import app.platform.PlatformHelper;
import app.storage.FileCache;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.io.File;

public class GameActivity extends AndroidApplication {
    public RelativeLayout rootLayout;

    /**
     * Package-private so ServiceCallbackRunnable can reach it; it is started from there and
     * released in onDestroy.
     */
    PlatformHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Создание Relative layout
        rootLayout = new RelativeLayout(this);

        setContentView(rootLayout);

        FileCache cache = new FileCache(this);
        helper = new PlatformHelper(this);

        AndroidPlatformActions serviceUtils = new AndroidPlatformActions(this, helper);

        // Создание конфигурации для gdx
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        config.useCompass = false;
        config.useAccelerometer = false;
        config.useGyroscope = false;

        // Инициализация gdx
        View gameView = initializeForView(new GameScreen(cache, serviceUtils), config);

        // Добавление gdx layout
        rootLayout.addView(gameView);

        // Runs only after the game view has been added. Because onCreate already runs on the UI
        // thread, runOnUiThread executes the runnable at once rather than queueing it.
        runOnUiThread(new ServiceCallbackRunnable(this));
    }

    @Override
    protected void onDestroy() {
        // Clearing happens before the helper is released and before the superclass finishes
        // destroying the activity.
        clearCache();

        helper.release();

        super.onDestroy();

    }

    public void clearCache() {
        File cache = getCacheDir();
        // The parent of the cache directory is the app's own data directory, so every entry in it
        // is a deletion candidate.
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] list = appDir.list();
            // list() returns null when the directory cannot be read; in that case nothing is
            // deleted.
            if (list == null) {
                return;
            }
            for (String anAppDirList : list) {
                // Only the entry named exactly "lib" is kept; every other entry is passed to
                // deleteRecursively.
                if (!anAppDirList.equals("lib")) {
                    deleteRecursively(new File(appDir, anAppDirList));
                }
            }
        }
    }

    /**
     * Recurses into directories but deletes only the regular files, so the directories themselves
     * remain as empty folders. Returns true for a null file or an unreadable directory. If one of
     * two files cannot be deleted, the result is false, while the other file is still removed.
     */
    static public boolean deleteRecursively(File file) {
        boolean result = true;

        if (file != null) {
            if (file.isDirectory()) {
                String[] children = file.list();
                if (children == null) {
                    return true;
                }
                for (String aChildren : children) {
                    boolean success = deleteRecursively(new File(file, aChildren));
                    if (!success) {
                        // "&= false" forces the result to false and "&= true" leaves it unchanged,
                        // so a single failure sticks for the rest of the loop.
                        result &= false;
                    } else {
                        result &= true;
                    }
                }
            } else {
                result = file.delete();
            }
        }

        return result;
    }
}
