package ua.renlalix.ap24v6.services.train.passenger;

import kotlin.enums.EnumEntriesKt;

import java.io.Serializable;

import kotlin.enums.EnumEntries;

import ua.renlalix.ap24.R;

/**
 * Three passenger types, each tied to the id of its selection chip view. getType returns that view
 * id, while getId turns it into a numeric code: FULL 1, CHILD 2, PREFERENTIAL 3.
 */
public enum PassengerType implements Serializable {
    FULL(R.id.chipFull),
    CHILD(R.id.chipChild),
    PREFERENTIAL(R.id.chipPreferential);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final PassengerTypeCompanion Companion = new PassengerTypeCompanion();
    
    private final int type;

    PassengerType(int type) {
        this.type = type;
    }

    public final int getId() {
        switch (type) {
            case R.id.chipFull: return 1;
            case R.id.chipChild: return 2;
            case R.id.chipPreferential: return 3;
            // An id matching no chip falls back to 1, the FULL code.
            default: return 1;
        }
    }

    public final int getType() {
        return type;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
