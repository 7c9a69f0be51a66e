/*
 * Holds one versions record nested under a versions field. The record carries text fields such as
 * content, downloadUrl, status, type and versionsName, int fields id, isMust, operator,
 * userAdminId and versionOrder, and two long times. It is a plain holder: getters return exactly
 * what setters stored, with no checks or conversions. It is not Parcelable, so passing it between
 * components needs another route.
 */
package com.brarazo.android.investment.bean;

public class update_bean {


    /**
     * Null until setVersions runs, so calling getVersions().getX() on a bean that was never filled
     * throws NullPointerException.
     */
    private VersionsBean versions;

    public VersionsBean getVersions() {
        return versions;
    }

    public void setVersions(VersionsBean versions) {
        this.versions = versions;
    }

    public static class VersionsBean {

        private String content;
        private String downloadUrl;
        private int id;
        /**
         * insertTime and operateTime are long, so values above 2147483647 fit here but would not
         * fit the int fields.
         */
        private long insertTime;
        /**
         * No range check is applied, so any integer is kept exactly as given.
         */
        private int isMust;
        private long operateTime;
        private int operator;
        private String status;
        private String type;
        private int userAdminId;
        /**
         * versionOrder is an int kept apart from the versionsName string; nothing here relates the
         * two.
         */
        private int versionOrder;
        private String versionsName;

        public String getContent() {
            return content;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getId() {
            return id;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public int getIsMust() {
            return isMust;
        }

        public long getOperateTime() {
            return operateTime;
        }

        public int getOperator() {
            return operator;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public int getUserAdminId() {
            return userAdminId;
        }

        public int getVersionOrder() {
            return versionOrder;
        }

        public String getVersionsName() {
            return versionsName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public void setIsMust(int isMust) {
            this.isMust = isMust;
        }

        public void setOperateTime(long operateTime) {
            this.operateTime = operateTime;
        }

        public void setOperator(int operator) {
            this.operator = operator;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserAdminId(int userAdminId) {
            this.userAdminId = userAdminId;
        }

        public void setVersionOrder(int versionOrder) {
            this.versionOrder = versionOrder;
        }

        public void setVersionsName(String versionsName) {
            this.versionsName = versionsName;
        }
    }
}
