/*
 * Carries a list of user messages, each a UserOwnMessage that can be flattened into an Android
 * Parcel and rebuilt from one. writeToParcel and the Parcel constructor work as a pair: values go
 * out and come back in one fixed sequence. The CREATOR field is what the platform calls to run
 * that constructor when unparcelling.
 */
package com.brarazo.android.investment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserOwnMessagesBean {

    /**
     * Null until setUserMessages is called; the getter returns the same list reference it was
     * given.
     */
    private List<UserOwnMessage> userMessages;

    public List<UserOwnMessage> getUserMessages() {
        return userMessages;
    }

    public void setUserMessages(List<UserOwnMessage> userMessages) {
        this.userMessages = userMessages;
    }



    public static class UserOwnMessage implements Parcelable{

        private Long id;
        private Long userId;
        private String title;
        private String description;
        private String content;
        private String status;
        private Long insertTime;

        /**
         * No-argument constructor so a message can be built empty and filled through the setters.
         */
        public UserOwnMessage() {
        }

        /**
         * Reads in the sequence writeToParcel wrote. There, insertTime comes before status, unlike
         * the field declarations, so it must come first here too. Because readLong returns a
         * primitive, the three Long fields come back boxed and non-null after a round trip.
         */
        protected UserOwnMessage(Parcel in) {
            id = in.readLong();
            userId = in.readLong();
            title = in.readString();
            description = in.readString();
            content = in.readString();
            insertTime = in.readLong();
            status = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeLong takes a primitive, so id, userId and insertTime must be set before
            // parcelling, because a null Long is auto-unboxed and throws NullPointerException. The
            // string fields may be null, since writeString accepts null and readString gives it
            // back.
            dest.writeLong(id);
            dest.writeLong(userId);
            dest.writeString(title);
            dest.writeString(description);
            dest.writeString(content);
            dest.writeLong(insertTime);
            dest.writeString(status);
        }

        public static final Creator<UserOwnMessage> CREATOR = new Creator<UserOwnMessage>() {
            @Override
            public UserOwnMessage createFromParcel(Parcel in) {
                return new UserOwnMessage(in);
            }

            @Override
            public UserOwnMessage[] newArray(int size) {
                return new UserOwnMessage[size];
            }
        };

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(Long insertTime) {
            this.insertTime = insertTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

    }


}
