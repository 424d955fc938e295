// Part of the stand-in for the bank's server (see BankServer): the requests of the older modules m-z (ua.renlalix.ap24.beta.modules), the messenger and the dynamic forms.
package bankserver;

final class OlderModulesHandler {

    private final Bank bank;
    private final ApiHandler api;

    OlderModulesHandler(Bank bank, ApiHandler api) {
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
