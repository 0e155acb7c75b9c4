/*
 * Holds paging and count settings, namely offset, limit, size, count, total and a score, together
 * with enabled, sorted and ascending flags; each is a plain field with a getter and a setter.
 */
package app.model;

public class Counters {

    /**
     * ascending, enabled and sorted all stay false until their setters run.
     */
    private boolean ascending;
    private int count;
    private boolean enabled;
    private int limit;
    /**
     * offset, limit, size, count and total are set separately and never checked against each other
     * here, so a pair such as offset 40 with total 30 is stored as given.
     */
    private int offset;
    private int score;
    private int size;
    private boolean sorted;
    private int total;

    public boolean isAscending() {
        return ascending;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public int getScore() {
        return score;
    }

    public int getSize() {
        return size;
    }

    public boolean isSorted() {
        return sorted;
    }

    public int getTotal() {
        return total;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSorted(boolean sorted) {
        this.sorted = sorted;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
