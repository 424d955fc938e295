/*
 * Holds one of two unrelated kinds of state, picked by the constructor used, in the shared untyped
 * fields. With the no-argument constructor it tracks checked view ids: a checks a view, unchecking
 * the previous one in single-selection mode; e unchecks a view unless it must stay selected; b
 * lists the checked children in order; d notifies a listener. With the Context constructor, f
 * builds a text recognition pipeline from the stored config once, starts it, and reports success
 * or failure as a result object.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.internal.w;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.F1;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Z2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.j3;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.j4;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.m3;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.m4;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.p5;
import com.google.android.gms.measurement.internal.G0;
import com.google.android.libraries.vision.visionkit.pipeline.AndroidAssetUtil;
import com.google.android.libraries.vision.visionkit.pipeline.B;
import com.google.android.libraries.vision.visionkit.pipeline.J;
import com.google.android.libraries.vision.visionkit.pipeline.Z;
import com.google.android.libraries.vision.visionkit.pipeline.alt.PipelineException;
import com.google.android.libraries.vision.visionkit.pipeline.t;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Tracks the checked ids of a group of checkable views; the same state holder
 * also starts the text recognition pipeline.
 */
public final class a {
    /**
     * In id mode, when true c reports a checked id, so a unchecks the previous item first; in
     * pipeline mode it becomes true after a successful start.
     */
    public boolean a;
    /**
     * HashMap from id to checkable view in id mode, or the Context in pipeline mode.
     */
    public final Object c_2;
    /**
     * HashSet of checked ids in id mode, or the pipeline config in pipeline mode.
     */
    public final Object d;
    /**
     * The change listener in id mode, or the cached pipeline in pipeline mode; starts null in
     * both.
     */
    public Object e;
    public boolean b;

    public a(Context context, com.google.mlkit.vision.text.pipeline.c config) {
        this.b = true;
        this.c_2 = context;
        this.d = config;
    }

    /**
     * Returns false with no change when the id is already checked. For example, in
     * single-selection mode with 5 checked, checking 7 makes c return 5, unchecks view 5 through
     * e, adds 7, marks view 7 checked and returns true.
     */
    public final boolean a(f checkable) {
        int id = checkable.getId();
        HashSet hashSet = (HashSet) this.d;
        if (hashSet.contains(id)) {
            return false;
        }
        Object obj = this.c_2;
        int firstCheckedId = c();
        f previous = (f) ((HashMap) obj).get(firstCheckedId);
        if (previous != null) {
            e(previous, false);
        }
        boolean add = hashSet.add(id);
        // setChecked is only called when the view's state differs from the target.
        if (!checkable.isChecked()) {
            checkable.setChecked(true);
        }
        return add;
    }

    /**
     * z says a selection is required; returns false when the id was not checked, or when it is the
     * only one and z holds.
     */
    public final boolean e(f checkable, boolean z) {
        int id = checkable.getId();
        HashSet hashSet = (HashSet) this.d;
        if (!hashSet.contains(id)) {
            return false;
        }
        // A required selection keeps its last checked item.
        if (z && hashSet.size() == 1 && hashSet.contains(id)) {
            checkable.setChecked(true);
            return false;
        }
        boolean remove = hashSet.remove(id);
        if (checkable.isChecked()) {
            checkable.setChecked(false);
        }
        return remove;
    }

    /**
     * Does nothing without a listener; otherwise calls the group's H with the group and, only when
     * the owning group is single-selection, passes that group's checked chip id to the callback.
     */
    public final void d() {
        G0 listener = (G0) this.e;
        if (listener != null) {
            HashSet hashSet = new HashSet((HashSet) this.d);
            ChipGroup chipGroup = (ChipGroup) listener.b;
            if (chipGroup.n != null) {
                chipGroup.H.b(chipGroup);
                com.facebook.appevents.codeless.d callback = (com.facebook.appevents.codeless.d) chipGroup.n;
                ChipGroup ownerGroup = (ChipGroup) callback.c;
                if (ownerGroup.H.a) {
                    ((com.google.android.material.chip.f) callback.b_2).a(chipGroup, ownerGroup.getCheckedChipId());
                }
            }
        }
    }

