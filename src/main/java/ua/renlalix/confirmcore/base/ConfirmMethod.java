/*
 * Lists the confirmation methods and builds each method's localized label for switching to it,
 * either plain or with a countdown. Both label methods first turn the constant into a case number
 * from 1 to 4 through ConfirmTypeSwitchMapping. They then pick a string resource by that number.
 * The timed label also passes the remaining seconds, formatted as minutes and seconds.
 */
package ua.renlalix.confirmcore.base;

import android.annotation.SuppressLint;

import kotlin.enums.EnumEntriesKt;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;

import ua.renlalix.ap24.R;
import ua.renlalix.core.network.errors.Message;

public enum ConfirmMethod {
    PIN,
    SMS,
    IVR,
    OTHER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final ConfirmTypeCompanion Companion = new ConfirmTypeCompanion();
    @SuppressLint({"SimpleDateFormat"})
    private static final SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final Message getCommandName() {
        int i = ConfirmTypeSwitchMapping.$EnumSwitchMapping$0[ordinal()];
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        return new Message.Res(R.string.another_way);
                    }
                    // The mapping gives 0 only for a constant it has no entry for. No label exists
                    // then, so this throws.
                    throw new NoWhenBranchMatchedException();
                }
                return new Message.Res(R.string.ivr_alternate);
            }
            return new Message.Res(R.string.sms_alternate);
        }
        return new Message.Res(R.string.pin_alternate);
    }

    public final Message getCommandNameWithTimer(int i) {
        // For i = 75 the Date is 75000 ms and, in a time zone whose offset is whole hours, the
        // text is 01:15. Only minutes and seconds are shown, so 3725 seconds gives 02:05.
        String format = sdf.format(new Date(i * 1000L));
        int i2 = ConfirmTypeSwitchMapping.$EnumSwitchMapping$0[ordinal()];
        if (i2 != 1) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 == 4) {
                        return new Message.Res(R.string.another_way_timer, format);
                    }
                    throw new NoWhenBranchMatchedException();
                }
                return new Message.Res(R.string.ivr_alternate_timer, format);
            }
            return new Message.Res(R.string.sms_alternate_timer, format);
        }
        return new Message.Res(R.string.pin_alternate_timer, format);
    }
}
