/*
 * Looks up each view of the after-sales request screen by resource id, casts it into the matching
 * field of the target activity, and routes clicks on seven views to the target's LayoutClick
 * method. bind has to run after the activity has set its content view, because findRequiredView
 * searches the given source for the ids. unbind later nulls the seventeen view fields that bind
 * filled, so the activity stops referencing those views.
 */
package com.nortator.smartapartment.ui.me.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.NoScrollGridView;

/**
 * The generic bound T lets Return_RepairActivity and any subclass share one binder, and the fields
 * are assigned directly on target, so they must not be private.
 */
public class Return_RepairActivity$$ViewBinder<T extends Return_RepairActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each listener below attaches to the view
    // fetched just before it.
    View view;
    view = finder.findRequiredView(source, R.id.com_pic, "field 'com_pic'");
    target.com_pic = finder.castView(view, R.id.com_pic, "field 'com_pic'");
    // goods_count is both a bound field and a click source, so its lookup description names both
    // roles.
    view = finder.findRequiredView(source, R.id.goods_count, "field 'goods_count' and method 'LayoutClick'");
    target.goods_count = finder.castView(view, R.id.goods_count, "field 'goods_count'");
    // A DebouncingOnClickListener drops a click that arrives before the previous debounced click
    // has been handled, so a quick double tap runs LayoutClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.subtraction, "field 'subtraction' and method 'LayoutClick'");
    target.subtraction = finder.castView(view, R.id.subtraction, "field 'subtraction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.addition, "field 'addition' and method 'LayoutClick'");
    target.addition = finder.castView(view, R.id.addition, "field 'addition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_counts, "field 'shop_counts'");
    target.shop_counts = finder.castView(view, R.id.shop_counts, "field 'shop_counts'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.tvcontent, "field 'tvcontent'");
    target.tvcontent = finder.castView(view, R.id.tvcontent, "field 'tvcontent'");
    view = finder.findRequiredView(source, R.id.edit_contacts, "field 'edit_contacts'");
    target.edit_contacts = finder.castView(view, R.id.edit_contacts, "field 'edit_contacts'");
    view = finder.findRequiredView(source, R.id.contact_phone, "field 'contact_phone'");
    target.contact_phone = finder.castView(view, R.id.contact_phone, "field 'contact_phone'");
    view = finder.findRequiredView(source, R.id.sure_msg, "field 'sure_msg'");
    target.sure_msg = finder.castView(view, R.id.sure_msg, "field 'sure_msg'");
    // The layout id describe is stored in the field describes, so the id and the field name differ
    // here.
    view = finder.findRequiredView(source, R.id.describe, "field 'describes'");
    target.describes = finder.castView(view, R.id.describe, "field 'describes'");
    view = finder.findRequiredView(source, R.id.goodspic, "field 'goodspic'");
    target.goodspic = finder.castView(view, R.id.goodspic, "field 'goodspic'");
    view = finder.findRequiredView(source, R.id.commit_counts, "field 'commit_counts'");
    target.commit_counts = finder.castView(view, R.id.commit_counts, "field 'commit_counts'");
    // The shared title id goes into the field Title1, which initControl sets to the screen
    // heading.
    view = finder.findRequiredView(source, R.id.title, "field 'Title1'");
    target.Title1 = finder.castView(view, R.id.title, "field 'Title1'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    // The RadioGroup from id returntype becomes ReturnGroupType, whose checked-change listener
    // chooses the service type.
    view = finder.findRequiredView(source, R.id.returntype, "field 'ReturnGroupType'");
    target.ReturnGroupType = finder.castView(view, R.id.returntype, "field 'ReturnGroupType'");
    // btn_submit, imgback, btn_upload and line are bound only for clicks and have no field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_upload, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.line, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.com_pic = null;
    target.goods_count = null;
    target.address = null;
    target.subtraction = null;
    target.addition = null;
    target.shop_counts = null;
    target.money = null;
    target.tvcontent = null;
    target.edit_contacts = null;
    target.contact_phone = null;
    target.sure_msg = null;
    target.describes = null;
    target.goodspic = null;
    target.commit_counts = null;
    target.Title1 = null;
    target.imgMessage = null;
    target.ReturnGroupType = null;
  }
}
