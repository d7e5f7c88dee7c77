import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. Its thread runs about 12 frames a second: the menu or the game, whichever has the
 * screen (screenMode 0 or 1), gets update then paint into the 128 x 160 frame, which the canvas
 * shows. Key presses land in keyState, one bit a key, for the next frame only.
 */
public class GameApp extends MIDlet implements Runnable {

    /** Key bits pressed since the last frame: 0x1..0x200 keys 0-9, 0x400 UP, 0x800 DOWN,
     * 0x4000 FIRE, 0x8000 left soft, 0x10000 right soft, 0x40000 '*', 0x80000 clear. */
    static int keyState;
    static int lastKey;
    static boolean imagesLoaded;
    static boolean gameCreated;
    static CricketGame game;
    static int screenMode;
    static MenuScreen menu;
    static GameApp midlet;

    final Image frame = Image.createImage(128, 160);
    final GameCanvas canvas = new GameCanvas();
    Thread loop;

    protected void startApp() {
        if (menu == null) {
            midlet = this;
            menu = new MenuScreen(this);
            canvas.setFullScreenMode(true);
        }
        Display.getDisplay(this).setCurrent(canvas);
        loop = new Thread(this);
        loop.start();
    }

    protected void pauseApp() {
        loop = null;
    }

    protected void destroyApp(boolean unconditional) {
        loop = null;
    }

    public void run() {
        while (loop == Thread.currentThread()) {
            nextFrame();
            canvas.repaint();
            canvas.serviceRepaints();
            try {
                Thread.sleep(80);
            } catch (InterruptedException e) {
            }
        }
    }

    /** One frame: update, forget the keys, then paint whichever part has the screen now. */
    void nextFrame() {
        if (screenMode == 1) {
            game.update();
            // screen 10 hands the screen back to the menu; the menu's PLAY hands it on again
            if (game.screen == 10) {
                screenMode = 0;
            }
        } else {
            menu.update();
        }
        keyState = 0;
        Graphics g = frame.getGraphics();
        if (screenMode == 1) {
            game.paint(g);
        } else {
            // most menu states paint only the top 128 rows; the soft-key rows start clean
            g.setColor(0x05BEF1);
            g.fillRect(0, 0, 128, 160);
            menu.paint(g);
        }
    }

    /** Saves the score table and closes the MIDlet. */
    static void quit() {
        MenuScreen.scoreTable.save();
        midlet.destroyApp(true);
        midlet.notifyDestroyed();
    }

    final class GameCanvas extends Canvas {

        protected void paint(Graphics g) {
            g.drawImage(frame, 0, 0, Graphics.TOP | Graphics.LEFT);
        }

        protected void keyPressed(int keyCode) {
            lastKey = keyCode;
            if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
                keyState |= 1 << (keyCode - KEY_NUM0);
            } else if (keyCode == KEY_STAR) {
                keyState |= 0x40000;
            } else if (keyCode == -6) {
                keyState |= 0x8000;
            } else if (keyCode == -7) {
                keyState |= 0x10000;
            } else if (keyCode == -8) {
                keyState |= 0x80000;
            } else {
                switch (getGameAction(keyCode)) {
                    case UP:
                        keyState |= 0x400;
                        break;
                    case DOWN:
                        keyState |= 0x800;
                        break;
                    case FIRE:
                        keyState |= 0x4000;
                        break;
                }
            }
        }
    }
}
