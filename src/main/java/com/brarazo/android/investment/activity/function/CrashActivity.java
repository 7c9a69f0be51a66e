/*
 * Shows a crash message built from the "exception" intent extra; the close button and back press
 * both just finish the activity.
 */
package com.brarazo.android.investment.activity.function;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarazo.android.investment.R;

public class CrashActivity extends AppCompatActivity {
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.crash);
		final ImageView close=(ImageView)findViewById(R.id.close);
		final TextView text=(TextView)findViewById(R.id.text);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// If the exception text contains "jiagu" a fixed message replaces it; otherwise a generic
		// crash notice is shown followed by the exception text.
		text.setText(getIntent().getStringExtra("exception").contains("jiagu")?"应用相关加固部分出现了崩溃，希望您可以在360以外的平台重新下载本应用来使用":"应用不小心发生了崩溃\n快通知程序员修复啦~\n"+getIntent().getStringExtra("exception"));
	}
}
