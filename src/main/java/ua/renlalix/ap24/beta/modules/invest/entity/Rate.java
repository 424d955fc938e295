/*
 * Holds a list of rate tiers read by Gson and answers which tier a sum falls into. Each sum lookup
 * walks the entries in list order and takes the first tier whose maxAmount is at or above the sum.
 * Tiers must therefore be sorted by ascending maxAmount for the lowest fitting tier to win, and
 * minAmount is never checked. getMaxValue scans every tier instead, and max_invest has no accessor
 * here.
 */
package ua.renlalix.ap24.beta.modules.invest.entity;

import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.List;

public class Rate implements Serializable {


    private List<EntriesBean> entries;
    private long max_invest;

    /**
     * Plain Gson with no adapters, so the tier dates stay strings. The JSON literal null yields
     * null rather than an empty Rate.
     */
    public static Rate parse(String json) {
        GsonBuilder gson = new GsonBuilder();

        Rate rate = gson.create().fromJson(json, Rate.class);

        return rate;
    }

    /**
     * Returns the income for sum at the first tier whose maxAmount is at or above sum. Example:
     * a tier of 10000 at 12% turns a sum of 5000 into 5000 * 0.12 = 600. The result is zero when
     * no tier fits.
     */
    public float getCalculate(float sum) {

        // All lookups require entries to be non-null. An absent JSON array leaves it null, and
        // iterating it would throw.
        for (EntriesBean e : entries) {
            if (e.getMaxAmount() >= sum) {
                // Dividing by 100f keeps the percent from being cut off by integer division.
                return sum * (e.getPercent() / 100f);
            }
        }

        return 0;
    }

    public List<EntriesBean> getEntries() {
        return entries;
    }

    /**
     * As in getCalculate, a sum equal to maxAmount still matches this tier. Returns null when the
     * sum is above every tier.
     */
    public EntriesBean getEntries(float sum) {

        for (EntriesBean entry : entries) {
            if (entry.getMaxAmount() >= sum) {
                return entry;
            }
        }
        return null;
    }

    public long getMaxValue() {
        // Starts at 0, so an empty list or tiers that are all non-positive give 0. Example: tiers
        // of 10000 and 50000 give 50000.
        long max = 0;
        for (EntriesBean e : entries) {
            if (e.getMaxAmount() > max)
                max = e.getMaxAmount();
        }
        return max;
    }

    /**
     * Example: tiers of 10000 at 12% and 50000 at 14% give 14 for a sum of 20000 and 0 for a sum
     * of 60000.
     */
    public int getPercent(float sum) {
        for (EntriesBean e : entries) {
            if (e.getMaxAmount() >= sum) {
                return e.getPercent();
            }
        }
        return 0;
    }

    public void setEntries(List<EntriesBean> entries) {
        this.entries = entries;
    }

    /**
     * One tier, where percent is a whole-number percentage that getCalculate divides by 100.
     */
    public static class EntriesBean implements Serializable {

        private String finish_date;
        private long maxAmount;
        private long minAmount;
        private int percent;
        private String start_date;
        private int term;

        public String getFinish_date() {
            return finish_date;
        }

        public long getMaxAmount() {
            return maxAmount;
        }

        public long getMinAmount() {
            return minAmount;
        }

        public int getPercent() {
            return percent;
        }

        public String getStart_date() {
            return start_date;
        }

        public int getTerm() {
            return term;
        }

        public void setFinish_date(String finish_date) {
            this.finish_date = finish_date;
        }

        public void setMaxAmount(long maxAmount) {
            this.maxAmount = maxAmount;
        }

        public void setMinAmount(long minAmount) {
            this.minAmount = minAmount;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public void setTerm(int term) {
            this.term = term;
        }
    }
}
