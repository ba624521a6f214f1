/*
 * Tests that the game's messages reach the Android actions. In the running game, message 7 starts
 * a share chooser, message 8 opens the store page of the app's package, and new games started with
 * the N key show an interstitial every third game. A second test drives GameScreen directly with
 * mocked actions: it counts interstitials per game over message 22 and checks that message 17
 * shows the video only once isExtraAvailable says yes.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import app.game.GameHarness;
import app.game.screen.GameScreen;

import com.badlogic.gdx.ai.msg.MessageManager;
import com.badlogic.gdx.ai.msg.Telegram;
import com.google.android.gms.ads.k;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformActionsTest {

    @Test
    public void theGamesMessagesShareRateShowTheBannerAndAnInterstitialEveryThirdGame() {
        GameHarness game = new GameHarness();
        game.closeIntro();
        PlatformHelper helper = (PlatformHelper) GameHarness.field(game.activity, "helper");
        assertEquals(View.VISIBLE, helper.banner.getVisibility());

        MessageManager.getInstance().dispatchMessage(7);
        // The test runs on the main thread, where runOnUiThread runs its action at once, so the
        // started activity is already recorded.
        Intent chooser = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        MessageManager.getInstance().dispatchMessage(8);
        assertEquals("market://details?id=com.raldaria.minesweeper",
                shadowOf(game.activity).getNextStartedActivity().getDataString());

        // A spy stands in for the interstitial so calls to c can be counted; because
        // AndroidPlatformActions reads the helper's field on each call, assigning it here is
        // enough.
        k interstitial = spy(helper.interstitial);
        helper.interstitial = interstitial;
        game.key(KeyEvent.KEYCODE_N);
        game.key(KeyEvent.KEYCODE_N);
        verify(interstitial, never()).c();
        game.key(KeyEvent.KEYCODE_N);
        verify(interstitial).c();
        for (int i = 0; i < 3; i++) {
            game.key(KeyEvent.KEYCODE_N);
        }
        verify(interstitial, times(2)).c();
        assertTrue(interstitial.b());

        new AndroidPlatformActions(game.activity, helper).setVisible(false);
        assertEquals(View.GONE, helper.banner.getVisibility());
    }

    private static Telegram message(int id) {
        Telegram telegram = new Telegram();
        telegram.message = id;
        return telegram;
    }

    @Test
    public void gameScreenShowsAnInterstitialOnThe4th7thAnd10thGameAndTheVideoOnlyWhenReady() {
        PlatformActions actions = mock(PlatformActions.class);
        GameScreen screen = new GameScreen(null, actions);
        for (int game = 1; game <= 10; game++) {
            screen.handleMessage(message(22));
            // Expected count by game: 0 for games 1 to 3, 1 for 4 to 6, 2 for 7 to 9 and 3 at game
            // 10.
            verify(actions, times(game < 4 ? 0 : game < 7 ? 1 : game < 10 ? 2 : 3)).showInterstitial();
        }

        screen.handleMessage(message(17));
        verify(actions, never()).showExtra();
        when(actions.isExtraAvailable()).thenReturn(true);
        screen.handleMessage(message(17));
        verify(actions).showExtra();

        // Without callbacks every message is dropped.
        assertFalse(new GameScreen(null, null).handleMessage(message(7)));
    }
}