    /**
     * Keeps child order and skips children that are not f or whose id is unchecked, giving an
     * empty list when none match.
     */
    public final ArrayList b(ViewGroup viewGroup) {
        HashSet hashSet = new HashSet((HashSet) this.d);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if ((childAt instanceof f) && hashSet.contains(childAt.getId())) {
                arrayList.add(Integer.valueOf(childAt.getId()));
            }
        }
        return arrayList;
    }

    /**
     * Returns -1 when single selection is off or nothing is checked; otherwise the id the HashSet
     * iterator yields first, which is not insertion order.
     */
    public final int c() {
        if (this.a) {
            HashSet hashSet = (HashSet) this.d;
            if (!hashSet.isEmpty()) {
                return ((Integer) hashSet.iterator().next()).intValue();
            }
        }
        return -1;
    }

    /**
     * Once a is true, returns the success result at once; the pipeline is built only while e is
     * null, so a failed start keeps the built pipeline and the next call only retries the start.
     */
    public final com.google.mlkit.vision.text.pipeline.b f() {
        if (this.a) {
            return new com.google.mlkit.vision.text.pipeline.b(0, j3.a);
        }
        if (this.e == null) {
            // A failed asset manager setup is only logged; the build goes on.
            if (!AndroidAssetUtil.a((Context) this.c_2)) {
                Log.d("PipelineManager", "Failed to initiate native asset manager.");
            }
            com.google.mlkit.vision.text.pipeline.c config = (com.google.mlkit.vision.text.pipeline.c) this.d;
            p5 pipelineBuilder = t.p();
            boolean modeFlag = config.d;
            char mode = modeFlag ? (char) 4 : (char) 0;
            p5 graphBuilder = J.o();
            p5 optionsBuilder = F1.o();
            int value = config.b;
            // Each setter on a builder's b message is preceded by d(), the pattern every builder
            // here follows.
            optionsBuilder.d();
            F1.p((F1) optionsBuilder.b, value);
            boolean option = config.a;
            optionsBuilder.d();
            F1.q((F1) optionsBuilder.b, option);
            optionsBuilder.d();
            F1.r((F1) optionsBuilder.b);
            optionsBuilder.d();
            F1.t((F1) optionsBuilder.b);
            String str = config.c;
            // An asset path is attached only when the config string is non-empty.
            if (!str.isEmpty()) {
                p5 assetBuilder = j4.o();
                p5 pathBuilder = m4.o();
                pathBuilder.d();
                m4.p((m4) pathBuilder.b, str);
                assetBuilder.d();
                j4.p((j4) assetBuilder.b, (m4) pathBuilder.a());
                optionsBuilder.d();
                F1.s((F1) optionsBuilder.b, (j4) assetBuilder.a());
            }
            graphBuilder.d();
            J.p((J) graphBuilder.b, (F1) optionsBuilder.a());
            // Maps the mode to the stored value: the flag true gives 4 and then 5, false gives 0
            // and then 1.
            int modeValue = mode != 0 ? mode != 1 ? mode != 2 ? mode != 3 ? mode != 4 ? 0 : 5 : 4 : 3 : 2 : 1;
            p5 modeBuilder = B.o();
            modeBuilder.d();
            B.p((B) modeBuilder.b, modeValue);
            graphBuilder.d();
            J.r((J) graphBuilder.b, (B) modeBuilder.a());
            p5 settingsBuilder = Z2.o();
            settingsBuilder.d();
            Z2.p((Z2) settingsBuilder.b);
            graphBuilder.d();
            J.q((J) graphBuilder.b, (Z2) settingsBuilder.a());
            pipelineBuilder.d();
            t.r((t) pipelineBuilder.b, (J) graphBuilder.a());
            p5 outputBuilder = Z.o();
            outputBuilder.d();
            Z.p((Z) outputBuilder.b);
            pipelineBuilder.d();
            t.q((t) pipelineBuilder.b, (Z) outputBuilder.a());
            this.e = new com.google.mlkit.vision.text.pipeline.d((t) pipelineBuilder.a());
        }
        try {
            com.google.mlkit.vision.text.pipeline.d pipeline = (com.google.mlkit.vision.text.pipeline.d) this.e;
            w.i(pipeline);
            com.google.android.libraries.vision.visionkit.pipeline.alt.a runner = pipeline.b;
            long handle = pipeline.c;
            // A zero handle means closed or never initialized; the exception is caught below and
            // becomes the failure result.
            if (handle == 0) {
                com.google.android.libraries.vision.visionkit.pipeline.alt.c code = com.google.android.libraries.vision.visionkit.pipeline.alt.c.FAILED_PRECONDITION;
                throw new PipelineException(code.ordinal(), "Pipeline has been closed or was not initialized");
            }
            try {
                // Keeps the checked exception declared for the catch below.
                if (false) {
                    throw (PipelineException) null;
                }
                runner.start(handle);
                runner.waitUntilIdle(pipeline.c);
            } catch (PipelineException e) {
                runner.stop(pipeline.c);
                throw e;
            }
        } catch (PipelineException ex) {
            // The failure result wraps a RemoteException whose message carries the root cause
            // text.
            return new com.google.mlkit.vision.text.pipeline.b(1, new m3(new RemoteException("Failed to initialize detector. ".concat((String) ex.getRootCauseMessage().b()))));
        }
        // Set only after start and waitUntilIdle both succeed.
        this.a = true;
        return new com.google.mlkit.vision.text.pipeline.b(0, j3.a);
    }

    /**
     * Id mode; a stays false, so several ids may be checked until it is set.
     */
    public a() {
        this.c_2 = new HashMap();
        this.d = new HashSet();
    }
}
