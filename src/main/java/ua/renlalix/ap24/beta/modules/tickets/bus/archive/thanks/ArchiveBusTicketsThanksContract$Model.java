/*
 * Contract exposing a title string and a text string for the archived bus ticket thanks view.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.thanks;

public interface ArchiveBusTicketsThanksContract$Model {

    public abstract String getText();

    public abstract String getTitle();

}
