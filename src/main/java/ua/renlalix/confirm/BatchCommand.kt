/*
 * Wraps a list of elements of any type as one confirm state.
 */
package ua.renlalix.confirm

class BatchCommand(val cmdList: List<*>) : ConfirmStateBase()
