/*
 * Reports success or failure of updatePwd and of checkPayPwd; no callback carries any payload.
 */
package com.nortator.smartapartment.new_version.mvp_view;

public interface UpdatePayPwdView extends MvpView{
    void updatePwdSuccess();
    void updatePwdError();

    void checkPayPwdIsTrueSuccess();
    void checkPayPwdIsError();
}
