/*
 * Wraps a ParkingPlace with a mutable isPay flag; two instances are equal only when both the flag
 * and the place are equal, and the hash combines the same two values.
 */
package ua.renlalix.ap24v6.services.parking.main.model;

public final class ParkingPojo {
    public final ParkingPlace parkingPlace;

    public ParkingPojo(ParkingPlace place) {
        this.parkingPlace = place;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ParkingPojo) {
            ParkingPojo pojo = (ParkingPojo) other;
            if (this.isPay == pojo.isPay && this.parkingPlace.equals(pojo.parkingPlace)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // parkingPlace must be non-null here and in equals; isPay false adds 1237 * 31 = 38347 to
        // the place's hash, true adds 1231 * 31 = 38161.
        return this.parkingPlace.hashCode() + (Boolean.hashCode(this.isPay) * 31);
    }

    public boolean isPay = false;

    @Override
    public String toString() {
        return "ParkingPojo(isPay=" + this.isPay + ", parkingPlace=" + this.parkingPlace + ")";
    }
}
