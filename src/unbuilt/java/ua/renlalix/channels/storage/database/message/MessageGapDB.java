/*
 * Stores the two ends of a gap as string boundaries, each paired with a created time. Message
 * reads and writes all four values through its gap accessors.
 */
package ua.renlalix.channels.storage.database.message;

public class MessageGapDB {
    private String begin;
    private String end;
    /**
     * Primitive longs, so a created time that was never set reads as 0.
     */
    private long beginCreated;
    private long endCreated;

    public String getBegin() {
        return begin;
    }

    public long getBeginCreated() {
        return beginCreated;
    }

    public String getEnd() {
        return end;
    }

    public long getEndCreated() {
        return endCreated;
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
