import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Talks to the score server in the background. Mode 1 submits MenuScreen's player name and final
 * score to the address in the MIDlet property Score-URL and hands the server's reply, the best
 * scores as name~~score~~ pairs, to MenuScreen.parseHighScores.
 */
final class ConnectionThread extends Thread {

    private final int mode;

    ConnectionThread(int mode) {
        this.mode = mode;
    }

    public void run() {
        if (mode != 1) {
            return;
        }
        HttpConnection connection = null;
        try {
            connection = (HttpConnection) Connector.open(GameApp.midlet.getAppProperty("Score-URL")
                    + "?name=" + MenuScreen.playerName + "&score=" + MenuScreen.finalScore);
            InputStream in = connection.openInputStream();
            StringBuffer reply = new StringBuffer();
            for (int c = in.read(); c != -1; c = in.read()) {
                reply.append((char) c);
            }
            in.close();
            MenuScreen.parseHighScores(reply.toString());
        } catch (Exception e) {
            System.out.println("error in score submission " + e);
        } finally {
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
