/*
 * Inclusive integer interval of allowed argument counts, with Integer.MAX_VALUE meaning no upper
 * bound; add keeps that bound unlimited.
 */
package fg.fpc.command;

public class Range {
    public final int min;
    public final int max;

    public Range(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public Range() {
        min = 0;
        max = Integer.MAX_VALUE;
    }

    public static Range min(int value) {
        return new Range(value, Integer.MAX_VALUE);
    }

    public static Range max(int value) {
        return new Range(0, value);
    }

    public static Range one(int value) {
        return new Range(value, value);
    }

    public Range add(int value) {
        return new Range(min + value, max == Integer.MAX_VALUE ? Integer.MAX_VALUE : max + value);
    }

    public Range subtract(int value) {
        return new Range(min - value, max - value);
    }

    public int compare(int value) {
        // Zero inside the interval, otherwise the signed distance past the broken bound: for 2..3,
        // compare(5) is 2 and compare(1) is -1.
        return value >= min ? value <= max ? 0 : value - max : value - min;
    }

    public boolean enters(int value) {
        return value >= min && value <= max;
    }
}
