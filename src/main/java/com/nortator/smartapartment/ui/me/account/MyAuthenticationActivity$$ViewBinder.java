/*
 * Connects the views of the identity authentication layout to the activity's fields and sends
 * back-button clicks to the activity. bind looks up each required view by id in the source, casts
 * it to the field's declared type and stores it on the target. It then puts a debouncing click
 * listener on imgback that forwards to LayoutClick. unbind clears the twelve view fields so the
 * target stops holding the views; the imgback listener is left in place.
 */
package com.nortator.smartapartment.ui.me.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class MyAuthenticationActivity$$ViewBinder<T extends MyAuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is absent from the inflated layout; the
    // quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    // castView casts to the type of the field being assigned (ImageView here), so a layout whose
    // view has a different type fails at bind time instead of later.
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.UserPic, "field 'mUserPic'");
    target.mUserPic = finder.castView(view, R.id.UserPic, "field 'mUserPic'");
    view = finder.findRequiredView(source, R.id.Name, "field 'mName'");
    target.mName = finder.castView(view, R.id.Name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.CredentialsType, "field 'mCredentialsType'");
    target.mCredentialsType = finder.castView(view, R.id.CredentialsType, "field 'mCredentialsType'");
    view = finder.findRequiredView(source, R.id.Stutas, "field 'mStutas'");
    target.mStutas = finder.castView(view, R.id.Stutas, "field 'mStutas'");
    view = finder.findRequiredView(source, R.id.IdNumber, "field 'mIdNumber'");
    target.mIdNumber = finder.castView(view, R.id.IdNumber, "field 'mIdNumber'");
    view = finder.findRequiredView(source, R.id.FrontPic, "field 'mFrontPic'");
    target.mFrontPic = finder.castView(view, R.id.FrontPic, "field 'mFrontPic'");
    view = finder.findRequiredView(source, R.id.BackgroudPic, "field 'mBackgroudPic'");
    target.mBackgroudPic = finder.castView(view, R.id.BackgroudPic, "field 'mBackgroudPic'");
    view = finder.findRequiredView(source, R.id.authentication_desc, "field 'mAuthentication_desc'");
    target.mAuthentication_desc = finder.castView(view, R.id.authentication_desc, "field 'mAuthentication_desc'");
    view = finder.findRequiredView(source, R.id.Reapply, "field 'mReapply'");
    target.mReapply = finder.castView(view, R.id.Reapply, "field 'mReapply'");
    view = finder.findRequiredView(source, R.id.authenticationNoPass, "field 'mAuthenticationNoPass'");
    target.mAuthenticationNoPass = finder.castView(view, R.id.authenticationNoPass, "field 'mAuthenticationNoPass'");
    // imgback gets no field, only a listener; the quoted text names the handler method for error
    // reporting.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    // The debouncing listener suppresses rapid repeated clicks, so a double tap on back calls
    // LayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.LayoutClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; views must be bound again before the activity touches them after
   * this.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mUserPic = null;
    target.mName = null;
    target.mCredentialsType = null;
    target.mStutas = null;
    target.mIdNumber = null;
    target.mFrontPic = null;
    target.mBackgroudPic = null;
    target.mAuthentication_desc = null;
    target.mReapply = null;
    target.mAuthenticationNoPass = null;
  }
}
