/*
 * Produces the Bundle for saveState from one of three sources chosen by a, with b cast to that
 * branch's type. Branch 0 delegates to t.c. Branch 1 merges the two androidx.collection.L objects
 * held in the registry's a and b fields, copying the first one's lists as they are and invoking
 * the stored functions of the second. Any other value stores a ConfirmRepository's retry fields
 * under the key "value". Each table is read by scanning its a_3 long array eight slots per word,
 * with keys in b and values in c at the same index.
 */
package androidx.activity;

import android.os.Bundle;

import com.google.android.gms.internal.mlkit_vision_common.S2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ua.renlalix.ap24v6.services.transfer.ConfirmRepository;
import ua.renlalix.ap24v6.services.transfer.unknown_status.RetryPaymentData;

public final class f implements androidx.savedstate.c {
    public final int a;
    public final Object b;

    public f(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // androidx.savedstate.c
    public final Bundle saveState() {
        Object target = this.b;
        switch (this.a) {
            case 0:
                return t.c((t) target);
            case 1:
                androidx.compose.runtime.saveable.e registry = (androidx.compose.runtime.saveable.e) target;
                androidx.collection.L restored = registry.a;
                Map saved;
                // When both tables are null, both scans are skipped and kotlin.collections.w.a
                // stands in for the merged map.
                if (restored == null && registry.b == null) {
                    saved = kotlin.collections.w.a;
                } else {
                    androidx.collection.L providers = registry.b;
                    // The initial capacity is the sum of the two tables' e values, with 0 for a
                    // null table. Entries from the second table replace same-key entries copied
                    // from the first.
                    HashMap map = new HashMap<>((restored != null ? restored.e : 0) + (providers != null ? providers.e : 0));
                    if (restored != null) {
                        Object[] keys = restored.b;
                        Object[] lists = restored.c;
                        long[] metadata = restored.a_3;
                        // Each long holds eight one-byte slots, and lastGroup is the index of the
                        // last word scanned. An array of length 0 or 1 gives a negative value, so
                        // no scan happens.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                // The masked expression is compared with a fixed constant. A word
                                // is examined slot by slot only when the two differ; otherwise all
                                // eight of its slots are passed over at once.
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    // slotCount is 8 before the last group and 7 on it. With
                                    // lastGroup 2, group 0 gives ~(0-2)=1, which shifts to 0 for a
                                    // count of 8; group 2 gives ~0=-1, which shifts to 1 for a
                                    // count of 7.
                                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // a slot is occupied when its control byte is below 0x80
                                        if ((slots & 0xffL) < 128L) {
                                            // Maps a slot to the parallel key and list arrays:
                                            // group 1, slot 3 gives index 11.
                                            int index = (group << 3) + slot;
                                            Object key = keys[index];
                                            List list = (List) lists[index];
                                            map.put((String) key, list);
                                        }
                                        slots >>= 8;
                                    }
                                    // A count below 8 only occurs on the last group, so the walk
                                    // stops after it.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                    providers = registry.b;
                    if (providers != null) {
                        Object[] keys = providers.b;
                        Object[] lists = providers.c;
                        long[] metadata = providers.a_3;
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        if ((slots & 0xffL) < 128L) {
                                            int index = (group << 3) + slot;
                                            Object keyObject = keys[index];
                                            List list = (List) lists[index];
                                            String key = (String) keyObject;
                                            // A single-function entry stores one value converted
                                            // by S2.a. A null result leaves the key out, so a
                                            // same-key list copied from the first table survives.
                                            if (list.size() == 1) {
                                                Object produced = ((kotlin.jvm.functions.a) list.get(0)).invoke();
                                                if (produced != null) {
                                                    // A non-null value rejected by M.b aborts saving
                                                    // with an IllegalStateException whose text comes
                                                    // from O.a.
                                                    if (!androidx.compose.ui.platform.M.b(produced)) {
                                                        String message = com.google.android.gms.internal.mlkit_common.O.a(produced);
                                                        throw new IllegalStateException(message.toString());
                                                    }
                                                    map.put(key, S2.a(produced));
                                                }
                                            } else {
                                                // Lists of any other size, including zero, yield one
                                                // result per function. Null results are kept as null
                                                // elements, and only non-null ones are checked.
                                                int size = list.size();
                                                ArrayList producedList = new ArrayList<>(size);
                                                for (int k = 0; k < size; k++) {
                                                    Object produced = ((kotlin.jvm.functions.a) list.get(k)).invoke();
                                                    if (produced != null && !androidx.compose.ui.platform.M.b(produced)) {
                                                        String message = com.google.android.gms.internal.mlkit_common.O.a(produced);
                                                        throw new IllegalStateException(message.toString());
                                                    }
                                                    producedList.add(produced);
                                                }
                                                // This list is always stored, even when empty, and
                                                // replaces any same-key list from the first table.
                                                map.put(key, producedList);
                                            }
                                        }
                                        slots >>= 8;
                                    }
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                    saved = map;
                }
                Bundle bundle2 = new Bundle();
                for (Map.Entry entry : (Set<Map.Entry>) saved.entrySet()) {
                    String str = (String) entry.getKey();
                    List entryValue = (List) entry.getValue();
                    // putParcelableArrayList takes an ArrayList, so any other List is copied into
                    // one first.
                    bundle2.putParcelableArrayList(str, entryValue instanceof ArrayList ? (ArrayList) entryValue : new ArrayList<>((Collection) entryValue));
                }
                return bundle2;
            default:
                Bundle bundle3 = new Bundle();
                ConfirmRepository confirmRepository = (ConfirmRepository) target;
                String str2 = confirmRepository.paymentType;
                // A null paymentType is replaced so that RetryPaymentData never receives null for
                // it. The other three fields pass through unchanged, and the last argument is
                // null.
                if (str2 == null) {
                    str2 = "";
                }
                // putSerializable requires RetryPaymentData to be Serializable, and a reader must
                // use the same "value" key to get it back.
                bundle3.putSerializable("value", new RetryPaymentData(str2, confirmRepository.lastParams, confirmRepository.basketResult, confirmRepository.retryFlag, null));
                return bundle3;
        }
    }
}
