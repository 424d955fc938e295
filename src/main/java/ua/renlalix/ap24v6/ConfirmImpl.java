/*
 * Implements ConfirmResult without adding any members of its own.
 */
package ua.renlalix.ap24v6;

import ua.renlalix.p24core.confirm.ConfirmResult;

public final class ConfirmImpl implements ConfirmResult {
}
