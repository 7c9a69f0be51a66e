package com.brarazo.android.investment.fragment.homepage;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;

public class Zuanshi_fragment$$ViewBinder<T extends Zuanshi_fragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    target.zuanshiVipTitle = finder.castView(finder.findRequiredView(source, R.id.zuanshi_vip_title, "field 'zuanshiVipTitle'"), R.id.zuanshi_vip_title, "field 'zuanshiVipTitle'");
    target.zuanshiVipContent = finder.castView(finder.findRequiredView(source, R.id.zuanshi_vip_content, "field 'zuanshiVipContent'"), R.id.zuanshi_vip_content, "field 'zuanshiVipContent'");
    target.zuanshiVipTitle1 = finder.castView(finder.findRequiredView(source, R.id.zuanshi_vip_title1, "field 'zuanshiVipTitle1'"), R.id.zuanshi_vip_title1, "field 'zuanshiVipTitle1'");
    target.zuanshiVipContent1 = finder.castView(finder.findRequiredView(source, R.id.zuanshi_vip_content1, "field 'zuanshiVipContent1'"), R.id.zuanshi_vip_content1, "field 'zuanshiVipContent1'");
    target.zuanshiVipTitle2 = finder.castView(finder.findRequiredView(source, R.id.zuanshi_vip_title2, "field 'zuanshiVipTitle2'"), R.id.zuanshi_vip_title2, "field 'zuanshiVipTitle2'");
    target.zuanshiVipContent2 = finder.castView(finder.findRequiredView(source, R.id.zuanshi_vip_content2, "field 'zuanshiVipContent2'"), R.id.zuanshi_vip_content2, "field 'zuanshiVipContent2'");
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends Zuanshi_fragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.zuanshiVipTitle = null;
      target.zuanshiVipContent = null;
      target.zuanshiVipTitle1 = null;
      target.zuanshiVipContent1 = null;
      target.zuanshiVipTitle2 = null;
      target.zuanshiVipContent2 = null;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
