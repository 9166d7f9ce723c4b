/*
 * Listener that receives a download's decoded text or an error message.
 */
package com.nortator.smartapartment.okhttp3;

public interface SingleInterface {

    void success(String data);

    void error(String msg);

}
