/*
 * Maps each map point type string ("branch", "atm", "tso") to the resources used to show it. These
 * are four pin variants for enabled/disabled and selected/unselected, a title, a pin, an image and
 * a location text. The Companion scans values() in declaration order for the first entry whose
 * type passes k_2.a against a given string. It throws NoSuchElementException when none does, so
 * callers must pass a type one of the three entries accepts.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.model;

import java.util.NoSuchElementException;

import kotlin.x.d.k_2;

import ua.renlalix.ap24.R;

public enum MapTypeModel {
    /**
     * Arguments follow the constructor order: enabled, disabled, selected-enabled and
     * selected-disabled pins, then type string, title, pin, image and location resources.
     */
    BRANCH(
            2131231740,
            2131231739,
            2131231742,
            2131231741,
            "branch",
            R.string.map_branch,
            R.drawable.ic_primary_pin,
            R.drawable.ic_banks_map,
            R.string.map_branch_location),
    ATM(
            2131231694,
            2131231693,
            2131231697,
            2131231696,
            "atm",
            R.string.map_atm,
            R.drawable.ic_primary_pin,
            R.drawable.ic_atm_map,
            R.string.map_atm_location),
    /**
     * The enabled and disabled unselected pins share the same id here, so an unselected TSO pin is
     * drawn the same in both states.
     */
    TSO(
            2131232572,
            2131232572,
            2131232574,
            2131232573,
            "tso",
            R.string.map_terminal,
            R.drawable.ic_primary_pin,
            R.drawable.ic_terminal_map,
            R.string.map_tso_location);

    public static final Companion Companion = new Companion();


    /**
     * Fields are declared in a different order from the constructor parameters; the constructor
     * assignments, not this list, decide which value lands where.
     */
    private final int pin;
    private final int pingMapEnableRes;
    private final int pingMapDisableRes;
    private final int pingMapSelectedEnableRes;
    private final int pingMapSelectedDisableRes;
    private final String type;
    private final int title;
    private final int pinImg;
    private final int location;

    MapTypeModel(int pingMapEnableRes, int pingMapDisableRes, int pingMapSelectedEnableRes, int pingMapSelectedDisableRes, String type, int title, int pin, int pinImg, int location) {
        this.pingMapEnableRes = pingMapEnableRes;
        this.pingMapDisableRes = pingMapDisableRes;
        this.pingMapSelectedEnableRes = pingMapSelectedEnableRes;
        this.pingMapSelectedDisableRes = pingMapSelectedDisableRes;
        this.type = type;
        this.title = title;
        this.pin = pin;
        this.pinImg = pinImg;
        this.location = location;
    }

    public final int getPinImg() {
        return pinImg;
    }

    public final int getPin() {
        return pin;
    }

    public final int getLocation() {
        return location;
    }

    public final int getPingMapDisableRes() {
        return pingMapDisableRes;
    }

    public final int getPingMapEnableRes() {
        return pingMapEnableRes;
    }

    public final int getPingMapSelectedDisableRes() {
        return pingMapSelectedDisableRes;
    }

    public final int getPingMapSelectedEnableRes() {
        return pingMapSelectedEnableRes;
    }

    public final int getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public static final class Companion {
        private Companion() {}

        /** Map pin resource for the item's type, selection and enabled state. */
        public final int fromItemMap(MapItem item) {
            k_2.b(item, "item");
            // Linear scan in declaration order; the first entry whose type passes k_2.a is used.
            for (MapTypeModel value : values()) {
                if (k_2.a((Object) value.getType(), (Object) item.getType())) {
                    boolean selected = item.isSelected();
                    boolean isMapTrans = item.isEnabled();

                    // For example, an enabled, selected ATM item returns ATM's selected-enabled
                    // pin, while a disabled, unselected one returns its disabled pin.
                    if (isMapTrans) {
                        return selected ? value.getPingMapSelectedEnableRes() : value.getPingMapEnableRes();
                    } else {
                        return selected ? value.getPingMapSelectedDisableRes() : value.getPingMapDisableRes();
                    }
                }
            }
            // Reached when no entry's type passes k_2.a for the item's type.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        public final int getLocationFromType(String type) {
            k_2.b(type, "type");
            // Same scan as fromItemMap, but it returns the entry's location string resource.
            for (MapTypeModel value : values()) {
                if (k_2.a((Object) value.getType(), (Object) type)) {
                    return value.getLocation();
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }
}
