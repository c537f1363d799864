/*
 * Holds one handcuffing record (an inmate UUID, an optional jailer UUID, a start time in
 * milliseconds and an unhandcuffing flag) and searches lists of such records. Every constructor
 * passes its values on to the four-argument one. The equals overloads compare the fields with the
 * given values and do not override Object.equals, so List.contains does not use them.
 * contains_handcuffed picks which of those comparisons to apply from which of its arguments are
 * null.
 */
package gallebex.gp_dbc.system;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import gallebex.gp_dbc.config.ConfigManager;

public class Handcuffed {

    public long start_time;
    boolean unhandcuffing;
    public UUID inmate;
    public UUID jailer;

    /**
     * Copied from ConfigManager.TIME_TO_GO_IN_JAIL once, when the class is initialized, and shared
     * by every record.
     */
    public static long timeToWait = ConfigManager.TIME_TO_GO_IN_JAIL;

    /**
     * Stamps the start time with the current clock in milliseconds and starts with the
     * unhandcuffing flag off.
     */
    public Handcuffed(UUID inmate, UUID jailer) {
        this(inmate, jailer, System.currentTimeMillis(), false);
    }

    /**
     * Leaves the jailer null. Once a start time is given, contains_handcuffed treats that null as
     * a value that must match, not as a wildcard.
     */
    public Handcuffed(UUID inmate, long start_time) {
        this(inmate, null, start_time, false);
    }

    public Handcuffed(UUID inmate, long start_time, boolean unhandcuffing) {
        this(inmate, null, start_time, unhandcuffing);
    }

    public Handcuffed(UUID inmate, UUID jailer, long start_time, boolean unhandcuffing) {
        this.inmate = inmate;
        this.jailer = jailer;
        this.start_time = start_time;
        this.unhandcuffing = unhandcuffing;
    }

    /**
     * These overloads dereference the stored inmate, so a record built with a null inmate throws
     * here; a null argument just gives false.
     */
    public boolean equals(UUID inmate) {
        return this.inmate.equals(inmate);
    }
    public boolean equals(UUID inmate, long start_time) {
        return this.inmate.equals(inmate) && this.start_time == start_time;
    }
    public boolean equals(UUID inmate, UUID jailer, long start_time) {
        // The jailer goes through Objects.equals, so a stored null jailer matches a null argument.
        return this.inmate.equals(inmate) && this.start_time == start_time && Objects.equals(this.jailer, jailer);
    }
    public boolean equals(UUID inmate, UUID jailer, long start_time, boolean unhandcuffing) {
        return this.inmate.equals(inmate) && this.start_time == start_time && Objects.equals(this.jailer, jailer) && this.unhandcuffing == unhandcuffing;
    }
    public static boolean contains_handcuffed(List<Handcuffed> handcuffeds, UUID inmate) {
        return contains_handcuffed(handcuffeds, inmate, null, false);
    }
    /**
     * Passes a null jailer, so when start_time is non-null only records whose jailer is null can
     * match.
     */
    public static boolean contains_handcuffed(List<Handcuffed> handcuffeds, UUID inmate, Long start_time, boolean unhandcuffing) {
        return contains_handcuffed(handcuffeds, inmate, null, start_time, unhandcuffing);
    }
    public static boolean contains_handcuffed(List<Handcuffed> handcuffeds, UUID inmate, UUID jailer, Long start_time, boolean unhandcuffing) {
        for (Handcuffed hdfd : handcuffeds) {
            // With neither a start time nor a jailer only the inmate counts; the unhandcuffing
            // flag is ignored whenever start_time is null.
            if (start_time == null && jailer == null) {
                if (hdfd.equals(inmate))
                    return true;
                continue;
            }
            // With a jailer but no start time, the inmate and the jailer are compared.
            if (start_time == null) {
                if (hdfd.equals(inmate) && Objects.equals(hdfd.jailer, jailer))
                    return true;
                continue;
            }
            // All four fields must match. For example, searching for inmate A, jailer null, start
            // 5000 and flag false finds (A, null, 5000, false) but not (A, B, 5000, false).
            if (hdfd.equals(inmate, jailer, start_time.longValue(), unhandcuffing))
                return true;
        }
        // Also reached at once for an empty list.
        return false;
    }
}
