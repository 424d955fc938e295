/*
 * Wraps an existing OpenDeposit as a help request. It copies the card, program, name, amount,
 * currency, duration, capitalisation, percents card and date, sets the given action and type, and
 * fixes the operation to "open" and the format to "html".
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

public final class OpenHelpDeposit extends OpenDeposit {
    private final String depositOperation;
    private final String format;

    public OpenHelpDeposit(OpenDeposit openDeposit, String action, String type) {
        super(openDeposit.depositCardOpenId, openDeposit.getDepositProgram(), openDeposit.getDepositName(), openDeposit.getDepositAmount(), openDeposit.getDepositCurrency(), openDeposit.getDepositDuration(), openDeposit.getDepositIsCapital(), openDeposit.getDepositCardPercentsId(), openDeposit.getDepositDate());
        setAction(action);
        this.type = type;
        this.depositOperation = "open";
        this.format = "html";
    }

    public final String getDepositOperation$ap24v5_release() {
        return this.depositOperation;
    }

    public final String getFormat$ap24v5_release() {
        return this.format;
    }
}
