package ua.renlalix.ap24v6.services.facepay.settings;

import com.google.android.gms.internal.mlkit_vision_common.a3;

/**
 * Row kinds for the settings list. getEntries lists them in declaration order.
 */
public enum FacePayItemType {
     HEADER,
     REGULAR;

     private static final kotlin.enums.EnumEntries $ENTRIES = a3.a(values());

     public static kotlin.enums.EnumEntries getEntries() {
         return $ENTRIES;
     }
}
