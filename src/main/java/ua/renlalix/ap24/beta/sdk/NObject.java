package ua.renlalix.ap24.beta.sdk;

/**
 * Root of the SDK's value objects (errors and the like).
 */
public class NObject {
}
