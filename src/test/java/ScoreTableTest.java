/*
 * Brings the game to its main menu once, then checks where scores are placed in a five-entry
 * ScoreTable and that an insert is saved.
 */
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class ScoreTableTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        Phone.toMainMenu();
    }

    /**
     * Replaces both arrays with five entries whose scores fall from 50 to 10.
     */
    private static void fill(ScoreTable table) {
        table.names = new String[] {"ann", "bob", "cat", "dan", "eve"};
        table.scores = new int[] {50, 40, 30, 20, 10};
    }

    @Test
    public void aTieDoesNotPlaceAtThatEntry() {
        fill(MenuScreen.scoreTable);
        // 40 ties bob at index 1, so the new entry takes rank 2, just below him.
        GameApp.menu.checkHighScore(40);
        assertEquals(11, Phone.menuState());
        assertEquals(2, Phone.read(MenuScreen.class, null, "highScoreRank"));
        Phone.press(Phone.RIGHT_SOFT);
        GameApp.menu.checkHighScore(10);
        assertEquals("a tie with the last beats nothing", 2, Phone.menuState());
    }

    @Test
    public void anInsertShiftsTheLowerEntriesDownAndIsSaved() throws Exception {
        ScoreTable table = new ScoreTable("Template");
        fill(table);
        // 45 goes in at index 1, bob to dan move down one place, and eve drops off.
        table.addScore(1, 45, "fay");
        assertArrayEquals(new String[] {"ann", "fay", "bob", "cat", "dan"}, table.names);
        assertArrayEquals(new int[] {50, 45, 40, 30, 20}, table.scores);
        ScoreTable loaded = new ScoreTable("Template");
        loaded.load();
        assertArrayEquals(table.names, loaded.names);
        assertArrayEquals(table.scores, loaded.scores);
    }
}
