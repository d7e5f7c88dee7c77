import javax.microedition.lcdui.Graphics;

/** An obstacle on the ground: 0 the bull at rest, 1 the bull butting, 2 the grass, 3 the grass hit. */
final class Shot extends Actor {

    Shot(CricketGame game) {
    }

    /** Drawn with its bottom-left corner on (x, y). */
    void draw(Graphics g) {
        g.drawImage(currentState == 0 ? CricketGame.bullImage1
                : currentState == 1 ? CricketGame.bullImage2 : CricketGame.grassImage,
                x(), y(), Graphics.LEFT | Graphics.BOTTOM);
    }
}
