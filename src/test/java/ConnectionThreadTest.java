/*
 * Runs a real submission round trip: a local score server answers on a port it picks, a JAD file
 * points the MIDlet's Score-URL property at it, and two submissions made one after the other must
 * leave MenuScreen's lists best first.
 */
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import static org.junit.Assert.assertArrayEquals;

public class ConnectionThreadTest {

    @Test
    public void aSubmissionIsAnsweredAndParsedIntoTheList() throws Exception {
        HttpServer server = ScoreServer.start(0);
        try {
            File jad = File.createTempFile("GameApp", ".jad");
            jad.deleteOnExit();
            try (Writer out = new FileWriter(jad)) {
                // Score-URL is the only property ConnectionThread reads, and the port is read back
                // from the server because it was started on 0.
                out.write("MIDlet-1: Cricket, , GameApp\nScore-URL: http://localhost:"
                        + server.getAddress().getPort() + "/score\n");
            }
            Phone.start("--propertiesjad", jad.getPath());
            submit("bob", 3000);
            submit("ann", 4200);
            assertArrayEquals(new String[] {"ann", "bob", "empty", "empty", "empty"},
                    (String[]) Phone.read(MenuScreen.class, null, "highScoreNames"));
            assertArrayEquals(new String[] {"4200", "3000", "--", "--", "--"},
                    (String[]) Phone.read(MenuScreen.class, null, "highScoreScores"));
        } finally {
            server.stop(0);
        }
    }

    private static void submit(String name, int score) throws InterruptedException {
        MenuScreen.playerName = name;
        MenuScreen.finalScore = score;
        // Mode 1 is the only mode that submits, and join makes parseHighScores finish before the
        // assertions read the lists.
        ConnectionThread submission = new ConnectionThread(1);
        submission.start();
        submission.join();
    }
}
