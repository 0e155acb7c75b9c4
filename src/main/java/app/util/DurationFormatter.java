/*
 * Turns a millisecond duration into hours, minutes and seconds, with two-digit minutes and
 * seconds: 3,725,000 ms gives 1h02m05s or 1:02:05. Hours appear only when nonzero and are not
 * padded, so 65,000 ms gives 01m05s or 01:05.
 */
package app.util;

public class DurationFormatter {

    /**
     * Rewritten on every call; they hold only the last result.
     */
    private String output;
    private String secondsText;

    private String formatDuration(long duration, String hourSuffix, String minuteSuffix, String secondSuffix) {
        int hr = (int) (duration / (60 * 60 * 1000));
        long dur = duration % (60 * 60 * 1000);
        int min = (int) (dur / (60 * 1000));
        int sec = (int) ((duration % (60 * 1000)) / 1000);

        output = "";
        secondsText = "";
        if (hr > 0) {
            output += hr + hourSuffix;
        }
        if (sec < 10) {
            secondsText = "0" + sec;
        } else {
            secondsText = "" + sec;
        }
        output = output + ((min < 10) ? "0" + min : min) + minuteSuffix +
                secondsText + secondSuffix;
        return output;
    }

    public String formatVerbose(long duration) {
        return formatDuration(duration, "h", "m", "s");
    }

    public String formatClock(long duration) {
        return formatDuration(duration, ":", ":", "");
    }
}
