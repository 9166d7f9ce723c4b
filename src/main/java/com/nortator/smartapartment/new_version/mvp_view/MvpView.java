/*
 * Serves as the base of every view interface here. It exposes an Android Context and Intent, plus
 * a pair of calls around each request.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import android.content.Context;
import android.content.Intent;

public interface MvpView {
    Context getContext();
    /**
     * Takes a message to show while a request runs, whereas stopRequest takes no argument.
     */
    void startRequest(String msg);
    void stopRequest();
    Intent getIntent();
}
