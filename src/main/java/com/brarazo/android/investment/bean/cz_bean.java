/*
 * Holds a result made of a code string, a trade number and one nested FundRecordBean. Neither
 * class does any validation or computation: every member is a field with a getter and setter, and
 * the nested record is stored by reference. deal_detail_bean.InfoBean carries many of the same
 * field names, but this record is not Parcelable, and it types several of those fields
 * differently.
 */
package com.brarazo.android.investment.bean;

public class cz_bean {

    private String code;
    /**
     * Null until setFundRecord is called, so callers must check it before reading the record's
     * fields.
     */
    private FundRecordBean fundRecord;
    private String tradeNo;

    public String getCode() {
        return code;
    }

    public FundRecordBean getFundRecord() {
        return fundRecord;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFundRecord(FundRecordBean fundRecord) {
        this.fundRecord = fundRecord;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public static class FundRecordBean {

        /**
         * The Object-typed fields accept values of any type, so a reader has to check the runtime
         * type before casting. These time fields are Object here, while deal_detail_bean.InfoBean
         * keeps the same names as primitive longs.
         */
        private Object accountTime;
        private Object atleastCashTime;
        private Object backTime;
        private String cashBank;
        private Object chargeTime;
        /**
         * flowId is a long here but a String in deal_detail_bean.InfoBean, so moving a value
         * between the two records needs an explicit conversion.
         */
        private long flowId;
        private String fromOrderId;
        private String id;
        private long insertTime;
        private Object invTime;
        /**
         * Primitive fields such as money, status, usersCost and usersId default to 0 when never
         * set, and that cannot be told apart from a real zero.
         */
        private long money;
        private String note;
        private String operateStatus;
        private Object operatedWay;
        private int status;
        private Object txRecordId;
        private String type;
        /**
         * usersCost is an int here, while the matching field in deal_detail_bean.InfoBean is a
         * long. Casting a value from there to here keeps only its low 32 bits, so 2147483648
         * becomes -2147483648.
         */
        private int usersCost;
        private int usersId;

        public Object getAccountTime() {
            return accountTime;
        }

        public Object getAtleastCashTime() {
            return atleastCashTime;
        }

        public Object getBackTime() {
            return backTime;
        }

        public String getCashBank() {
            return cashBank;
        }

        public Object getChargeTime() {
            return chargeTime;
        }

        public long getFlowId() {
            return flowId;
        }

        public String getFromOrderId() {
            return fromOrderId;
        }

        public String getId() {
            return id;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public Object getInvTime() {
            return invTime;
        }

        public long getMoney() {
            return money;
        }

        public String getNote() {
            return note;
        }

        public String getOperateStatus() {
            return operateStatus;
        }

        public Object getOperatedWay() {
            return operatedWay;
        }

        public int getStatus() {
            return status;
        }

        public Object getTxRecordId() {
            return txRecordId;
        }

        public String getType() {
            return type;
        }

        public int getUsersCost() {
            return usersCost;
        }

        public int getUsersId() {
            return usersId;
        }

        public void setAccountTime(Object accountTime) {
            this.accountTime = accountTime;
        }

        public void setAtleastCashTime(Object atleastCashTime) {
            this.atleastCashTime = atleastCashTime;
        }

        public void setBackTime(Object backTime) {
            this.backTime = backTime;
        }

        public void setCashBank(String cashBank) {
            this.cashBank = cashBank;
        }

        public void setChargeTime(Object chargeTime) {
            this.chargeTime = chargeTime;
        }

        public void setFlowId(long flowId) {
            this.flowId = flowId;
        }

        public void setFromOrderId(String fromOrderId) {
            this.fromOrderId = fromOrderId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public void setInvTime(Object invTime) {
            this.invTime = invTime;
        }

        public void setMoney(long money) {
            this.money = money;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setOperateStatus(String operateStatus) {
            this.operateStatus = operateStatus;
        }

        public void setOperatedWay(Object operatedWay) {
            this.operatedWay = operatedWay;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTxRecordId(Object txRecordId) {
            this.txRecordId = txRecordId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUsersCost(int usersCost) {
            this.usersCost = usersCost;
        }

        public void setUsersId(int usersId) {
            this.usersId = usersId;
        }
    }
}
