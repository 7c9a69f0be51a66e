/*
 * Wires the views of an OrderDetailActivity to its fields once its layout exists. bind looks up
 * each required view id through the Finder, casts it to the field's declared type, stores it on
 * the target, and routes exit-button clicks to the target's onClick. It returns a ViewUnbinder
 * holding the target and the exit view, so unbind can later detach that click listener and null
 * every bound field. bind must run after the views are in place, and unbind works once per bind.
 */
package com.brarazo.android.investment.activity.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;

/**
 * The fields are written directly from this class, so every bound field in the activity must stay
 * non-private; T lets the same binder serve a subclass of the activity.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, and the quoted text is only used in that error
   * message, so a layout missing any of these ids makes bind fail partway, with the earlier fields
   * already set.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.order_exit_btn, "field 'orderExitBtn' and method 'onClick'");
    target.orderExitBtn = finder.castView(view, R.id.order_exit_btn, "field 'orderExitBtn'");
    // The exit view is kept on the unbinder so unbindViews can still remove its listener after
    // target.orderExitBtn has been nulled.
    unbinder.exitView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending in the same frame, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView checks the found view against the field's type and throws, naming the field, if the
    // layout holds a different kind of view at that id.
    target.orderName = finder.castView(finder.findRequiredView(source, R.id.order_name, "field 'orderName'"), R.id.order_name, "field 'orderName'");
    target.orderPhone = finder.castView(finder.findRequiredView(source, R.id.order_phone, "field 'orderPhone'"), R.id.order_phone, "field 'orderPhone'");
    target.orderDetails = finder.castView(finder.findRequiredView(source, R.id.order_details, "field 'orderDetails'"), R.id.order_details, "field 'orderDetails'");
    target.shippingAddressLayout = finder.castView(finder.findRequiredView(source, R.id.shipping_address_layout, "field 'shippingAddressLayout'"), R.id.shipping_address_layout, "field 'shippingAddressLayout'");
    target.orderNumber = finder.castView(finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'"), R.id.order_number, "field 'orderNumber'");
    target.orderState = finder.castView(finder.findRequiredView(source, R.id.order_state, "field 'orderState'"), R.id.order_state, "field 'orderState'");
    target.orderTime = finder.castView(finder.findRequiredView(source, R.id.order_time, "field 'orderTime'"), R.id.order_time, "field 'orderTime'");
    target.infoImg = finder.castView(finder.findRequiredView(source, R.id.info_img, "field 'infoImg'"), R.id.info_img, "field 'infoImg'");
    target.orderExpressage = finder.castView(finder.findRequiredView(source, R.id.order_expressage, "field 'orderExpressage'"), R.id.order_expressage, "field 'orderExpressage'");
    target.trackingNumber = finder.castView(finder.findRequiredView(source, R.id.tracking_number, "field 'trackingNumber'"), R.id.tracking_number, "field 'trackingNumber'");
    target.orderDetailImg = finder.castView(finder.findRequiredView(source, R.id.order_detail_img, "field 'orderDetailImg'"), R.id.order_detail_img, "field 'orderDetailImg'");
    target.orderDetailTitle = finder.castView(finder.findRequiredView(source, R.id.order_detail_title, "field 'orderDetailTitle'"), R.id.order_detail_title, "field 'orderDetailTitle'");
    target.orderDetailContent = finder.castView(finder.findRequiredView(source, R.id.order_detail_content, "field 'orderDetailContent'"), R.id.order_detail_content, "field 'orderDetailContent'");
    target.orderDetailLayout = finder.castView(finder.findRequiredView(source, R.id.order_detail_layout, "field 'orderDetailLayout'"), R.id.order_detail_layout, "field 'orderDetailLayout'");
    target.orderInvestment = finder.castView(finder.findRequiredView(source, R.id.order_investment, "field 'orderInvestment'"), R.id.order_investment, "field 'orderInvestment'");
    target.orderDeadline = finder.castView(finder.findRequiredView(source, R.id.order_deadline, "field 'orderDeadline'"), R.id.order_deadline, "field 'orderDeadline'");
    target.orderEarningMode = finder.castView(finder.findRequiredView(source, R.id.order_earning_mode, "field 'orderEarningMode'"), R.id.order_earning_mode, "field 'orderEarningMode'");
    target.orderDueDate = finder.castView(finder.findRequiredView(source, R.id.order_due_date, "field 'orderDueDate'"), R.id.order_due_date, "field 'orderDueDate'");
    return unbinder;
  }

  /**
   * Called before any field is set, so the unbinder exists for the whole bind; being protected, it
   * can be overridden to return an unbinder subclass that clears more.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the only link back to the activity; a null target marks bindings already cleared.
   */
  protected static class ViewUnbinder<T extends OrderDetailActivity> implements Unbinder {
    private T target;

    View exitView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Being final, the null check and the clearing of target always wrap unbindViews; a second
     * call throws instead of touching fields a second time.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      // Removing the listener drops the anonymous class's reference to the activity held by the
      // view.
      exitView.setOnClickListener(null);
      target.orderExitBtn = null;
      target.orderName = null;
      target.orderPhone = null;
      target.orderDetails = null;
      target.shippingAddressLayout = null;
      target.orderNumber = null;
      target.orderState = null;
      target.orderTime = null;
      target.infoImg = null;
      target.orderExpressage = null;
      target.trackingNumber = null;
      target.orderDetailImg = null;
      target.orderDetailTitle = null;
      target.orderDetailContent = null;
      target.orderDetailLayout = null;
      target.orderInvestment = null;
      target.orderDeadline = null;
      target.orderEarningMode = null;
      target.orderDueDate = null;
    }
  }
}
