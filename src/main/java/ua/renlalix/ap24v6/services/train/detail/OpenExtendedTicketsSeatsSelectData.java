/*
 * Wraps one TrainShortBean as a value object whose equality and hash depend only on that bean.
 */
package ua.renlalix.ap24v6.services.train.detail;

import ua.renlalix.ap24v6.services.train.models.TrainShortBean;

public final /* data */ class OpenExtendedTicketsSeatsSelectData {

    public final TrainShortBean trainShort;

    public OpenExtendedTicketsSeatsSelectData(TrainShortBean trainShortBean) {
        this.trainShort = trainShortBean;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenExtendedTicketsSeatsSelectData) || !this.trainShort.equals(((OpenExtendedTicketsSeatsSelectData) obj).trainShort)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode(1) is 1, so the hash is 31 * trainShort.hashCode() + 1; for example, a
        // bean hash of 10 gives 311.
        return Integer.hashCode(1) + (this.trainShort.hashCode() * 31);
    }

    @Override
    public String toString() {
        // trainUIPosition is printed as a fixed 1, and no field holds it.
        return "OpenExtendedTicketsSeatsSelectData(trainShort=" + this.trainShort + ", trainUIPosition=1)";
    }
}
