/*
 * Immutable latitude-longitude pair with value equality. equals compares each coordinate with
 * Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which matches Double.hashCode.
 * hashCode is 31 times the latitude hash plus the longitude hash.
 */
package ua.renlalix.core.location;

public final class LatLng2 {

    public final double latitude;

    public final double longitude;

    public LatLng2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LatLng2)) {
            return false;
        }
        LatLng2 latLng2 = (LatLng2) obj;
        return Double.compare(this.latitude, latLng2.latitude) == 0 && Double.compare(this.longitude, latLng2.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31);
    }

    @Override
    public final String toString() {
        return "LatLng(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
