/*
 * Builds the credit-limit model a fragment needs from the fragment's argument Bundle. A
 * Serializable stored under "input_data" is used first. If there is none, the JSON string under
 * "input_data_json" is parsed. A missing Bundle is an IllegalStateException, and a missing or
 * unusable model is an InputModelRequiredException.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import org.jetbrains.annotations.NotNull;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse;
import ua.renlalix.core.jsonconverter.JsonConverterFactory;
import ua.renlalix.core.navigation.InputModelRequiredException;

/**
 * Reads the fragment's CreditLimitResponse from its arguments. It is meant to run lazily, so
 * the arguments are read on first access rather than when the fragment is built.
 */
public final class InputModelLoader extends Lambda<CreditLimitResponse> implements Function0<CreditLimitResponse> {
    /**
     * The loader holds this fragment and reads its arguments each time invoke runs.
     */
    final Fragment fragment;

    public InputModelLoader(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @NotNull
    @Override
    public final CreditLimitResponse invoke() {
        CreditLimitResponse result;
        Bundle arguments = this.fragment.getArguments();
        // This check fails if the loader runs before arguments were set on the fragment.
        if (arguments == null) {
            throw new IllegalStateException("bundle data is empty");
        }
        Intrinsics.checkExpressionValueIsNotNull(arguments, "arguments ?: throw Illeg\u2026n(\"bundle data is empty\")");
        String it = arguments.getString("input_data_json");
        Object serializable = arguments.getSerializable("input_data");

        // A Serializable model wins even when a JSON string is also present. If that object is of
        // another type, the cast throws ClassCastException.
        if (serializable != null) {
            result = (CreditLimitResponse) serializable;
        } else {
            // Both a null string and an empty "" string count as no input. Example: a Bundle with
            // neither key throws here, naming the fragment class and the expected model class.
            if (it == null || !(it.length() > 0)) {
                throw new InputModelRequiredException(this.fragment.getClass(), CreditLimitResponse.class);
            }
            // If the converter returns null, for example on JSON it cannot map, the same
            // required-model exception is thrown.
            Object parsed = JsonConverterFactory.getInstance().convertToPojoModel(it, CreditLimitResponse.class);
            if (parsed != null) {
                result = (CreditLimitResponse) parsed;
            } else {
                throw new InputModelRequiredException(this.fragment.getClass(), CreditLimitResponse.class);
            }
        }
        return result;
    }
}
