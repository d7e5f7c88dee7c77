import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A set of stumps: 0 standing, 1 and 2 knocked down. */
final class Wicket extends Actor {

    private final Image standing;

    Wicket(CricketGame game, Image standing) {
        this.standing = standing;
    }

    /** Stands centred on x, foot on y. */
    void draw(Graphics g) {
        g.drawImage(currentState == 0 ? standing : CricketGame.stump3Images[currentState - 1],
                x(), y(), Graphics.HCENTER | Graphics.BOTTOM);
    }
}
