/*
 * Connects NewMeFragment to its inflated layout for ButterKnife. bind looks up each required view
 * by id in source, stores eleven of them in the fragment's fields, and attaches click listeners
 * that all forward to the fragment's single LayoutClick handler, which tells the views apart by
 * id. Some views are stored and clickable, some are only stored and some are only clickable. The
 * local view variable is reused for each id, so every listener must be attached right after its
 * own lookup. unbind clears the stored fields but leaves the listeners on the views.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

/**
 * ButterKnife.bind(fragment, view) finds this class by the fragment's class name plus the
 * $$ViewBinder suffix, so its name and package must stay in step with NewMeFragment.
 */
public class NewMeFragment$$ViewBinder<T extends NewMeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, and the quoted text names the
    // field or method in that error, so a layout without any of these ids fails at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_not_certified, "field 'tv_not_certified'");
    // castView casts to the declared field type, here TextView; a layout view of another type
    // makes bind fail with the same description.
    target.tv_not_certified = finder.castView(view, R.id.tv_not_certified, "field 'tv_not_certified'");
    view = finder.findRequiredView(source, R.id.image_landlord, "field 'image_landlord' and method 'LayoutClick'");
    target.image_landlord = finder.castView(view, R.id.image_landlord, "field 'image_landlord'");
    // DebouncingOnClickListener drops further clicks on any view bound this way until the main
    // thread has finished handling the first, so a fast double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the anonymous listener can capture it; the listener keeps a reference
        // to the fragment for as long as the view holds it.
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_clean, "field 'image_clean' and method 'LayoutClick'");
    target.image_clean = finder.castView(view, R.id.image_clean, "field 'image_clean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_app_name, "field 'tv_app_name' and method 'LayoutClick'");
    target.tv_app_name = finder.castView(view, R.id.tv_app_name, "field 'tv_app_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_login, "field 'img_login' and method 'LayoutClick'");
    target.img_login = finder.castView(view, R.id.img_login, "field 'img_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    // The update dot is stored but not clickable; its visibility comes from the version check
    // result in the fragment.
    view = finder.findRequiredView(source, R.id.img_red_dian, "field 'img_red_dian'");
    target.img_red_dian = finder.castView(view, R.id.img_red_dian, "field 'img_red_dian'");
    view = finder.findRequiredView(source, R.id.image_setter, "field 'image_setter' and method 'LayoutClick'");
    target.image_setter = finder.castView(view, R.id.image_setter, "field 'image_setter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_manager, "field 'image_manager' and method 'LayoutClick'");
    target.image_manager = finder.castView(view, R.id.image_manager, "field 'image_manager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_three, "field 'ly_three' and method 'LayoutClick'");
    target.ly_three = finder.castView(view, R.id.ly_three, "field 'ly_three'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    // The two banner layouts are only stored; their close icons, bound further down, hide them
    // through LayoutClick.
    view = finder.findRequiredView(source, R.id.rl_no_user_mes, "field 'rl_no_user_mes'");
    target.rl_no_user_mes = finder.castView(view, R.id.rl_no_user_mes, "field 'rl_no_user_mes'");
    view = finder.findRequiredView(source, R.id.rl_houser_mes, "field 'rl_houser_mes'");
    target.rl_houser_mes = finder.castView(view, R.id.rl_houser_mes, "field 'rl_houser_mes'");
    // From here on the ids have no field, only a listener, so the description names just the
    // method.
    view = finder.findRequiredView(source, R.id.me_img_menu, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_first, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_second, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_setting, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_fore, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_real, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_share, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_service, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_shop, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_houser_delete, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_no_user_delete, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  /**
   * Nulls only the eleven stored fields; ids bound only for clicks have nothing to clear, and the
   * listeners stay on the views until those views are discarded.
   */
  @Override
  public void unbind(T target) {
    target.tv_not_certified = null;
    target.image_landlord = null;
    target.image_clean = null;
    target.tv_app_name = null;
    target.img_login = null;
    target.img_red_dian = null;
    target.image_setter = null;
    target.image_manager = null;
    target.ly_three = null;
    target.rl_no_user_mes = null;
    target.rl_houser_mes = null;
  }
}
