/*
 * Picks one of six coupon card holders from each item's class and status. getViewType adds GREYED
 * to the base type for a used or expired coupon, and OnCreateViewHolder maps the resulting code
 * back to a holder. Only the usable holders get the activity.
 */
package com.brarazo.android.investment.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brarazo.android.investment.bean.CardBean;
import com.brarazo.android.investment.viewholder.cardbjqViewHolderv1;
import com.brarazo.android.investment.viewholder.cardbjqViewHolderv2;
import com.brarazo.android.investment.viewholder.cardjxqViewHolderv1;
import com.brarazo.android.investment.viewholder.cardjxqViewHolderv2;
import com.brarazo.android.investment.viewholder.cardxjqViewHolderv1;
import com.brarazo.android.investment.viewholder.cardxjqViewHolderv2;

/**
 * Invitation rewards list: CardBean coupons. Used (2) or expired (3) coupons get the greyed card,
 * the others the usable card, which leaves for the product list when tapped.
 */
public class GiftCardAdapter extends RecyclerArrayAdapter<Object> {

    private static final int TYPE_CASH = 0;
    private static final int TYPE_INTEREST = 1;
    private static final int TYPE_CAPITAL = 2;
    /**
     * Added to the type of a used or expired coupon.
     */
    private static final int GREYED = 10;

    /**
     * Null when the adapter is built from a context that is not an Activity; it is passed to the
     * usable holders as it is.
     */
    private Activity activity;

    public GiftCardAdapter(Context context) {
        super(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public int getViewType(int position) {
        Object item = getItem(position);
        if (item instanceof CardBean.CouponInterestsBean) {
            // Interest coupons carry an int status and the others a string one, hence the two
            // separate checks.
            int status = ((CardBean.CouponInterestsBean) item).getCouponstatus();
            return TYPE_INTEREST + (status == 2 || status == 3 ? GREYED : 0);
        } else if (item instanceof CardBean.CouponCapitalBean) {
            return TYPE_CAPITAL + (isGreyed(((CardBean.CouponCapitalBean) item).getStatus()) ? GREYED : 0);
        }
        // Any other item is cast to CouponBean, so the list may hold only the three coupon
        // classes; another type throws ClassCastException.
        return TYPE_CASH + (isGreyed(((CardBean.CouponBean) item).getStatus()) ? GREYED : 0);
    }

    private static boolean isGreyed(String status) {
        // Comparing from the literal keeps a null status false, so such a coupon counts as usable.
        return "2".equals(status) || "3".equals(status);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // A capital coupon with status "3" has type 2 + 10 = 12 and gets cardbjqViewHolderv2; a
        // usable cash coupon has type 0 and is handled by default.
        switch (viewType) {
            case TYPE_INTEREST:
                return new cardjxqViewHolderv1(parent, activity);
            case TYPE_CAPITAL:
                return new cardbjqViewHolderv1(parent, activity);
            case TYPE_CASH + GREYED:
                return new cardxjqViewHolderv2(parent);
            case TYPE_INTEREST + GREYED:
                return new cardjxqViewHolderv2(parent);
            case TYPE_CAPITAL + GREYED:
                return new cardbjqViewHolderv2(parent);
            default:
                return new cardxjqViewHolderv1(parent, activity);
        }
    }
}
