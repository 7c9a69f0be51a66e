/*
 * Binds the fragment's view fields from a layout and releases them again. bind looks up each
 * required id in source, casts the view to the field's type and stores it on the target, then
 * returns an unbinder from createUnbinder that holds that target. Calling unbind nulls the same
 * eighteen fields and forgets the target, so a second unbind throws.
 */
package com.brarazo.android.investment.fragment.earn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;

/**
 * Assigns each annotated field of the fragment from its layout id. Several fields are named
 * differently from their ids, such as atleast from beagin, term from ti and all from text4.
 */
public class EarnVertical1_Test_Fragment$$ViewBinder<T extends EarnVertical1_Test_Fragment> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes bind fail instead of
   * leaving a field null; the quoted field name describes the field in that failure.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    target.percent = finder.castView(finder.findRequiredView(source, R.id.percent, "field 'percent'"), R.id.percent, "field 'percent'");
    target.rl1 = finder.castView(finder.findRequiredView(source, R.id.rl_1, "field 'rl1'"), R.id.rl_1, "field 'rl1'");
    target.more = finder.castView(finder.findRequiredView(source, R.id.more, "field 'more'"), R.id.more, "field 'more'");
    target.safe = finder.castView(finder.findRequiredView(source, R.id.safe, "field 'safe'"), R.id.safe, "field 'safe'");
    target.csv = finder.castView(finder.findRequiredView(source, R.id.csv, "field 'csv'"), R.id.csv, "field 'csv'");
    target.atleast = finder.castView(finder.findRequiredView(source, R.id.beagin, "field 'atleast'"), R.id.beagin, "field 'atleast'");
    target.term = finder.castView(finder.findRequiredView(source, R.id.ti, "field 'term'"), R.id.ti, "field 'term'");
    target.all = finder.castView(finder.findRequiredView(source, R.id.text4, "field 'all'"), R.id.text4, "field 'all'");
    target.left = finder.castView(finder.findRequiredView(source, R.id.left, "field 'left'"), R.id.left, "field 'left'");
    target.type = finder.castView(finder.findRequiredView(source, R.id.type, "field 'type'"), R.id.type, "field 'type'");
    target.time = finder.castView(finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    target.payway = finder.castView(finder.findRequiredView(source, R.id.payway, "field 'payway'"), R.id.payway, "field 'payway'");
    target.tvYishou = finder.castView(finder.findRequiredView(source, R.id.tv_yishou, "field 'tvYishou'"), R.id.tv_yishou, "field 'tvYishou'");
    target.tvFreshMax = finder.castView(finder.findRequiredView(source, R.id.tv_fresh_max, "field 'tvFreshMax'"), R.id.tv_fresh_max, "field 'tvFreshMax'");
    target.pbbar = finder.castView(finder.findRequiredView(source, R.id.pbbar, "field 'pbbar'"), R.id.pbbar, "field 'pbbar'");
    target.rlTotalInvs = finder.castView(finder.findRequiredView(source, R.id.ll_x, "field 'rlTotalInvs'"), R.id.ll_x, "field 'rlTotalInvs'");
    target.llFreshPro = finder.castView(finder.findRequiredView(source, R.id.ll_x1, "field 'llFreshPro'"), R.id.ll_x1, "field 'llFreshPro'");
    target.cv_two = finder.castView(finder.findRequiredView(source, R.id.cv_two, "field 'cv_two'"), R.id.cv_two, "field 'cv_two'");
    return unbinder;
  }

  /**
   * Overridable hook: a subclass binder can return its own FragmentUnbinder whose releaseFields
   * clears extra fields, while bind still assigns these.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends EarnVertical1_Test_Fragment> implements Unbinder {
    /**
     * Non-null until the first unbind; null marks the bindings as already cleared.
     */
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are released before the target is dropped, so releaseFields receives the live
      // fragment.
      releaseFields(target);
      target = null;
    }

    /**
     * Must stay in step with bind: every field assigned there is nulled here, so the fragment
     * keeps no references to views that are gone.
     */
    protected void releaseFields(T target) {
      target.percent = null;
      target.rl1 = null;
      target.more = null;
      target.safe = null;
      target.csv = null;
      target.atleast = null;
      target.term = null;
      target.all = null;
      target.left = null;
      target.type = null;
      target.time = null;
      target.payway = null;
      target.tvYishou = null;
      target.tvFreshMax = null;
      target.pbbar = null;
      target.rlTotalInvs = null;
      target.llFreshPro = null;
      target.cv_two = null;
    }
  }
}
