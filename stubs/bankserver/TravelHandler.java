// Part of the stand-in for the bank's server (see BankServer): the requests of train tickets, parking, mobile payments, taxi and exchange rates.
package bankserver;

final class TravelHandler {

    private final Bank bank;
    private final ApiHandler api;

    TravelHandler(Bank bank, ApiHandler api) {
        this.bank = bank;
        this.api = api;
    }

    /** This area's answer to the request, or null when its path is not this area's. */
    BankServer.Reply handle(BankServer.Request r) {
        return switch (r.path) {
            default -> null;
        };
    }
}
