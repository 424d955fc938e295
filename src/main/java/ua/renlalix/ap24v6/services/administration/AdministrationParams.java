package ua.renlalix.ap24v6.services.administration;

/**
 * Both fields are mutable and stay null until assigned.
 */
public final class AdministrationParams {
   public String primary;
   public String secondary;
}
