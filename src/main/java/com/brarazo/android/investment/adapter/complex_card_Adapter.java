/*
 * Picks a card-list row holder from two inputs: the item's class and the mode fixed at
 * construction. getViewType folds the coupon classes into four row kinds, and OnCreateViewHolder
 * turns each kind into a holder from one of three tables: mode 4, mode 1, and everything else.
 * Only the mode 1 coupon holders get the activity, and only the trial holder of the last table
 * gets the mode.
 */
package com.brarazo.android.investment.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brarazo.android.investment.bean.CardBean;
import com.brarazo.android.investment.bean.user;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.viewholder.cardbjqViewHolderv1;
import com.brarazo.android.investment.viewholder.cardbjqViewHolderv2;
import com.brarazo.android.investment.viewholder.cardjxqViewHolderv1;
import com.brarazo.android.investment.viewholder.cardjxqViewHolderv2;
import com.brarazo.android.investment.viewholder.cardxjqViewHolderv1;
import com.brarazo.android.investment.viewholder.cardxjqViewHolderv2;
import com.brarazo.android.investment.viewholder.cardxstyqViewHolderv1;
import com.brarazo.android.investment.viewholder.cardxstyqViewHolderv2;
import com.brarazo.android.investment.viewholder.earn_cardbjqViewHolderv1;
import com.brarazo.android.investment.viewholder.earn_cardjxqViewHolderv1;
import com.brarazo.android.investment.viewholder.earn_cardxjqViewHolderv1;

/**
 * Card (coupon) list. Mode 1 shows usable cards, 2 used cards, 3 expired cards (all CardBean
 * coupons plus an Integer item for the trial fund), 4 the cards selectable for a purchase (user
 * coupons). The row kind follows the item's class.
 */
public class complex_card_Adapter extends RecyclerArrayAdapter<Object> {

    /**
     * These are the row kinds from getViewType. TYPE_TRIAL (0) is also the fallback for any item
     * outside the six coupon classes.
     */
    private static final int TYPE_TRIAL = 0;
    private static final int TYPE_CASH = 1;
    private static final int TYPE_INTEREST = 2;
    private static final int TYPE_CAPITAL = 3;

    /**
     * Fixed once built. 4 selects the purchase-selection holders, 1 the usable-card holders, and
     * any other value the v2 holders.
     */
    private int mode;
    private Activity activity;

    public complex_card_Adapter(int mode, Activity activity) {
        super(AppUtils.getAppContext());
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public int getViewType(int position) {
        Object item = getItem(position);
        // A CardBean coupon and a user coupon of the same kind map to one type, so the same four
        // numbers serve both the card screens and mode 4.
        if (item instanceof CardBean.CouponBean || item instanceof user.CouponsBean) {
            return TYPE_CASH;
        } else if (item instanceof CardBean.CouponInterestsBean || item instanceof user.CouponInterestsBean) {
            return TYPE_INTEREST;
        } else if (item instanceof CardBean.CouponCapitalBean || item instanceof user.CouponCapitalBean) {
            return TYPE_CAPITAL;
        }
        // Anything else, including the Integer trial-fund item or a null item, becomes TYPE_TRIAL.
        return TYPE_TRIAL;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Mode 4 has no trial holder, so TYPE_TRIAL and TYPE_CASH both fall through to
        // earn_cardxjqViewHolderv1.
        if (mode == 4) {
            switch (viewType) {
                case TYPE_INTEREST:
                    return new earn_cardjxqViewHolderv1(parent);
                case TYPE_CAPITAL:
                    return new earn_cardbjqViewHolderv1(parent);
                default:
                    return new earn_cardxjqViewHolderv1(parent);
            }
        } else if (mode == 1) {
            // In mode 1 each coupon kind gets its holder along with the activity, and trial rows
            // get cardxstyqViewHolderv1 without it.
            switch (viewType) {
                case TYPE_CASH:
                    return new cardxjqViewHolderv1(parent, activity);
                case TYPE_INTEREST:
                    return new cardjxqViewHolderv1(parent, activity);
                case TYPE_CAPITAL:
                    return new cardbjqViewHolderv1(parent, activity);
                default:
                    return new cardxstyqViewHolderv1(parent);
            }
        } else {
            // Modes 2, 3 and any unlisted mode land here. Example: in mode 3 an Integer item gives
            // type 0, so the row becomes cardxstyqViewHolderv2(parent, 3); no other holder here
            // receives the mode.
            switch (viewType) {
                case TYPE_CASH:
                    return new cardxjqViewHolderv2(parent);
                case TYPE_INTEREST:
                    return new cardjxqViewHolderv2(parent);
                case TYPE_CAPITAL:
                    return new cardbjqViewHolderv2(parent);
                default:
                    return new cardxstyqViewHolderv2(parent, mode);
            }
        }
    }
}
