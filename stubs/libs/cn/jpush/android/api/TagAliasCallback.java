// Service stand-in: replaces JPush's cn.jpush.android.api.TagAliasCallback (JPush Android SDK, not served by any registry).
package cn.jpush.android.api;

import java.util.Set;

/**
 * Answer to a JPushInterface.setAlias call: code 0 means success.
 */
public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
