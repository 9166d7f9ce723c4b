/*
 * Turns the JSON text of an access-token reply into an AccessToken that keeps the raw text, the
 * token and its expiry; parse lets it serve as a generic Parser.
 */
package com.nortator.smartapartment.utils;

import com.nortator.smartapartment.entity.AccessToken;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenParser implements Parser {

    public AccessTokenParser() {
    }
    @Override
    public Object parse(String json) throws FaceException {
        return parseAccessToken(json);
    }
 
    public AccessToken parseAccessToken(String json) throws FaceException {
        
        AccessToken accessToken = null;

        try {
            accessToken = new AccessToken();
            accessToken.setJson(json);
            
            JSONObject obj = new JSONObject(json);
            if(obj != null) {
                // optString and optInt give "" and 0 when a key is absent, so only malformed JSON
                // fails, surfacing as FaceException code 11000.
                accessToken.setAccessToken(obj.optString("access_token"));
                accessToken.setExpiresIn(obj.optInt("expires_in"));
            }
            
        } catch (JSONException e) {
           e.printStackTrace();
           
           throw new FaceException(11000, "Json parse error", e);
        }

        return accessToken;
    }
}
