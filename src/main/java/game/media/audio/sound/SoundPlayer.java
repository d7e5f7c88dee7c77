package game.media.audio.sound;

/**
 * Holds the game's sounds, files and MIME types at the same index. Nothing plays them yet.
 */
public class SoundPlayer {

    /** Copied into the score table on EXIT. */
    public String name = "";
    private final String[] files;
    private final String[] types;

    public SoundPlayer(String[] files, String[] types) {
        this.files = files;
        this.types = types;
    }
}
