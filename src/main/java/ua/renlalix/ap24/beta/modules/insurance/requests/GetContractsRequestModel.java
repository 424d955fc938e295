/*
 * Declares a request model that has no fields or methods of its own.
 */
package ua.renlalix.ap24.beta.modules.insurance.requests;

public class GetContractsRequestModel {
}
