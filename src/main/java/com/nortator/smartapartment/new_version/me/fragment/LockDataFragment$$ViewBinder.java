/*
 * Looks up each of LockDataFragment's fifteen annotated views by id in source and assigns it to
 * the matching field, cast to that field's type. findRequiredView fails with the quoted field name
 * when an id is missing from the layout. unbind nulls the same fields, so the fragment holds no
 * views after teardown.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class LockDataFragment$$ViewBinder<T extends LockDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The pager that hosts the four lock tabs. castView returns it typed as the field's ViewPager.
    target.vp_locks_data = finder.castView(finder.findRequiredView(source, R.id.vp_locks_data, "field 'vp_locks_data'"), R.id.vp_locks_data, "field 'vp_locks_data'");
    // The radio group and its four buttons. LockDataFragment's check listener maps their ids to
    // pager pages 0 to 3.
    target.rg_lock = finder.castView(finder.findRequiredView(source, R.id.rg_lock, "field 'rg_lock'"), R.id.rg_lock, "field 'rg_lock'");
    target.rb_lock_detail = finder.castView(finder.findRequiredView(source, R.id.rb_lock_detail, "field 'rb_lock_detail'"), R.id.rb_lock_detail, "field 'rb_lock_detail'");
    target.rb_payment_record = finder.castView(finder.findRequiredView(source, R.id.rb_payment_record, "field 'rb_payment_record'"), R.id.rb_payment_record, "field 'rb_payment_record'");
    target.rb_use_history = finder.castView(finder.findRequiredView(source, R.id.rb_use_history, "field 'rb_use_history'"), R.id.rb_use_history, "field 'rb_use_history'");
    target.rb_safeguard_data = finder.castView(finder.findRequiredView(source, R.id.rb_safeguard_data, "field 'rb_safeguard_data'"), R.id.rb_safeguard_data, "field 'rb_safeguard_data'");
    // Text fields that LockDataFragment fills from the lock/get response in its initData.
    target.txt_lock_id = finder.castView(finder.findRequiredView(source, R.id.txt_lock_id, "field 'txt_lock_id'"), R.id.txt_lock_id, "field 'txt_lock_id'");
    target.txt_mode_id = finder.castView(finder.findRequiredView(source, R.id.txt_mode_id, "field 'txt_mode_id'"), R.id.txt_mode_id, "field 'txt_mode_id'");
    target.txt_card_num = finder.castView(finder.findRequiredView(source, R.id.txt_card_num, "field 'txt_card_num'"), R.id.txt_card_num, "field 'txt_card_num'");
    target.txt_batterylevel = finder.castView(finder.findRequiredView(source, R.id.txt_batterylevel, "field 'txt_batterylevel'"), R.id.txt_batterylevel, "field 'txt_batterylevel'");
    // The empty message and its layout, which the install-status check shows or hides.
    target.txt_empty_view = finder.castView(finder.findRequiredView(source, R.id.txt_empty_view, "field 'txt_empty_view'"), R.id.txt_empty_view, "field 'txt_empty_view'");
    target.rl_empty_layout = finder.castView(finder.findRequiredView(source, R.id.rl_empty_layout, "field 'rl_empty_layout'"), R.id.rl_empty_layout, "field 'rl_empty_layout'");
    target.bt_buy_lock = finder.castView(finder.findRequiredView(source, R.id.bt_buy_lock, "field 'bt_buy_lock'"), R.id.bt_buy_lock, "field 'bt_buy_lock'");
    target.txt_type = finder.castView(finder.findRequiredView(source, R.id.txt_type, "field 'txt_type'"), R.id.txt_type, "field 'txt_type'");
    target.txt_ble_address = finder.castView(finder.findRequiredView(source, R.id.txt_ble_address, "field 'txt_ble_address'"), R.id.txt_ble_address, "field 'txt_ble_address'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same fifteen fields bound above. After this, any use of the fragment's views
    // finds null.
    target.vp_locks_data = null;
    target.rg_lock = null;
    target.rb_lock_detail = null;
    target.rb_payment_record = null;
    target.rb_use_history = null;
    target.rb_safeguard_data = null;
    target.txt_lock_id = null;
    target.txt_mode_id = null;
    target.txt_card_num = null;
    target.txt_batterylevel = null;
    target.txt_empty_view = null;
    target.rl_empty_layout = null;
    target.bt_buy_lock = null;
    target.txt_type = null;
    target.txt_ble_address = null;
  }
}
