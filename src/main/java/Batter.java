import javax.microedition.lcdui.Graphics;

/**
 * The ball's sprite. States: 0 in the bowler's hand, 1 idle, 2 waiting for the shot or carried,
 * 3 hit, 4 delivered, 5 dead; in 5 idleTimer counts the frames since. active false shows the
 * bounce frames once.
 */
final class Batter extends Actor {

    int idleTimer;
    boolean active = true;
    private int spin, bounce;

    Batter(CricketGame game) {
    }

    void setAnim(int state) {
        setState(state);
    }

    void update() {
        if (currentState == 5) {
            idleTimer++;
        }
        if (active) {
            spin = (spin + 1) % CricketGame.ballImages.length;
        } else if (++bounce == CricketGame.ballBounceImages.length) {
            active = true;
            bounce = 0;
        }
    }

    /** Drawn with its bottom-left corner on (x, y). */
    void draw(Graphics g) {
        g.drawImage(active ? CricketGame.ballImages[spin] : CricketGame.ballBounceImages[bounce],
                x(), y(), Graphics.LEFT | Graphics.BOTTOM);
    }
}
