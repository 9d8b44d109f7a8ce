/*
 * Converts sync locations between 1-based int codes and the 0-based stored ordinal; the private
 * constructor leaves only static helpers.
 */
package enums;

/**
 * The sync location, as an int: 1 unavailable, 2 the local database (backed up before a download),
 * 3 the Dropbox copy (backed up before an upload). "last_sync_location" stores its ordinal, 0 to 2.
 */
public final class SyncLocations {
    private SyncLocations() {}

    /** The first n locations, 1 to n. */
    public static int[] values(int n) {
        // n = 0 gives an empty array; a negative n throws NegativeArraySizeException.
        int[] values = new int[n];
        for (int i = 0; i < n; i++)
            values[i] = i + 1;
        return values;
    }

    /** The location's ordinal, the value stored as last_sync_location. */
    public static int ordinal(int location) {
        return location - 1;
    }
}
