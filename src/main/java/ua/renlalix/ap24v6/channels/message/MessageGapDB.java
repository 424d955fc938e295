/*
 * Holds the bounds of a gap in message history: a begin and an end marker, each with a created
 * time. Message reads and writes them through its gap accessors.
 */
package ua.renlalix.ap24v6.channels.message;

public class MessageGapDB {
    private String begin;
    /**
     * Primitive, so an unset time reads as 0.
     */
    private long beginCreated;
    private String end;
    private long endCreated;

    public String getBegin() {
        return this.begin;
    }

    public long getBeginCreated() {
        return this.beginCreated;
    }

    public String getEnd() {
        return this.end;
    }

    public long getEndCreated() {
        return this.endCreated;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public void setBeginCreated(long beginCreated) {
        this.beginCreated = beginCreated;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setEndCreated(long endCreated) {
        this.endCreated = endCreated;
    }
}
