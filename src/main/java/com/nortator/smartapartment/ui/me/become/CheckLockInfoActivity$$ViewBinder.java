/*
 * Binds the views of a CheckLockInfoActivity layout into the activity's fields and routes clicks
 * on eight views to its LayoutClick method. bind looks up each view by id and casts it to the
 * field's declared type. The string passed with each id names the field or method it serves, for
 * use in the failure message when the view is absent. unbind sets every bound field back to null
 * but leaves the click listeners on the views.
 */
package com.nortator.smartapartment.ui.me.become;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.MyScrollView;

/**
 * The type bound T extends CheckLockInfoActivity, so a subclass of the activity can reuse this
 * binder for the inherited fields.
 */
public class CheckLockInfoActivity$$ViewBinder<T extends CheckLockInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. It only carries the found view from
    // findRequiredView to castView, or to setOnClickListener for the views that have no field.
    View view;
    // castView takes the same id and description again so that a view of the wrong class fails
    // with a message naming this field.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.lock_id, "field 'mLockId'");
    target.mLockId = finder.castView(view, R.id.lock_id, "field 'mLockId'");
    view = finder.findRequiredView(source, R.id.group_id, "field 'mGroupId'");
    target.mGroupId = finder.castView(view, R.id.group_id, "field 'mGroupId'");
    view = finder.findRequiredView(source, R.id.card_number, "field 'mCardNumber'");
    target.mCardNumber = finder.castView(view, R.id.card_number, "field 'mCardNumber'");
    view = finder.findRequiredView(source, R.id.electric_quantity, "field 'mElectricQuantity'");
    target.mElectricQuantity = finder.castView(view, R.id.electric_quantity, "field 'mElectricQuantity'");
    view = finder.findRequiredView(source, R.id.apply_time, "field 'mApplyTime'");
    target.mApplyTime = finder.castView(view, R.id.apply_time, "field 'mApplyTime'");
    view = finder.findRequiredView(source, R.id.activation_time, "field 'mActivationTime'");
    target.mActivationTime = finder.castView(view, R.id.activation_time, "field 'mActivationTime'");
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
    view = finder.findRequiredView(source, R.id.expire_time, "field 'mExpireTime'");
    target.mExpireTime = finder.castView(view, R.id.expire_time, "field 'mExpireTime'");
    view = finder.findRequiredView(source, R.id.deposit, "field 'mDeposit'");
    target.mDeposit = finder.castView(view, R.id.deposit, "field 'mDeposit'");
    view = finder.findRequiredView(source, R.id.retreat_deposit, "field 'mRetreatDeposit'");
    target.mRetreatDeposit = finder.castView(view, R.id.retreat_deposit, "field 'mRetreatDeposit'");
    view = finder.findRequiredView(source, R.id.deposit_time, "field 'mDepositTime'");
    target.mDepositTime = finder.castView(view, R.id.deposit_time, "field 'mDepositTime'");
    view = finder.findRequiredView(source, R.id.remark, "field 'mRemark'");
    target.mRemark = finder.castView(view, R.id.remark, "field 'mRemark'");
    // The description names both the field and the method because this one lookup serves both. The
    // view is stored in mStepOne and also gets a click listener.
    view = finder.findRequiredView(source, R.id.step_one, "field 'mStepOne' and method 'LayoutClick'");
    target.mStepOne = finder.castView(view, R.id.step_one, "field 'mStepOne'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before an earlier one
    // has been processed, so a quick double tap calls LayoutClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          // Every listener in this method forwards to the same LayoutClick. The activity tells the
          // sources apart by the id of the view v it is given.
          target.LayoutClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.step_two, "field 'mStepTwo' and method 'LayoutClick'");
    target.mStepTwo = finder.castView(view, R.id.step_two, "field 'mStepTwo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.LayoutClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.step_three, "field 'mStepThree' and method 'LayoutClick'");
    target.mStepThree = finder.castView(view, R.id.step_three, "field 'mStepThree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.LayoutClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.step_four, "field 'mStepFour' and method 'LayoutClick'");
    target.mStepFour = finder.castView(view, R.id.step_four, "field 'mStepFour'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.LayoutClick(v);
        }
      });
    // choose_time is bound as a field and also gets the click handler. The activity writes the
    // chosen month into it and opens the picker when it is tapped.
    view = finder.findRequiredView(source, R.id.choose_time, "field 'mChooseTime' and method 'LayoutClick'");
    target.mChooseTime = finder.castView(view, R.id.choose_time, "field 'mChooseTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.LayoutClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.function_layout, "field 'mFunctionLayout'");
    target.mFunctionLayout = finder.castView(view, R.id.function_layout, "field 'mFunctionLayout'");
    // The id ScrollView is capitalised in the layout, and the lookup must match it exactly.
    view = finder.findRequiredView(source, R.id.ScrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.ScrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.pay_list, "field 'mPayList'");
    target.mPayList = finder.castView(view, R.id.pay_list, "field 'mPayList'");
    view = finder.findRequiredView(source, R.id.use_list, "field 'mUseList'");
    target.mUseList = finder.castView(view, R.id.use_list, "field 'mUseList'");
    view = finder.findRequiredView(source, R.id.fault_list, "field 'mFaultList'");
    target.mFaultList = finder.castView(view, R.id.fault_list, "field 'mFaultList'");
    view = finder.findRequiredView(source, R.id.img_pay, "field 'mImgPay'");
    target.mImgPay = finder.castView(view, R.id.img_pay, "field 'mImgPay'");
    view = finder.findRequiredView(source, R.id.img_use, "field 'mImgUse'");
    target.mImgUse = finder.castView(view, R.id.img_use, "field 'mImgUse'");
    view = finder.findRequiredView(source, R.id.img_fault, "field 'mImgFault'");
    target.mImgFault = finder.castView(view, R.id.img_fault, "field 'mImgFault'");
    view = finder.findRequiredView(source, R.id.pay_layout, "field 'mPayLayout'");
    target.mPayLayout = finder.castView(view, R.id.pay_layout, "field 'mPayLayout'");
    view = finder.findRequiredView(source, R.id.use_layout, "field 'mUseLayout'");
    target.mUseLayout = finder.castView(view, R.id.use_layout, "field 'mUseLayout'");
    view = finder.findRequiredView(source, R.id.fault_layout, "field 'mFaultLayout'");
    target.mFaultLayout = finder.castView(view, R.id.fault_layout, "field 'mFaultLayout'");
    // The three views from here to the end (imgback, fault, pay) have no field and are looked up
    // only to attach the click handler. That is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.LayoutClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.fault, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.LayoutClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.pay, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.LayoutClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mLockId = null;
    target.mGroupId = null;
    target.mCardNumber = null;
    target.mElectricQuantity = null;
    target.mApplyTime = null;
    target.mActivationTime = null;
    target.mCount = null;
    target.mExpireTime = null;
    target.mDeposit = null;
    target.mRetreatDeposit = null;
    target.mDepositTime = null;
    target.mRemark = null;
    target.mStepOne = null;
    target.mStepTwo = null;
    target.mStepThree = null;
    target.mStepFour = null;
    target.mChooseTime = null;
    target.mFunctionLayout = null;
    target.mScrollView = null;
    target.mPayList = null;
    target.mUseList = null;
    target.mFaultList = null;
    target.mImgPay = null;
    target.mImgUse = null;
    target.mImgFault = null;
    target.mPayLayout = null;
    target.mUseLayout = null;
    target.mFaultLayout = null;
  }
}
