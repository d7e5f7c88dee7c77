import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The batsman. States: 5 waiting for the ball, 0 ready while the aim box is up, 3 the swing,
 * 4 bowled; in 4 idleTimer counts the frames since. phase is the frame of the swing.
 */
final class Fielder extends Actor {

    int phase;
    int idleTimer;

    Fielder(CricketGame game) {
        setState(5);
    }

    void setState(int state) {
        super.setState(state);
        phase = 0;
    }

    void update() {
        if (phase < CricketGame.rajuBowlFrames.length - 1) {
            phase++;
        }
        if (currentState == 4) {
            idleTimer++;
        }
    }

    /** Stands centred on x, feet on y. */
    void draw(Graphics g) {
        Image image;
        switch (currentState) {
            case 3:
                image = CricketGame.rajuBowlFrames[phase];
                break;
            case 4:
                image = CricketGame.rajuRunFrames[CricketGame.rajuRunFrames.length - 1];
                break;
            case 0:
                image = CricketGame.rajuRunFrames[1];
                break;
            default:
                image = CricketGame.rajuRunFrames[0];
        }
        g.drawImage(image, x(), y(), Graphics.HCENTER | Graphics.BOTTOM);
    }
}
