import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The five best scores, best first, with the highest unlocked level (topLevel) and the player's
 * name, kept as one record in a RecordStore.
 */
final class ScoreTable {

    String[] names = {"empty", "empty", "empty", "empty", "empty"};
    int[] scores = new int[5];
    /** The highest unlocked level; 0 until something is saved. */
    int topLevel;
    String playerName = "";
    private final String storeName;

    ScoreTable(String storeName) {
        this.storeName = storeName;
    }

    /** Reads what was saved; with nothing saved the table stays empty. */
    void load() throws Exception {
        RecordStore store = RecordStore.openRecordStore(storeName, true);
        try {
            if (store.getNumRecords() > 0) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                topLevel = in.readInt();
                playerName = in.readUTF();
                for (int i = 0; i < names.length; i++) {
                    names[i] = in.readUTF();
                    scores[i] = in.readInt();
                }
            }
        } finally {
            store.closeRecordStore();
        }
    }

    /** Puts the entry at rank, moves the lower ones down one, drops the last, and saves. */
    void addScore(int rank, int score, String name) {
        for (int i = names.length - 1; i > rank; i--) {
            names[i] = names[i - 1];
            scores[i] = scores[i - 1];
        }
        names[rank] = name;
        scores[rank] = score;
        save();
    }

    /** Writes topLevel, playerName and the table back; a failure is printed. */
    void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(topLevel);
            out.writeUTF(playerName);
            for (int i = 0; i < names.length; i++) {
                out.writeUTF(names[i]);
                out.writeInt(scores[i]);
            }
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(storeName, true);
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("error in saving scores " + e);
        }
    }
}
