package com.brarazo.android.investment.utils;

/**
 * EventBus payload. Text events carry a message (what happened) and a content (e.g. the phone
 * number an SMS code was sent to); code events carry only a number (10000 = collection changed,
 * which makes CollectionActivity reload).
 */
public class MessageEvent {

    private String message;
    private String content;
    private int code;

    public MessageEvent(String message, String content) {
        this.message = message;
        this.content = content;
    }

    public MessageEvent(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }

    public int getCode() {
        return code;
    }
}
