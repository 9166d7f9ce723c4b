/*
 * Adds nothing to MvpView, so implementers supply only its four methods.
 */
package com.nortator.smartapartment.new_version.mvp_view;

public interface ReLeaseHouseNewView extends MvpView {
}
