/*
 * Wraps the list of BankBean records the server returns and exposes the list as held.
 */
package com.brarazo.android.investment.bean;

import java.util.List;

/**
 * Reply of /Views/getBankList: the banks a card can be bound to.
 */
public class BankListBean {

    private List<BankBean> banks;

    public List<BankBean> getBanks() {
        return banks;
    }
}
