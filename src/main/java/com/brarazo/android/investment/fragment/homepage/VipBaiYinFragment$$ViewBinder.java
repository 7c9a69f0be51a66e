package com.brarazo.android.investment.fragment.homepage;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;

public class VipBaiYinFragment$$ViewBinder<T extends VipBaiYinFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    target.vipItemImg = finder.castView(finder.findRequiredView(source, R.id.vip_item_img, "field 'vipItemImg'"), R.id.vip_item_img, "field 'vipItemImg'");
    target.vipItemTitle = finder.castView(finder.findRequiredView(source, R.id.vip_item_title, "field 'vipItemTitle'"), R.id.vip_item_title, "field 'vipItemTitle'");
    target.vipItemContent = finder.castView(finder.findRequiredView(source, R.id.vip_item_content, "field 'vipItemContent'"), R.id.vip_item_content, "field 'vipItemContent'");
    target.vipItemImg1 = finder.castView(finder.findRequiredView(source, R.id.vip_item_img1, "field 'vipItemImg1'"), R.id.vip_item_img1, "field 'vipItemImg1'");
    target.vipItemTitle1 = finder.castView(finder.findRequiredView(source, R.id.vip_item_title1, "field 'vipItemTitle1'"), R.id.vip_item_title1, "field 'vipItemTitle1'");
    target.vipItemContent1 = finder.castView(finder.findRequiredView(source, R.id.vip_item_content1, "field 'vipItemContent1'"), R.id.vip_item_content1, "field 'vipItemContent1'");
    target.vipItemImg2 = finder.castView(finder.findRequiredView(source, R.id.vip_item_img2, "field 'vipItemImg2'"), R.id.vip_item_img2, "field 'vipItemImg2'");
    target.vipItemTitle2 = finder.castView(finder.findRequiredView(source, R.id.vip_item_title2, "field 'vipItemTitle2'"), R.id.vip_item_title2, "field 'vipItemTitle2'");
    target.vipItemContent2 = finder.castView(finder.findRequiredView(source, R.id.vip_item_content2, "field 'vipItemContent2'"), R.id.vip_item_content2, "field 'vipItemContent2'");
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends VipBaiYinFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.vipItemImg = null;
      target.vipItemTitle = null;
      target.vipItemContent = null;
      target.vipItemImg1 = null;
      target.vipItemTitle1 = null;
      target.vipItemContent1 = null;
      target.vipItemImg2 = null;
      target.vipItemTitle2 = null;
      target.vipItemContent2 = null;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
