/*
 * Implements ConfirmCoreCallback without adding any members of its own.
 */
package ua.renlalix.ap24v6;

import ua.renlalix.confirmcore.base.ConfirmCoreCallback;

public final class ConfirmBaseImpl implements ConfirmCoreCallback {
}
