package com.nortator.smartapartment.entity;

/**
 * An access token of the face service, as AccessTokenParser reads it.
 */
public class AccessToken {
    private String json;
    private String accessToken;
    private int expiresIn;

    public void setJson(String json) {
        this.json = json;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }
}
