/*
 * Builds two lookup tables once, when the class loads: one indexed by SegmentType ordinal and one
 * by RouteLayout ordinal, each entry a fixed case number from 1 upward. Each assignment sits in
 * its own try, so a constant absent at run time leaves its slot at 0 instead of failing the whole
 * table.
 */
package ua.renlalix.ap24v6.services.train.detail.adapter;

import ua.renlalix.ap24v6.services.train.detail.adapter.models.RouteLayout;
import ua.renlalix.ap24v6.services.train.detail.adapter.models.SegmentType;

public abstract class SegmentMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Case numbers follow the assignment order, not the enum order: with ordinals START_SIMPLE
        // 0, END_CHANGE 1, START_CHANGE 2, END_SIMPLE 3, END_WITH_CONTINUATION 4 the table becomes
        // [1, 5, 4, 2, 3].
        int[] segmentMapping = new int[SegmentType.values().length];
        try {
            segmentMapping[SegmentType.START_SIMPLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            segmentMapping[SegmentType.END_SIMPLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            segmentMapping[SegmentType.END_WITH_CONTINUATION.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            segmentMapping[SegmentType.START_CHANGE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            segmentMapping[SegmentType.END_CHANGE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = segmentMapping;

        // SIMPLE maps to 1 and WITH_STOPS to 2, giving [1, 2].
        int[] layoutMapping = new int[RouteLayout.values().length];
        try {
            layoutMapping[RouteLayout.SIMPLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            layoutMapping[RouteLayout.WITH_STOPS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$1 = layoutMapping;
    }
}
