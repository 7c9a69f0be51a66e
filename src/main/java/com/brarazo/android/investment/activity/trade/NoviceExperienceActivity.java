/*
 * Screen for a novice trial investment that shows today's and the next two days' dates, each with
 * a year, plus a buy button. onCreate reads the stored username and authorization and wires up the
 * button. If no pay password is stored, onClick sends the user to set one, asking for storage
 * permissions first when needed; otherwise it builds and shows the password dialog. Confirming the
 * dialog compares a digest of the entered password with the stored value, then posts to
 * /pay/freshpro and opens PaySuccessActivity when the response code is "success". The dialog dims
 * the activity window, and its dismiss listener restores it.
 */
package com.brarazo.android.investment.activity.trade;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.activity.user.SetTradePwdActivity;
import com.brarazo.android.investment.bean.PAY_INFO;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.view.LoadDialog;
import com.brarazo.android.investment.view.NavigationBar;
import com.brarazo.android.investment.view.PswInputView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 新手体验页面
 */

public class NoviceExperienceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Replaced by a newly built dialog each time the buy button opens payment.
     */
    private AlertDialog payDialog;
    private PswInputView pswInputView;
    //输入的支付密码
    private String payPassword;
    /**
     * Created once in onCreate and not cancellable. It is shown while the pay request is in
     * flight.
     */
    LoadDialog payingDialog;
    private String username,authorization;
    //三个时间段
    TextView dayOneView,dayTwoView,dayThreeView;
    //三个年
    TextView dayOneYearView,dayTwoYearView,dayThreeYearView;
     private TextView positiveButton;
     Button payButton;
    /**
     * Checked before opening the trade-password setup. Request code 10005 links this request to
     * the permission callbacks at the bottom.
     */
    String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Builds the dialog and dims the window to 0.5 straight away, so callers must show it next, as
     * onClick does. Touching outside the dialog does not close it.
     */
    private void createPayDialog() {
        payDialog = new AlertDialog.Builder(this).create();
        Window win = payDialog.getWindow();
        win.setGravity(Gravity.CENTER);
        win.setBackgroundDrawableResource(R.color.trans);
        payDialog.setCanceledOnTouchOutside(false);
        View dialogView = AppUtils.inflateView(R.layout.showpay_dialog);
        payDialog.setView(dialogView);
        pswInputView = (PswInputView) dialogView.findViewById(R.id.dialog_pwd_edit);
        pswInputView.setCursorVisible(false);
        final TextView errorText = (TextView) dialogView.findViewById(R.id.dialog_error_text);
        errorText.setVisibility(View.INVISIBLE);
        positiveButton = (TextView) dialogView.findViewById(R.id.positiveButton);
        // The confirm button follows the input state: onIncomplete disables it and onComplete
        // enables it, storing the entered password.
        pswInputView.setInputCallBack(new PswInputView.InputCallback() {
            @Override
            public void onIncomplete() {
                positiveButton.setEnabled(false);
            }

            @Override
            public void onComplete(String psw) {
                payPassword = psw;
                positiveButton.setEnabled(true);
            }
        });
        ImageView closePayDialog = (ImageView) dialogView.findViewById(R.id.close_dialog_img);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entered password is checked locally first, by comparing its digest with
                // "paypwd" stored under "qms". Only a match sends the request; a mismatch plays
                // the shake animation on the error text instead.
                if (AppUtils.payPwdDigest(payPassword).equals(PrefsUtils.getString("qms", "paypwd"))) {
                    payingDialog.show();
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("username", username);
                    params.put("authorization", authorization);
                    params.put("payPwd", payPassword);
                    // The parameters are serialized by mapToString. The loading dialog is
                    // dismissed first in onResult, so every response clears it.
                    HttpClient.getInstance().postParameters("/pay/freshpro", AppUtils.mapToString(params), new HttpClient.ResultCallback() {
                        @Override
                        public void onResult(String resp) {
                            payingDialog.dismiss();
                            PAY_INFO pay_info = JsonUtils.fromJson(resp, PAY_INFO.class);
                            // With "success" on the left, a null code goes to the else branch and
                            // only shows the message.
                            if ("success".equals(pay_info.getCode())) {
                                Intent intent = new Intent(NoviceExperienceActivity.this, PaySuccessActivity.class);
                                // Passes label "2" and the parsed result on, then finishes this
                                // screen so Back does not return to it.
                                intent.putExtra("label", "2");
                                intent.putExtra("result", pay_info);
                                startActivity(intent);
                                finish();
                                ToastUtils.show(pay_info.getMsg());
                                payDialog.dismiss();
                            } else {
                                ToastUtils.show(pay_info.getMsg());
                            }
                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                } else {
                    errorText.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(NoviceExperienceActivity.this, R.anim.text_shake_anim);
                    errorText.startAnimation(animation);
                    errorText.setVisibility(View.INVISIBLE);
                }
            }
        });
        closePayDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPayDialog();
            }
        });
        // Restores full opacity however the dialog closes: the close icon, a successful payment,
        // or a system dismissal.
        payDialog.setOnDismissListener(new NoviceDismissListener());
       setWindowAlpha(0.5f);
    }

    public void dismissPayDialog() {
        if ((payDialog != null) && (payDialog.isShowing())) {
            payDialog.dismiss();
        }
    }

    //隐藏时，立即取消遮罩
    class NoviceDismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            setWindowAlpha(1.0f);
        }
    }
    /**
     * The alpha applies to the whole activity window. 0.5 dims it behind the dialog and 1.0
     * restores it.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    @Override
    public void onBackPressed() {
        // Back always finishes this screen directly.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //立即购买已投资的按钮事件
            case R.id.macard_detail_btn:
                // An empty stored pay password is taken to mean none is set, so the user is sent
                // to set one instead of paying.
                if(PrefsUtils.getString("qms","paypwd").equals("")){
                    ToastUtils.show("请先设置支付密码");
                    if(EasyPermissions.hasPermissions(this,permissions)){
                        startActivity(new Intent(this,SetTradePwdActivity.class));
                    }else{
                        EasyPermissions.requestPermissions(this, "需要提供访问文件的权限来获取图形验证码", 10005, permissions);
                    }
                }else{
                    createPayDialog();
                    payDialog.show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_experience);
        payingDialog = new LoadDialog(this).build();
        payingDialog.setCancelable(false);
        payingDialog.setMessage("支付中....");
        this.username = PrefsUtils.getString("qms", "username");
        authorization = PrefsUtils.getString("qms", "authorization");
        dayOneView = (TextView)findViewById(R.id.time1);
        dayOneYearView = (TextView)findViewById(R.id.time1_1);
        dayTwoView = (TextView)findViewById(R.id.time2);
        dayTwoYearView = (TextView)findViewById(R.id.time2_2);
        dayThreeView = (TextView)findViewById(R.id.time3);
        dayThreeYearView = (TextView)findViewById(R.id.time3_3);
        payButton = (Button)findViewById(R.id.macard_detail_btn);
        payButton.setOnClickListener(this);
        NavigationBar navigationBar = (NavigationBar)findViewById(R.id.navigationBar);
        navigationBar.setLeftClickFinish(this);
        //今天起的三个日期
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dayViewFormat = new SimpleDateFormat("MM.dd");
        dayOneView.setText(dayViewFormat.format(calendar.getTimeInMillis()));
        dayTwoView.setText(dayViewFormat.format((calendar.getTimeInMillis()+1000*60*60*24)));
        dayThreeView.setText(dayViewFormat.format((calendar.getTimeInMillis()+1000*60*60*24+1000*60*60*24)));
        dayOneYearView.setText(calendar.get(Calendar.YEAR)+"年");
        dayTwoYearView.setText(calendar.get(Calendar.YEAR)+"年");
        dayThreeYearView.setText(calendar.get(Calendar.YEAR)+"年");
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 10005)
            ToastUtils.show("需要权限来获取图形验证码");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == 10005) {
            startActivity(new Intent(NoviceExperienceActivity.this,SetTradePwdActivity.class));
        }
    }
}
