// Part of the stand-in for the bank's server (see BankServer): the requests of card settings, deposits and Google Pay.
package bankserver;

final class CardHandler {

    private final Bank bank;
    private final ApiHandler api;

    CardHandler(Bank bank, ApiHandler api) {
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
