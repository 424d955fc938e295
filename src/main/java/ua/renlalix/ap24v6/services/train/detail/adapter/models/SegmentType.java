package ua.renlalix.ap24v6.services.train.detail.adapter.models;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * Reordering changes ordinals only; SegmentMappings case numbers stay tied to the constant names.
 */
public enum SegmentType {
    START_SIMPLE,
    END_CHANGE,
    START_CHANGE,
    END_SIMPLE,
    END_WITH_CONTINUATION;

    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
