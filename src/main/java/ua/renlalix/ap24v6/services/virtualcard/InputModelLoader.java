/*
 * Supplies the fragment's deep-link model on first access. A serialized value under "input_data"
 * wins over JSON under "input_data_json". Missing arguments, or neither key holding usable data,
 * give null.
 */
package ua.renlalix.ap24v6.services.virtualcard;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lib.base.core.json.JsonConverter;

import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.virtualcard.models.VirtualCardDeepLinkModel;

/**
 * Reads the deep link model from the fragment arguments, either as a serialized object
 * or as a JSON string.
 */
public final class InputModelLoader extends Lambda<Serializable> implements Function0<Serializable> {
    final Fragment fragment;

    public InputModelLoader(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Serializable invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            return null;
        }
        // The serializable is cast directly, so any other type stored under this key throws
        // ClassCastException.
        VirtualCardDeepLinkModel serializable = (VirtualCardDeepLinkModel) arguments.getSerializable("input_data");
        String string = arguments.getString("input_data_json");
        if (serializable != null) {
            return serializable;
        }
        // An empty JSON string counts as missing and is not parsed.
        if (string != null && string.length() > 0) {
            return JsonConverter.Companion.getInstance().fromJson(string, VirtualCardDeepLinkModel.class);
        }
        return null;
    }
}
