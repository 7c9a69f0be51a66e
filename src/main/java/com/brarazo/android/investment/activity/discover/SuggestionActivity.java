/*
 * Collects feedback text and, on submit, hands it to whatever mail app the user picks, with a
 * fixed subject; the app sends nothing itself.
 */
package com.brarazo.android.investment.activity.discover;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.view.NavigationBar;

/**
 * "意见反馈": the user writes feedback, which is handed to the system's mail composer.
 */
public class SuggestionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggestion);
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setNavigationTitle("意见反馈");
        navigationBar.setLeftClickFinish(this);
        final EditText suggestion = (EditText) findViewById(R.id.et_suggestion);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces or line breaks counts as empty and
                // gets the prompt instead.
                String text = suggestion.getText().toString().trim();
                if (text.equals("")) {
                    ToastUtils.show("请输入您的意见");
                    return;
                }
                // A bare mailto: URI with ACTION_SENDTO lets only mail apps answer; no recipient
                // is set, so the user fills it in.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // The chooser shows every time, even if the user has a default mail app.
                startActivity(Intent.createChooser(intent, "意见反馈"));
            }
        });
    }
}
