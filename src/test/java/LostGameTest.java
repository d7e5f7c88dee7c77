/*
 * Plays a level without swinging until three wickets fall, retries it with YES, loses it again and
 * then answers NO.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LostGameTest {

    @Test
    public void threeWicketsLoseTheLevelYesRetriesNoWithNothingBeatenGoesToTheMenu() throws Exception {
        Phone.start();
        Phone.toMainMenu();
        Phone.playSelectedLevel();
        Phone.until("three balls timed out", 1500, () -> GameApp.game.screen == 6);
        assertEquals(3, Phone.game("wicketsLost"));
        Phone.press(Phone.LEFT_SOFT);
        Phone.until("retry: level select", 40, () -> GameApp.game.screen == 1);
        // The first FIRE picks the level and the second starts the match from its intro.
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        assertEquals(0, Phone.game("wicketsLost"));

        Phone.until("lost again", 1500, () -> GameApp.game.screen == 6);
        assertEquals(-300, Phone.game("totalScore"));
        // NO with a total that beats no table score leaves the game, so screenMode falls back to
        // 0.
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(0, GameApp.screenMode);
        assertEquals("a total that beats nothing goes to the main menu", 2, Phone.menuState());
        assertEquals("PLAY AGAIN", ((String[]) Phone.read(MenuScreen.class, null, "newMenu"))[0]);
    }
}
