import javax.microedition.lcdui.Graphics;

/** What the sprites CricketGame moves about share: a spot on the ground line and a state. */
abstract class Actor {

    int currentState;
    private int x, y;

    void moveTo(int x, int y) {
        this.x = x;
        this.y = y;
    }

    int x() {
        return x;
    }

    int y() {
        return y;
    }

    void setState(int state) {
        currentState = state;
    }

    int getState() {
        return currentState;
    }

    /** One animation frame; a sprite with one look has none. */
    void update() {
    }

    abstract void draw(Graphics g);
}
