/*
 * Reads only the record id from the top-up reply. The id is kept as a string, and getCzRecord
 * returns null if the reply has no czRecord.
 */
package com.brarazo.android.investment.bean;

/**
 * Success reply of /pay/user/charge: the new top-up record, whose id is sent back (as czRecord)
 * with the SMS code to confirm the charge.
 */
public class getcode {

    private CzRecordBean czRecord;

    public CzRecordBean getCzRecord() {
        return czRecord;
    }

    public static class CzRecordBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
