/*
 * Drives the main menu: the selector's wrap, each item's screen and its way back, paging through
 * the story text, the drawing of the top-score table and EXIT's NO. One start serves every test,
 * and each test ends back on the main menu, state 2.
 */
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MenuTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        Phone.toMainMenu();
    }

    private static int selected() {
        return (Integer) Phone.read(MenuScreen.class, null, "selectedItem");
    }

    private static int page() {
        return (Integer) Phone.read(MenuScreen.class, null, "scrollOffset");
    }

    @Test
    public void selectorWrapsAtBothEnds() {
        // DOWN wraps, so this reaches PLAY from any item; after that, digit 2 moves the selector
        // up and digit 8 moves it down.
        while (selected() != 0) {
            Phone.press(Phone.DOWN);
        }
        Phone.pressDigit(2);
        assertEquals("UP from PLAY wraps to EXIT", 5, selected());
        Phone.press(Phone.DOWN);
        assertEquals("DOWN from EXIT wraps to PLAY", 0, selected());
        Phone.pressDigit(8);
        assertEquals(1, selected());
    }

    @Test
    public void eachItemOpensItsScreen() {
        // The menu state each item opens, indexed by item; PLAY's -1 is never checked because the
        // loop starts at item 1.
        int[] screens = {-1, 4, 3, 6, 7, 8};
        for (int item = 1; item < screens.length; item++) {
            Phone.choose(item);
            assertEquals("item " + item, screens[item], Phone.menuState());
            Phone.press(Phone.RIGHT_SOFT);
            assertEquals(2, Phone.menuState());
        }
    }

    @Test
    public void textPagesTurnWithUpAndDownWithinTheText() {
        Phone.choose(1);
        Phone.press(Phone.UP);
        assertEquals("no page before the first", 0, page());
        int pages = 0;
        // DOWN past the last page leaves scrollOffset unchanged, which ends the loop, and ten
        // presses bound it.
        for (int i = 0; i < 10; i++) {
            Phone.press(Phone.DOWN);
            if (page() == pages) {
                break;
            }
            pages = page();
        }
        assertTrue("the story runs over several pages", pages >= 1);
        Phone.press(Phone.UP);
        assertEquals(pages - 1, page());
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(2, Phone.menuState());
    }

    @Test
    public void topScoreDrawsTheTableNames() {
        Phone.choose(3);
        // Compares the 11-row band from y 47 before and after the first name changes, then puts
        // the name back for later tests.
        int[] before = row(47);
        MenuScreen.scoreTable.names[0] = "wwwwww";
        Phone.frames(1);
        assertFalse("the first row shows the table's first name", java.util.Arrays.equals(before, row(47)));
        MenuScreen.scoreTable.names[0] = "empty";
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(2, Phone.menuState());
    }

    @Test
    public void exitNoReturnsToTheMenu() {
        Phone.choose(5);
        assertEquals(8, Phone.menuState());
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(2, Phone.menuState());
    }

    private static int[] row(int y) {
        // Reads a 128-wide band of the frame image that nextFrame paints into.
        int[] pixels = new int[128 * 11];
        GameApp.midlet.frame.getRGB(pixels, 0, 128, 0, y, 128, 11);
        return pixels;
    }
}
