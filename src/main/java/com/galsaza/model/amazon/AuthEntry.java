package com.galsaza.model.amazon;

/**
 * One answer of the sign-in: type "SessionId" with sessionId, or "access_token" with the tokens.
 */
public class AuthEntry {
    public String type = null;
    public String sessionId = null;
    public String accessToken = null;
    public String refreshToken = null;
}
