/*
 * Formats a count of seconds as a zero-padded duration at several levels of detail, using 30-day
 * months and 12-month years, so a year here is 360 days.
 */
package gallebex.gp_dbc.utils;

public class TimeUtils {
    public static String getTimeYears(long sec) {
        long days = sec / 86400;
        long hours = (sec % 86400) / 3600;
        long minutes = ((sec % 86400) % 3600) / 60;
        long seconds = ((sec % 86400) % 3600) % 60;

        // For example, 3,000,000 seconds is 34 days and 17:20:00, which is 1 month and 4 days,
        // formatted as 04/01/0000 - 17:20:00.
        long months = days / 30;
        days = days % 30;

        long years = months / 12;
        months = months % 12;

        return String
            .format("%02d/%02d/%04d - %02d:%02d:%02d",
                days, months, years, hours, minutes, seconds);
    }

    public static String getTimeMonths(long sec) {
        long days = sec / 86400;
        long hours = (sec % 86400) / 3600;
        long minutes = ((sec % 86400) % 3600) / 60;
        long seconds = ((sec % 86400) % 3600) % 60;

        long months = days / 30;
        days = days % 30;

        return String
            .format("%02d/%02d - %02d:%02d:%02d",
                days, months, hours, minutes, seconds);
    }

    public static String getTimeDays(long sec) {
        long days = sec / 86400;
        long hours = (sec % 86400) / 3600;
        long minutes = ((sec % 86400) % 3600) / 60;
        long seconds = ((sec % 86400) % 3600) % 60;

        return String
            .format("%02d - %02d:%02d:%02d",
                days, hours, minutes, seconds);
    }

    public static String getTimeHours(long sec) {
        // Hours are not wrapped at 24 here, so they hold the whole count; for example, 90,000
        // seconds gives 25:00:00.
        long hours = sec / 3600;
        long minutes = ((sec % 86400) % 3600) / 60;
        long seconds = ((sec % 86400) % 3600) % 60;

        return String
            .format("%02d:%02d:%02d",
                hours, minutes, seconds);
    }
}
