/*
 * Moves a user's money and coupons through AccountSupport so tests can reach coupon states without
 * driving the pay screens. fund must run before buy or useTrial, because it sets PAY_PWD as the
 * trade password those calls then send. Amounts come in whole yuan and are multiplied by 100
 * before AccountSupport sees them. coupon reads the stub server's state to pick a coupon, and
 * tabList reaches into MyCardActivity's fragments for one tab's RecyclerView.
 */
package com.brarazo.android.investment.coupons;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.user.MyCardActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import stubapi.ApiServer;
import stubapi.State;

/**
 * Helpers for the coupon, VIP and invitation tests: money put in through the endpoints the pay screens
 * call (trade password, bank card, recharge, purchase), with AccountSupport's steps.
 */
final class CouponsSupport {

    static final String PAY_PWD = "246810";

    private CouponsSupport() {
    }

    /** Sets the trade password, binds a card and recharges the given yuan. */
    static void fund(ApiServer api, String phone, long yuan) {
        AccountSupport.setTradePassword(api, phone, PAY_PWD);
        AccountSupport.bindCard(api, phone);
        // Example: fund(api, phone, 6100) recharges 610000, the yuan times 100.
        AccountSupport.recharge(api, phone, yuan * 100);
    }

    /** Buys the product with the paid yuan, using the coupon when not null. */
    static void buy(ApiServer api, String phone, String proId, long yuan, State.Coupon coupon) {
        // A null coupon sends empty strings for both the coupon id and its kind, which is how a
        // purchase without a coupon is sent.
        AccountSupport.invest(api, phone, proId, yuan * 100, PAY_PWD, coupon == null ? "" : coupon.id,
                coupon == null ? "" : String.valueOf(coupon.kind));
    }

    /** Invests the 6666 trial money. */
    static void useTrial(ApiServer api, String phone) {
        AccountSupport.useTrial(api, phone, PAY_PWD);
    }

    /** The user's coupon of the kind (1 cash, 2 rate, 3 capital) with the note's start. */
    static State.Coupon coupon(ApiServer api, String phone, int kind) {
        // Returns the first coupon of that kind in couponsOf order; when there is none it throws
        // AssertionError, so a missing gift fails here rather than inside buy.
        for (State.Coupon c : api.state().couponsOf(api.state().user(phone).id)) {
            if (c.kind == kind) {
                return c;
            }
        }
        throw new AssertionError("no coupon of kind " + kind);
    }

    /** The list of a MyCardActivity tab (tag 未使用, 已使用 or 已失效). */
    static RecyclerView tabList(MyCardActivity cards, String tag) {
        Fragment f = cards.getSupportFragmentManager().findFragmentByTag(tag);
        // Assumes the tab's fragment is already added and its root view is an EasyRecyclerView;
        // otherwise f is null or the cast fails.
        return ((EasyRecyclerView) f.getView()).getRecyclerView();
    }
}
