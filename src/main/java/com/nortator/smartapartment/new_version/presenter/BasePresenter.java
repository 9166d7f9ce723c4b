/*
 * Lets a presenter bind to, and later release, its view of type V.
 */
package com.nortator.smartapartment.new_version.presenter;

public interface BasePresenter<V> {
    public void attachView(V v);

    public void detachView();
}
