import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Starts GameApp in MicroEmulator's Headless, in this JVM, then stops its frame thread so that a
 * test runs the frames itself and presses keys through the game's canvas.
 */
final class Phone {

    static final int FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, STAR = Canvas.KEY_STAR;

    static void start(String... options) throws Exception {
        String[] args = new String[options.length + 3];
        args[0] = "--appclassloader";
        args[1] = "system";
        System.arraycopy(options, 0, args, 2, options.length);
        args[args.length - 1] = "GameApp";
        Headless.main(args);
        for (int i = 0; i < 500 && (GameApp.midlet == null || GameApp.midlet.loop == null); i++) {
            Thread.sleep(10);
        }
        Thread loop = GameApp.midlet.loop;
        GameApp.midlet.pauseApp();
        loop.join();
    }

    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            GameApp.midlet.nextFrame();
        }
    }

    /** Presses a key, then runs the frame that reads it. */
    static void press(int keyCode) {
        GameApp.midlet.canvas.keyPressed(keyCode);
        GameApp.midlet.nextFrame();
    }

    static void pressDigit(int digit) {
        press(Canvas.KEY_NUM0 + digit);
    }

    /** Runs frames until the condition holds; fails after maxFrames. */
    static void until(String what, int maxFrames, BooleanSupplier condition) {
        for (int i = 0; i < maxFrames && !condition.getAsBoolean(); i++) {
            GameApp.midlet.nextFrame();
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** From the start of the MIDlet to the main menu. */
    static void toMainMenu() {
        until("intro", 60, () -> menuState() == 1);
        pressDigit(5);
    }

    /** Moves the main menu's selector down to the item, then FIRE. */
    static void choose(int item) {
        for (int i = 0; i < 6 && (Integer) read(MenuScreen.class, null, "selectedItem") != item; i++) {
            press(DOWN);
        }
        press(FIRE);
    }

    static boolean onRedDot() {
        int angle = Math.abs(game("aimAngle"));
        return angle == game("absAngle") || (GameApp.game.level >= 3 && angle == game("secondAngle"));
    }

    /** In the aim box, swings when the arm is off the red dots, its angle in 15..45 and the
     * power in the range given. */
    static void swing(int minPower, int maxPower) {
        until("a swing", 100, () -> {
            int angle = Math.abs(game("aimAngle"));
            int power = Math.abs(game("aimPower"));
            return !onRedDot() && angle >= 15 && angle <= 45 && power >= minPower && power <= maxPower;
        });
        press(FIRE);
    }

    /** From the main menu: PLAY, then the level selected, then its match. */
    static void playSelectedLevel() {
        choose(0);
        playFromLevelSelect(60);
    }

    /** From the lost screen: YES, then the same level again. */
    static void playLostLevelAgain() {
        press(LEFT_SOFT);
        playFromLevelSelect(40);
    }

    private static void playFromLevelSelect(int maxFrames) {
        until("level select", maxFrames, () -> GameApp.game.screen == 1);
        press(FIRE);
        press(FIRE);
    }

    static int menuState() {
        return (Integer) read(MenuScreen.class, null, "state");
    }

    /** A private field, as the player would read it off the screen. */
    static Object read(Class<?> type, Object owner, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static int game(String name) {
        return (Integer) read(CricketGame.class, GameApp.game, name);
    }
}
