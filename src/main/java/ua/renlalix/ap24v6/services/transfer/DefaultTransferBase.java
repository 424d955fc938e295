/*
 * Concrete, empty subclass of TransferBase that adds no members.
 */
package ua.renlalix.ap24v6.services.transfer;

public final class DefaultTransferBase extends TransferBase {
}
