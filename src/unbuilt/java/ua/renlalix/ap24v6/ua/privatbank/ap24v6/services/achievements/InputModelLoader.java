/*
 * Lazily supplies the InputModel of AchievementsFragment from the fragment's arguments. A
 * Serializable stored under "input_data" takes priority; otherwise a non-empty "input_data_json"
 * string is parsed with the shared JsonParser. Missing arguments raise IllegalStateException. When
 * neither key yields a model, it throws InputModelRequiredException naming the fragment class and
 * the model class.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import kotlin.x.d.k_2;
import kotlin.x.d.l_2;

import lib.core.common.json.JsonParser;

import ua.renlalix.core.navigation.InputModelRequiredException;

public final class InputModelLoader extends l_2 implements kotlin.x.c.a<Serializable> {
    final Fragment fragment;

    public InputModelLoader(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Serializable invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            k_2.a((Object) arguments, "arguments ?: throw Illeg…n(\"bundle data is empty\")");
            String string = arguments.getString("input_data_json");
            Serializable serializable = arguments.getSerializable("input_data");
            if (serializable != null) {
                // The cast assumes the stored object is an InputModel; any other Serializable type
                // fails here with a ClassCastException.
                return (AchievementsFragment.InputModel) serializable;
            }
            if (string != null) {
                // An empty JSON string counts as absent and falls through to the exception below.
                if (string.length() > 0) {
                    AchievementsFragment.InputModel inputModel = (AchievementsFragment.InputModel) JsonParser.Companion.getInstance().fromJson(string, AchievementsFragment.InputModel.class);
                    if (inputModel != null) {
                        return inputModel;
                    }
                    // The parser returning null for a non-empty string is treated the same as a
                    // missing model.
                    throw new InputModelRequiredException(this.fragment.getClass(), AchievementsFragment.InputModel.class);
                }
            }
            throw new InputModelRequiredException(this.fragment.getClass(), AchievementsFragment.InputModel.class);
        }
        throw new IllegalStateException("bundle data is empty");
    }
}
