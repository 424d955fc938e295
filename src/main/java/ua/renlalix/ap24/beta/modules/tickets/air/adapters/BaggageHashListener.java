/*
 * Callback interface that receives the list of baggage hashes that were deleted.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.adapters;

import java.util.ArrayList;

public interface BaggageHashListener {
    void updateHash(ArrayList<String> deletedHashes);
}
