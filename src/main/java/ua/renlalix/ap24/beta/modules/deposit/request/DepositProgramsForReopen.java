/*
 * Requests deposit programs for reopening: passes "programs" to BaseDepositOperation and fixes its
 * own operation field to "reopen".
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

public class DepositProgramsForReopen extends BaseDepositOperation {
 private String depositOperation;
 private String depositRef;

 public DepositProgramsForReopen(String depositRef){
     super("programs");
     this.depositRef = depositRef;
     this.depositOperation = "reopen";
 }
}
