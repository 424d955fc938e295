/*
 * Contract for storing, reading and clearing one BasketAddResult draft.
 */
package ua.renlalix.ap24v6.services.transfer;

public interface DraftStore {
    void clear();

    BasketAddResult getDraft();

    void setDraft(BasketAddResult basketAddResult);
}
