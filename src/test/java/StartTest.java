/*
 * Starts the game, waits for the splash to give way to the intro, checks that five frames don't
 * leave it, then FIRE opens state 2.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest {

    @Test
    public void splashThenIntroThenFireOpensMainMenu() throws Exception {
        Phone.start();
        assertEquals(0, Phone.menuState());
        Phone.until("intro after the splash", 60, () -> Phone.menuState() == 1);
        Phone.frames(5);
        assertEquals("intro waits for a key", 1, Phone.menuState());
        Phone.press(Phone.FIRE);
        assertEquals(2, Phone.menuState());
    }
}
