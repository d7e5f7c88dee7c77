/*
 * Plays the game through the Phone harness and checks that progress and a high score last. It wins
 * level 1, checks that level 2 is unlocked in the shared MenuScreen.scoreTable, lets level 2 run
 * out into name entry and types and confirms a name. A fresh ScoreTable is then loaded to see that
 * the level and the score were saved.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProgressTest {

    @Test
    public void winLoseEnterANameExitAndTheProgressStays() throws Exception {
        Phone.start();
        Phone.toMainMenu();
        Phone.playSelectedLevel();
        while (GameApp.game.screen != 5) {
            // Leaves once the screen is no longer 3 or powerTicks passes 1, with 1500 as the
            // limit, so a swing is sent only while aiming is under way.
            Phone.until("the aim box or the level's end", 1500,
                    () -> GameApp.game.screen != 3 || Phone.game("powerTicks") > 1);
            if (GameApp.game.screen == 3) {
                Phone.swing(80, 100);
            } else if (GameApp.game.screen == 6) {
                // three catches: play the level again
                Phone.playLostLevelAgain();
            }
        }
        assertEquals("level 1 won", 5, GameApp.game.screen);
        Phone.press(Phone.FIRE);
        assertEquals("on to level 2's intro", 2, GameApp.game.level);
        assertEquals(2, MenuScreen.scoreTable.topLevel);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.press(Phone.UP);
        Phone.press(Phone.DOWN);
        assertEquals("level select offers level 2", 2, GameApp.game.level);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);

        // No swing is sent on level 2, so this waits for screen 6.
        Phone.until("three balls timed out", 1500, () -> GameApp.game.screen == 6);
        int total = Phone.game("totalScore");
        assertTrue(total > 0);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(0, GameApp.screenMode);
        assertEquals("YOU HAVE A NEW HIGH SCORE", 11, Phone.menuState());

        Phone.press(Phone.LEFT_SOFT);
        assertEquals("OK on an empty name does nothing", 11, Phone.menuState());
        // The asserted names fit * removing the last letter: 0, then empty, a, empty, a. The same
        // key pressed right after a removal adds a letter instead of cycling.
        Phone.pressDigit(0);
        assertEquals("the first key adds a letter", "0", name());
        Phone.press(Phone.STAR);
        Phone.pressDigit(2);
        Phone.press(Phone.STAR);
        Phone.pressDigit(2);
        assertEquals("a letter typed again after * is added", "a", name());
        Phone.pressDigit(2);
        assertEquals("the same key again cycles", "b", name());
        // Twenty frames close the window in which key 2 would turn b into c, so the next press
        // appends a.
        Phone.frames(20);
        Phone.pressDigit(2);
        assertEquals("after the window a new letter", "ba", name());
        Phone.press(Phone.STAR);
        Phone.pressDigit(3);
        Phone.pressDigit(2);
        Phone.pressDigit(2);
        Phone.pressDigit(2);
        assertEquals("bdc", name());
        Phone.press(Phone.FIRE);
        assertEquals("TOP SCORE", 6, Phone.menuState());
        assertEquals("bdc", MenuScreen.scoreTable.names[0]);
        assertEquals(total, MenuScreen.scoreTable.scores[0]);
        // Every pixel of the 80 by 32 block at x 0, y 128 must match one colour, with alpha masked
        // off.
        int[] softKeyRows = new int[80 * 32];
        GameApp.midlet.frame.getRGB(softKeyRows, 0, 80, 0, 128, 80, 32);
        for (int pixel : softKeyRows) {
            assertEquals("no OK or CANCEL left of BACK", 0x05BEF1, pixel & 0xFFFFFF);
        }

        Phone.press(Phone.RIGHT_SOFT);
        GameApp.menu.checkHighScore(1);
        Phone.pressDigit(2);
        assertEquals("the key that ended the last name starts a new one", "a", name());
        Phone.frames(20);
        Phone.pressDigit(3);
        Phone.frames(20);
        Phone.pressDigit(2);
        Phone.press(Phone.STAR);
        Phone.pressDigit(2);
        assertEquals("* then the same key adds a letter", "ada", name());
        Phone.press(Phone.RIGHT_SOFT);
        Phone.choose(5);
        Phone.press(Phone.LEFT_SOFT);
        // A new table read from storage shows what was saved, not what the running menu holds.
        ScoreTable restarted = new ScoreTable("Template");
        restarted.load();
        assertEquals("level 2 stays unlocked", 2, restarted.topLevel);
        assertEquals("bdc", restarted.names[0]);
        assertEquals(total, restarted.scores[0]);
    }

    /**
     * Reads the static nameBuffer of MenuScreen, passing null as the instance.
     */
    private static String name() {
        return Phone.read(MenuScreen.class, null, "nameBuffer").toString();
    }
}
