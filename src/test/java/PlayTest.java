/*
 * Walks one game through PLAY, level select, the match intro, pause, resume and a restarted level.
 * The steps run in name order and each starts on the screen the previous one left, and firstGame
 * keeps the first CricketGame so later steps can check that PLAY reuses it rather than making
 * another.
 */
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** PLAY, level select, the match intro, pause and resume: one game, so the steps run in order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest {

    private static CricketGame firstGame;

    @Test
    public void step1PlayLoadsTheMatchIntoLevelSelect() throws Exception {
        Phone.start();
        Phone.toMainMenu();
        Phone.choose(0);
        assertEquals("the game has the screen", 1, GameApp.screenMode);
        firstGame = GameApp.game;
        Phone.until("level select after loading", 60, () -> GameApp.game.screen == 1);
        assertEquals("a first start begins at level 1", 1, GameApp.game.level);
    }

    @Test
    public void step2LevelSelectMovesOnlyWithinUnlockedLevels() {
        Phone.press(Phone.DOWN);
        assertEquals("level 2 is locked", 1, GameApp.game.level);
        // With levels unlocked up to 3, digit 8 and DOWN reach level 3; the three UPs then go to
        // 2, to 1 and wrap back to 3.
        MenuScreen.scoreTable.topLevel = 3;
        Phone.pressDigit(8);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        assertEquals(3, GameApp.game.level);
        Phone.press(Phone.UP);
        Phone.press(Phone.UP);
        Phone.press(Phone.UP);
        assertEquals("UP from level 1 wraps to the highest unlocked", 3, GameApp.game.level);
        // Digit 2 moves up twice, back to level 1, and topLevel returns to 1 so that level 2 is
        // locked again for later steps.
        Phone.pressDigit(2);
        Phone.pressDigit(2);
        MenuScreen.scoreTable.topLevel = 1;
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals("BACK returns to the main menu", 0, GameApp.screenMode);
        assertEquals(2, Phone.menuState());
    }

    @Test
    public void step3MatchIntroPlaysOrGoesBack() {
        Phone.choose(0);
        assertSame("PLAY again keeps the game", firstGame, GameApp.game);
        Phone.until("level select", 5, () -> GameApp.game.screen == 1);
        // FIRE picks the level and opens the match intro, screen 2, where targetRuns is shown;
        // later, digit 5 twice acts as FIRE, back into the intro and on to the match.
        Phone.press(Phone.FIRE);
        assertEquals(2, GameApp.game.screen);
        int target = Phone.game("targetRuns");
        assertEquals(true, target >= 33 && target <= 35);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(1, GameApp.game.screen);
        Phone.pressDigit(5);
        Phone.pressDigit(5);
        assertEquals(3, GameApp.game.screen);
    }

    @Test
    public void step4PauseMainMenuThenResume() {
        Phone.frames(30);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals("paused", 4, GameApp.game.screen);
        Phone.press(Phone.FIRE);
        assertEquals("RESUME", 3, GameApp.game.screen);
        // Pauses again; two DOWNs reach the pause menu's third item, MAIN MENU.
        Phone.press(Phone.RIGHT_SOFT);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        assertEquals("MAIN MENU", 0, GameApp.screenMode);
        // The main menu now offers RESUME as its first item, and choosing item 0 takes it.
        assertEquals("RESUME", ((String[]) Phone.read(MenuScreen.class, null, "newMenu"))[0]);
        Phone.choose(0);
        assertSame(firstGame, GameApp.game);
        Phone.frames(1);
        assertEquals("the match goes on", 3, GameApp.game.screen);
    }

    @Test
    public void step5NewGameAsksThenRestartsTheLevel() {
        Phone.press(Phone.RIGHT_SOFT);
        // One DOWN reaches the pause menu's new-game item, which asks for confirmation on screen
        // 15 before doing anything.
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        assertEquals(15, GameApp.game.screen);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals("NO", 4, GameApp.game.screen);
        // FIRE asks again from the pause screen so that YES can be given; YES reloads from screen
        // 0 through level select.
        Phone.press(Phone.FIRE);
        Phone.press(Phone.LEFT_SOFT);
        assertEquals("YES reloads", 0, GameApp.game.screen);
        Phone.until("level select", 40, () -> GameApp.game.screen == 1);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        // The restarted level begins with no balls bowled.
        assertEquals(0, Phone.game("ballsBowled"));
    }
}
