/*
 * Builder-style wrapper around a Dialog using the view_alertdialog layout. build must be called
 * first: it inflates the layout, hides every part and creates the dialog, and the setters write
 * into the views it found. Each setter also raises a flag, and show turns those flags into
 * visibility just before displaying, so parts never set stay hidden. Setters return this for
 * chaining.
 */
package com.brarazo.android.investment.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarazo.android.investment.R;

public class AlertDialog {

	private Context context;
	private Dialog dialog;
	private LinearLayout contentLayout;
	private TextView titleView, messageView;
	private Button positiveButton, negativeButton;
	private ImageView lineView;
	private Display display;
	/**
	 * Record which parts a caller filled in; applyVisibility reads them when show runs.
	 */
	private boolean hasTitle = false, hasMessage = false, hasPositive = false,hasNegative =  false;

	public AlertDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	private void applyVisibility() {
		// With neither title nor message set, a default title text is shown so the dialog still
		// has a heading.
		if(hasTitle==false&&hasMessage==false){
			titleView.setText("提示");
			titleView.setVisibility(View.VISIBLE);
		}

		if (hasTitle) {
			titleView.setVisibility(View.VISIBLE);
		}
		if (hasMessage) {
			messageView.setVisibility(View.VISIBLE);
		}
		// Each button that was set becomes visible; the divider only when both were set.
		if (hasPositive) {
			positiveButton.setVisibility(View.VISIBLE);
		}
		if (hasNegative) {
			negativeButton.setVisibility(View.VISIBLE);
		}
		if (hasPositive&&hasNegative) {
			lineView.setVisibility(View.VISIBLE);
		}
	}

	public AlertDialog build() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_alertdialog, null);
		contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		titleView = (TextView) view.findViewById(R.id.txt_title);
		titleView.setVisibility(View.GONE);
		messageView = (TextView) view.findViewById(R.id.txt_msg);
		messageView.setVisibility(View.GONE);
		negativeButton = (Button) view.findViewById(R.id.btn_neg);
		negativeButton.setVisibility(View.GONE);
		positiveButton = (Button) view.findViewById(R.id.btn_pos);
		positiveButton.setVisibility(View.GONE);
		lineView = (ImageView) view.findViewById(R.id.img_line);
		lineView.setVisibility(View.GONE);
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		// The content width is 85% of the display width, 918 px on a 1080 px display, and the
		// height wraps the content.
		contentLayout.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public AlertDialog setTitle(String title) {
		hasTitle = true;
		// An empty string falls back to a default title text; the other setters do the same with
		// their own default texts.
		if ("".equals(title)) {
			titleView.setText("标题");
		} else {
			titleView.setText(title);
		}
		return this;
	}

	public AlertDialog setPositiveButton(String text,
			final View.OnClickListener listener) {
		hasPositive = true;
		if ("".equals(text)) {
			positiveButton.setText("确定");
		} else {
			positiveButton.setText(text);
		}
		// The caller's listener runs first and the dialog is dismissed afterwards, so a click
		// closes it once the listener returns; the negative button works the same way.
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public AlertDialog setMessage(String msg) {
		hasMessage = true;
		if ("".equals(msg)) {
			messageView.setText("内容");
		} else {
			messageView.setText(msg);
		}
		return this;
	}

	public AlertDialog setNegativeButton(String text,
			final View.OnClickListener listener) {
		hasNegative =  true;
		if ("".equals(text)) {
			negativeButton.setText("取消");
		} else {
			negativeButton.setText(text);
		}
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public void show() {
		// Visibility is applied here rather than in the setters, so the setters can be called in
		// any order after build.
		applyVisibility();
		dialog.show();
	}
}
