package app.sync;

/**
 * Where the copy saved before a sync came from: 1 unavailable, 2 the local database (backed up
 * before a download), 3 the Dropbox copy (backed up before an upload).
 */
public final class SyncLocations {
    private SyncLocations() {}

    /** The value stored as last_sync_location: the location's ordinal, 0 to 2. */
    public static int toPrefValue(int location) {
        return location - 1;
    }
}
