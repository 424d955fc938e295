/*
 * Serializable callback that performs one step against a given FragmentActivity.
 */
package ua.renlalix.ap24.beta.apcore.model;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

public interface Action extends Serializable {
    void action(FragmentActivity activity);
}
