/*
 * An immutable value for one history row. Its fields are final, set only by the constructor, and
 * not checked for null.
 */
package data;

/**
 * One saved recording of the click history: its id (the recording id handed to the editor), its
 * title and the time text shown under it.
 */
public final class HistoryItem {
    public final String id;
    public final String title;
    public final String time;

    public HistoryItem(String id, String title, String time) {
        this.id = id;
        this.title = title;
        this.time = time;
    }
}
