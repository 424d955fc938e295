/*
 * Abstract base with no members; DefaultTransferBase is its concrete subclass.
 */
package ua.renlalix.ap24v6.services.transfer;

public abstract class TransferBase {
}
