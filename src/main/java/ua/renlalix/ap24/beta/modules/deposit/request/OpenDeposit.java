/*
 * Builds an "open" operation by forwarding the program, name, amount, currency, duration,
 * capitalisation, interest card and date to BaseNewDeposit. It also records the card the deposit
 * is opened from.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

public class OpenDeposit extends BaseNewDeposit{
 protected String depositCardOpenId;
 protected String type;

 /**
  * Takes the opening card id first, then the remaining arguments in the order BaseNewDeposit
  * expects.
  */
 public OpenDeposit(String depositCardOpenId, String depositProgram, String depositName,
         String depositAmount, String depositCurrency, String depositDuration, String depositIsCapital,
         String depositCardPercentsId, String depositDate) {
  super("open", depositProgram, depositName, depositAmount, depositCurrency, depositDuration,
          depositIsCapital, depositCardPercentsId, depositDate);
  this.depositCardOpenId = depositCardOpenId;
 }

}
