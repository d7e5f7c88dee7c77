/*
 * Checks single balls of one shared match: the aim arm's geometry, weak and strong shots, a ball
 * left alone and a swing on a red dot. The class starts the game once, and before each test it
 * waits for the bowler to stand with the next ball and for the aim box to come up; a level lost on
 * the way is played again, so the tests may run in any order.
 */
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MatchTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        Phone.toMainMenu();
        Phone.choose(0);
        Phone.until("level select", 60, () -> GameApp.game.screen == 1);
        // Two FIREs pass level select and the match intro, so screen 3 is the match itself.
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        assertEquals(3, GameApp.game.screen);
    }

    /** Waits for the next ball's aim box; a level lost on the way is played again. */
    @Before
    public void nextBall() {
        Phone.until("the next ball", 400, () -> bowler().getState() == 7);
        if (GameApp.game.screen == 6) {
            Phone.playLostLevelAgain();
        }
        Phone.until("the aim box", 200, () -> Phone.game("powerTicks") > 1);
    }

    private static Bowler bowler() {
        return GameApp.game.bowler;
    }

    private static BallPhysics ball() {
        return (BallPhysics) Phone.read(CricketGame.class, GameApp.game, "ballPhysics");
    }

    private static Object actor(String name) {
        return Phone.read(CricketGame.class, GameApp.game, name);
    }

    private static int[] results() {
        return (int[]) Phone.read(CricketGame.class, GameApp.game, "ballResults");
    }

    @Test
    public void theArmTipLiesOnTheArcBetweenTheAimBoxGuides() {
        // Mirroring and then turning half a turn gives (cos a, -sin a), so the x part is 45 cos a,
        // and the perpendicular of the mirror has x part -45 sin a; int truncation needs the delta
        // of 1.
        for (int angle = -55; angle <= 55; angle += 5) {
            Vector2 mirrored = Vector2.mirror(new Vector2(angle));
            int x = (int) Vector2.rotate(mirrored).scale(45).x();
            int height = Math.abs((int) Vector2.perpendicular(mirrored).scale(45).x());
            assertEquals(Math.cos(Math.toRadians(angle)) * 45, x, 1);
            assertEquals(Math.abs(Math.sin(Math.toRadians(angle))) * 45, height, 1);
        }
        // At 55 degrees, 45 cos 55 is about 25.8 and truncates to 25; the perpendicular's x part
        // is about -36.9, which truncates to -36 and is negated to 36.
        Vector2 guide = Vector2.mirror(new Vector2(55));
        assertEquals(25, (int) Vector2.rotate(guide).scale(45).x());
        assertEquals(36, -(int) Vector2.perpendicular(guide).scale(45).x());
    }

    @Test
    public void aWeakShotBouncesLosingSpeedAndDiesAtFour() {
        int balls = Phone.game("ballsBowled");
        Phone.swing(0, 10);
        Batter batter = (Batter) actor("batter");
        Phone.until("the shot", 5, () -> batter.getState() == 3);
        int speed = ball().speed;
        int bounces = 0;
        // A bounce shows as active turning false between two frames; each one must take 3 off the
        // speed until the ball dies.
        while (batter.getState() != 5) {
            boolean flying = batter.active;
            Phone.frames(1);
            if (flying && !batter.active) {
                bounces++;
                assertEquals("a bounce takes 3 off the speed", speed - 3, ball().speed);
            }
            speed = ball().speed;
            assertTrue("the ball is dead at 4", speed > 4 || batter.getState() == 5);
        }
        assertTrue(bounces >= 1);
        assertEquals("no run under 300", 0, results()[balls]);
        assertEquals(balls + 1, Phone.game("ballsBowled"));
    }

    @Test
    public void aStrongShotScoresRunsByDistance() {
        int balls = Phone.game("ballsBowled");
        int runs = Phone.game("runsScored");
        Phone.swing(80, 100);
        Phone.until("the ball's result", 1000, () -> Phone.game("ballsBowled") == balls + 1);
        int result = results()[balls];
        if (bowler().getState() == 5) {
            assertEquals("caught before a bounce", -2, result);
        } else {
            // Runs grow by one for each 1100 of runDistance from 300: 300 to 1398 give 1 and 1399
            // gives 2, while a catch before a bounce gives -2.
            assertEquals((Phone.game("runDistance") - 299) / 1100 + 1, result);
            assertTrue("runs " + result, result >= 1);
            assertEquals(runs + result, Phone.game("runsScored"));
        }
    }

    @Test
    public void waitingOutTheTimeBowlsTheBatsmanAndTheStumpsFall() {
        int balls = Phone.game("ballsBowled");
        int wickets = Phone.game("wicketsLost");
        Wicket stumps = (Wicket) actor("rightWicket");
        // No key is pressed, so the ball passes the batsman and the right stumps leave state 0
        // within 120 frames.
        Phone.until("bowled", 120, () -> stumps.getState() != 0);
        assertEquals(wickets + 1, Phone.game("wicketsLost"));
        assertEquals(-2, results()[balls]);
        assertEquals(4, ((Fielder) actor("fielder")).getState());
    }

    @Test
    public void swingingOnARedDotBowlsTheBatsman() {
        int wickets = Phone.game("wicketsLost");
        // onRedDot compares the arm's absolute angle with absAngle, and from level 3 also with
        // secondAngle.
        Phone.until("the arm on the red dot", 100, Phone::onRedDot);
        Phone.press(Phone.FIRE);
        Wicket stumps = (Wicket) actor("rightWicket");
        Phone.until("the stumps fall", 10, () -> stumps.getState() != 0);
        assertEquals(wickets + 1, Phone.game("wicketsLost"));
    }
}
