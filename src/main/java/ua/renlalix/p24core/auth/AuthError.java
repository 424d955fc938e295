/*
 * Serializable abstract base, so every error subtype is serializable too.
 */
package ua.renlalix.p24core.auth;

import java.io.Serializable;

public abstract class AuthError implements Serializable {}
