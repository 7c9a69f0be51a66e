/*
 * Handles JPush broadcasts. Registration, custom-message and unrecognized actions are only logged,
 * and a received notification has its title, alert and extras logged. An opened notification is
 * routed to a screen: its extras JSON is parsed, the target activity class name is read from the
 * heheda field and a page URL from the url field. The target is then chosen from the static
 * BaseApplication flags loggedIn, mainScreenOpen and realNameVerified. Every launch goes through
 * the application context from AppUtils.getAppContext().
 */
package com.brarazo.android.investment.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.brarazo.android.investment.activity.function.StaticWebPageActivity;
import com.brarazo.android.investment.activity.function.WebViewActivity;
import com.brarazo.android.investment.activity.guide.WelcomeActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.LogUtils;

import org.json.JSONObject;

/**JPush 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private NotificationManager notificationManager;
	/**
	 * Holds the parsed extras of the opened notification; it is set at the top of
	 * handleNotificationOpened and read again further down the same method.
	 */
	private JSONObject extrasJson = null;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (null == notificationManager) {
			notificationManager = (NotificationManager) AppUtils.getAppContext()
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		String msg;
		// The two notification branches return early, so only the registration, custom-message and
		// unhandled cases reach the shared log line at the end.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			msg = "JPush用户注册成功";
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			msg = "接受到推送下来的自定义消息";
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			LogUtils.d("MyReceiver", "接受到推送下来的通知");
            logExtras(bundle);
			return;
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			LogUtils.d("MyReceiver", "用户点击打开了通知");
            handleNotificationOpened(bundle);
			return;
		} else {
			msg = "Unhandled intent - " + intent.getAction();
		}
		LogUtils.d("MyReceiver", msg);
	}
	// 打印通知的标题、内容和附加数据
    private void logExtras(Bundle bundle) {
		LogUtils.d("MyReceiver", "title :"+ bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
		LogUtils.d("MyReceiver", "message :" +bundle.getString(JPushInterface.EXTRA_ALERT));
        LogUtils.d("MyReceiver", "extras :" + bundle.getString(JPushInterface.EXTRA_EXTRA));
    }
    private void handleNotificationOpened(Bundle bundle) {
    	// Null or malformed extras make the JSONObject constructor throw, and the catch below logs
    	// and returns before any screen is opened.
    	String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
    	String activityPath=null;
        try {
            extrasJson = new JSONObject(extras);
            // optString returns an empty string rather than null when heheda or url is absent, so
            // activityPath is non-null once parsing succeeds.
            activityPath=extrasJson.optString("heheda");
            
            
            String url = extrasJson.optString("url");
            // 下面会带着url打开指定页面时，这里不再先开静态页，一次点击只开一个页面
            boolean opensBelow = (BaseApplication.loggedIn && BaseApplication.mainScreenOpen && !activityPath.equals(""))
                    || StaticWebPageActivity.class.getName().equals(activityPath) || WebViewActivity.class.getName().equals(activityPath);
            // The static page opens here only when url is non-empty and no later branch will open
            // a page with it. For example, a payload whose heheda is the WebViewActivity class
            // name makes opensBelow true, so nothing opens here.
            if(url != null && !url.equals("") && !opensBelow){
            	Intent pageIntent = new Intent(AppUtils.getAppContext(), StaticWebPageActivity.class);
            	pageIntent.putExtra("url", url);
            	// NEW_TASK is required because the start goes through the application context
            	// rather than an Activity.
            	pageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	AppUtils.getAppContext().startActivity(pageIntent);
            }
            
            LogUtils.d("yo", activityPath);
        } catch (Exception e) {
        	LogUtils.d("yo", "Unexpected: extras is not a valid json"+e);
            return;
        }
        //已登录
		if(BaseApplication.loggedIn && BaseApplication.mainScreenOpen){
			LogUtils.d("yo", "当前已经打开APP并且已登录");
			
			try {
				if (extrasJson != null) {
					Intent intent = new Intent(AppUtils.getAppContext(), Class.forName(activityPath));
					intent.putExtra("url", extrasJson.optString("url")); // the web pages below all read it
					if("com.brarazo.android.investment.activity.function.StaticWebPageActivity".equals(activityPath)){
						intent.putExtra("url", extrasJson.optString("url"));
						LogUtils.d("yo", extrasJson.optString("url"));
					}else if("com.brarazo.android.investment.activity.function.WebViewActivity".equals(activityPath)){
						intent.putExtra("url", extrasJson.optString("url"));
						LogUtils.d("yo", extrasJson.optString("url"));
					}else if("com.brarazo.android.investment.activity.index.NoticeActivty".equals(activityPath)){
					}else if("com.brarazo.android.investment.activity.trade.DealRecordActivity".equals(activityPath)){
						
						// DealRecordActivity also receives the payload's key field under the extra
						// name key.
						intent.putExtra("key", extrasJson.optString("key"));
						LogUtils.d("yo", extrasJson.optString("key"));
					}
					
					
					
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					AppUtils.getAppContext().startActivity(intent);
				}else{
					LogUtils.d("yo", "为空");
				}
			} catch (Exception e) {
				LogUtils.d("yo", "妈啊，没有"+e);
			}
		}else{
			LogUtils.d("yo", "未打开APP，或已打开APP但未登录");
			// If the user is not logged in but realNameVerified and mainScreenOpen are both set,
			// only the two web page classes are opened directly with the url; any other heheda
			// value opens nothing.
			if(BaseApplication.realNameVerified && BaseApplication.mainScreenOpen){
				
				if("com.brarazo.android.investment.activity.function.StaticWebPageActivity".equals(activityPath)){
					Intent intent = new Intent(AppUtils.getAppContext(), StaticWebPageActivity.class);
					intent.putExtra("url", extrasJson.optString("url"));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					AppUtils.getAppContext().startActivity(intent);
				}else if("com.brarazo.android.investment.activity.function.WebViewActivity".equals(activityPath)){
					Intent intent = new Intent(AppUtils.getAppContext(), WebViewActivity.class);
					intent.putExtra("url", extrasJson.optString("url"));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					AppUtils.getAppContext().startActivity(intent);
				}
				
			}else{
				
				// In every other case the welcome screen is launched. The URL goes as url1 when
				// heheda names StaticWebPageActivity, as url2 when it names WebViewActivity, and
				// is omitted for any other value.
				Intent intent = new Intent(AppUtils.getAppContext(), WelcomeActivity.class);
				try {
					if (extrasJson != null) {
						if("com.brarazo.android.investment.activity.function.StaticWebPageActivity".equals(activityPath)){
							intent.putExtra("url1", extrasJson.optString("url"));
							LogUtils.d("yo", "lilo:1");
						}else if("com.brarazo.android.investment.activity.function.WebViewActivity".equals(activityPath)){
							intent.putExtra("url2", extrasJson.optString("url"));
							LogUtils.d("yo", "lilo:2");
						}
					}else{
						LogUtils.d("yo", "为空");
					}
				} catch (Exception e) {
					LogUtils.d("yo", "妈啊，没有"+e);
				}
				 		
				
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AppUtils.getAppContext().startActivity(intent);
			}
			
		}
	}



}
