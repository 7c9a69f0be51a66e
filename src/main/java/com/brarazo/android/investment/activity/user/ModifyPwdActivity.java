/*
 * Screen where the signed-in user changes the password, using three inputs (old, new, repeated)
 * and a submit button. onCreate reads username and authorization from preferences. It also
 * attaches a length watcher to each input, so the button is enabled only while all three hold 6 to
 * 16 characters. onClick checks that the new and repeated passwords match, locks the button, shows
 * a non-cancellable progress dialog and posts the change. The callback either logs the user out
 * and sends them to the main and login screens, or re-enables the button and shows the server's
 * message.
 */
package com.brarazo.android.investment.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.MsgBean;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.view.LoadDialog;
import com.brarazo.android.investment.view.NavigationBar;

import java.util.HashMap;

/**
 * 修改密码
 */

public class ModifyPwdActivity extends BaseActivity{

    //修改密码
    @BindView(R.id.old_pwd) EditText oldPwd;
    @BindView(R.id.new_pwd) EditText newPwd;
    @BindView(R.id.affirm_pwd) EditText affirmPwd;
    @BindView(R.id.modification_complete_btn) TextView modificationCompleteBtn;
    @BindView(R.id.navigationBar) NavigationBar navigationBar;
    /**
     * Read once in onCreate from the "qms" preferences and passed unchanged to updatePassword.
     */
    private String username;
    private String authorization;
    LoadDialog loadDialog;

    @OnClick({R.id.modification_complete_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modification_complete_btn:
                //提交修改密码
                if (newPwd.getText().toString().equals(affirmPwd.getText().toString())){
                    // Disabled before the request so another tap can't post a second change while
                    // this one is pending; onFinished and the error branch turn it back on.
                    modificationCompleteBtn.setEnabled(false);
                    loadDialog.show();
                    // The repeated password is sent as the new one; it equals newPwd here because
                    // of the check above.
                    updatePassword(username,oldPwd.getText().toString(),affirmPwd.getText().toString(),authorization);
                }else{
                    ToastUtils.show("两次密码输入不一致");
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modification_activity);
        ButterKnife.bind(this);
        username = PrefsUtils.getString("qms", "username");
        authorization = PrefsUtils.getString("qms", "authorization");
        loadDialog = new LoadDialog(this).build();
        loadDialog.setCancelable(false);
        //三个密码长度均在6-16位时才可提交
        oldPwd.addTextChangedListener(new PwdLengthWatcher());
        newPwd.addTextChangedListener(new PwdLengthWatcher());
        affirmPwd.addTextChangedListener(new PwdLengthWatcher());

        navigationBar.setLeftClickFinish(this);
    }



    /**
     * 密码输入长度监听
     */
    class PwdLengthWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: old 8, new 5 and repeat 5 characters disables the button; bringing new and
            // repeat up to 6 enables it. Lengths count UTF-16 characters.
            if (oldPwd.length() < 6 || oldPwd.length() > 16 || newPwd.length() < 6 || newPwd.length() > 16 || affirmPwd.length() < 6 || affirmPwd.length() > 16) {
                modificationCompleteBtn.setEnabled(false);
            }else {
                modificationCompleteBtn.setEnabled(true);
            }
        }
    }



    //修改密码
    private void updatePassword(String username,String oldpwd, String newpwd, String authorization){
        HashMap<String, Object> params = new HashMap<>();
        params.put("username",username);
        params.put("authorization",authorization);
        params.put("oldPwd",oldpwd);
        params.put("newPwd",newpwd);
        String parameterstr = AppUtils.mapToString(params);
        HttpClient.getInstance().postParameters("/User/updatePwd", parameterstr, new HttpClient.ResultCallback() {
            @Override
            public void onFinished() {
                loadDialog.dismiss();
                modificationCompleteBtn.setEnabled(true);
            }

            @Override
            public void onResult(String result) {
                loadDialog.dismiss();
                MsgBean data = JsonUtils.fromJson(result, MsgBean.class);
                // Only an end value of exactly "ok" counts as success; anything else, including a
                // differently cased value, takes the error branch.
                if("ok".equals(data.getEnd())){
                    // Clears the app-wide logged-in flag before leaving, so screens opened next
                    // see the user as logged out.
                    BaseApplication.loggedIn = false;
                    ToastUtils.show(data.getMessage());
                    Intent main = new Intent(ModifyPwdActivity.this,MainActivity.class);
                    startActivity(main);
                    // Main is started first and login on top of it, so finishing login leaves the
                    // user on the main screen.
                    Intent i = new Intent(ModifyPwdActivity.this, LoginActivity.class);
                    startActivity(i);
                    finish();
                }else{
                    modificationCompleteBtn.setEnabled(true);
                    ToastUtils.show(data.getMessage());
                }

            }
        });
    }
}
