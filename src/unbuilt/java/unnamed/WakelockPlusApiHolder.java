/*
 * Exposes the single WakelockPlusApiSetup instance as an interface constant.
 */
package unnamed;

public interface WakelockPlusApiHolder {
    public static final WakelockPlusApiSetup instance = WakelockPlusApiSetup.INSTANCE;
}
