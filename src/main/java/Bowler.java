import javax.microedition.lcdui.Graphics;

/**
 * The fielding side: kalia bowls, then fields with dholu beside him. States: 7 stands with the
 * ball until the level is ready, 0 takes it up, 2 runs up, 3 bowls (frame 6 releases the ball),
 * 4 fields while the ball is in play, 5 caught it, 6 stopped it. In 5 and 6 idleTimer counts the
 * frames since.
 */
final class Bowler extends Actor {

    private static final int RUN_UP_FRAMES = 20;

    boolean ready;
    int idleTimer;
    int frameIndex;

    Bowler(CricketGame game) {
        setState(7);
    }

    void setState(int state) {
        super.setState(state);
        frameIndex = 0;
        idleTimer = 0;
    }

    int frame() {
        return frameIndex;
    }

    void update() {
        frameIndex++;
        switch (currentState) {
            case 7:
                if (ready && frameIndex > 6) {
                    setState(0);
                }
                break;
            case 0:
                if (frameIndex > 7) {
                    setState(2);
                }
                break;
            case 2:
                if (frameIndex >= RUN_UP_FRAMES) {
                    setState(3);
                }
                break;
            case 3:
                if (frameIndex > 7) {
                    setState(4);
                }
                break;
            case 5:
            case 6:
                idleTimer++;
                break;
        }
    }

    /** kalia stands left of x, dholu right of it; both on the ground line y. */
    void draw(Graphics g) {
        int image;
        switch (currentState) {
            case 0:
                image = 1 + frameIndex / 4;
                break;
            case 2:
                image = 3 + frameIndex % 4;
                break;
            case 3:
                image = 7 + frameIndex / 2;
                break;
            case 5:
                image = 1;
                break;
            default:
                image = 0;
        }
        g.drawImage(CricketGame.kaliaImages[image], x(), y(), Graphics.RIGHT | Graphics.BOTTOM);
        if (currentState >= 4 && currentState <= 6) {
            g.drawImage(CricketGame.dholuImages[currentState == 6 ? 1 : 0], x(), y(), Graphics.LEFT | Graphics.BOTTOM);
        }
    }
}
