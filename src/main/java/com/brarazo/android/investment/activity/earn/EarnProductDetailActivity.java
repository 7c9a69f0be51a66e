/*
 * Shows one investment product, read from the "bean" intent extra, as a navigation bar titled from
 * the product above two fragments inside a DragLayout, both given the same bean. The buy button
 * (snappedText) routes the user in order: to login if not logged in, to a bind-card dialog if the
 * "isbank" preference is empty or "0", to an appraisal prompt if no appraisal is recorded, and
 * otherwise to SnappedActivity with the bean. A calculator dialog is built on first use and
 * reused, and showReturns refreshes its two return figures as the amount text changes. productBean
 * must be set before initViews, since views and listeners read it.
 */
package com.brarazo.android.investment.activity.earn;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.activity.trade.SnappedActivity;
import com.brarazo.android.investment.activity.user.LoginActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.Earnbean;
import com.brarazo.android.investment.fragment.earn.EarnVertical1_Test_Fragment;
import com.brarazo.android.investment.fragment.earn.EarnVertical2_Fragment;
import com.brarazo.android.investment.pop.DialogBindCardTip;
import com.brarazo.android.investment.utils.SharedpfTools;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.view.DragLayout;
import com.brarazo.android.investment.view.NavigationBar;

import java.math.BigDecimal;

public class EarnProductDetailActivity extends BaseActivity {

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind and used in initViews for the
     * title and the left-button finish.
     */
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    /**
     * Buy button; disabled and made unclickable in onCreate when the product status is "1".
     */
    private TextView snappedText;
    private TextView yuqiText;
    private TextView huoqiText;
    private ImageButton calculatorButton;
    /**
     * Null until createCalculatorDialog runs; the calculator click handler reads it only after
     * that call.
     */
    private View calculatorView;
    private EditText calculatorEdit;
    private DragLayout dragLayout;
    private EarnVertical1_Test_Fragment fragment1;
    private EarnVertical2_Fragment fragment2;

    /**
     * Dereferenced by initViews, every listener and showReturns, so the "bean" extra must be
     * present or onCreate fails.
     */
    private Earnbean.ProductBean productBean;

    /**
     * Created on the first calculator click and reused on later ones, so its listeners are
     * attached once.
     */
    private AlertDialog calculatorDialog;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earn_detail);
        // Must follow setContentView so the navigation bar can be found, and precede initViews,
        // which uses navigationBar.
        ButterKnife.bind(this);

        productBean = getIntent().getParcelableExtra("bean");
        initViews();

        // Checked after initViews because snappedText is only assigned there.
        if ("1".equals(productBean.getProductStatus())) {
            snappedText.setEnabled(false);
            snappedText.setClickable(false);
        }


    }

    private void initViews() {
        snappedText = (TextView) findViewById(R.id.gushou_snapped_text);
        calculatorButton = (ImageButton) findViewById(R.id.calculator_w);
        calculatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click builds the dialog and sets calculatorView, which the lines below
                // need.
                if (calculatorDialog == null)
                    createCalculatorDialog();
                calculatorDialog.show();
                // The term label is refreshed from lcqx on every open, and the window is widened
                // to the screen width after show().
                TextView calculatorDayText = (TextView) calculatorView.findViewById(R.id.calculator_day);
                calculatorDayText.setText(productBean.getLcqx() + "天");
                calculatorDialog.getWindow().setLayout(AppUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

            }
        });

        //标题赋值
        String title = "";
        // A null title gives an empty title; otherwise every space becomes 丨, e.g. "A B C" becomes
        // "A丨B丨C".
        if (productBean.getTitle() != null) {
            if (productBean.getTitle().contains(" ")) {
                title = productBean.getTitle().replace(" ", "丨");//如果 title 中包含空格的话就替换
            } else {
                title = productBean.getTitle();
            }
        }
        navigationBar.setNavigationTitle(title);

        navigationBar.setLeftClickFinish(this);
        snappedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Not logged in goes straight to LoginActivity without passing the bean; the card
                // and appraisal checks apply only to logged-in users.
                if (BaseApplication.loggedIn) {
                    // An empty or "0" "isbank" value shows the bind-card dialog and returns, so
                    // neither the appraisal prompt nor SnappedActivity is reached.
                    if (PrefsUtils.getString("qms", "isbank").equals("")
                            || PrefsUtils.getString("qms", "isbank").equals("0")) {
                        DialogBindCardTip dialog = new DialogBindCardTip();
                        dialog.show(getSupportFragmentManager(), "");
                        return;
                    }

                    //如果用户没有测评，则弹出测评窗口，否则跳转到抢单界面
                    if (SharedpfTools.getInstance(EarnProductDetailActivity.this).getAppraisal() == 0) {
                        //弹测评窗口
                        final AlertDialog appraisalDialog = new AlertDialog.Builder(EarnProductDetailActivity.this).create();
                        // After show(), the window gets a transparent background and the
                        // evaluating layout replaces its whole content.
                        appraisalDialog.show();
                        Window window = appraisalDialog.getWindow();
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        View view = LayoutInflater.from(EarnProductDetailActivity.this).inflate(R.layout.evaluating, null);
                        TextView tvStart = view.findViewById(R.id.tv_start);
                        TextView tvCancle = view.findViewById(R.id.tv_cancle);
                        window.setContentView(view);
                        tvStart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Starting the appraisal opens AppraisalActivity with the bean and
                                // leaves the stored appraisal value at 0.
                                Intent intent = new Intent();
                                intent.putExtra("bean", productBean);
                                intent.setClass(EarnProductDetailActivity.this, AppraisalActivity.class);
                                startActivity(intent);
                                appraisalDialog.dismiss();
                            }
                        });
                        tvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling opens a second confirm dialog; the appraisal dialog
                                // is only dismissed, not discarded, so tvBack can show it again.
                                final AlertDialog confirmDialog = new AlertDialog.Builder(EarnProductDetailActivity.this).create();
                                confirmDialog.show();
                                Window confirmWindow = confirmDialog.getWindow();
                                confirmWindow.setBackgroundDrawableResource(android.R.color.transparent);
                                View confirmView = LayoutInflater.from(EarnProductDetailActivity.this).inflate(R.layout.evaluating2, null);
                                TextView tvBack = confirmView.findViewById(R.id.tv_back);
                                TextView tvJump = confirmView.findViewById(R.id.tv_jump);
                                TextView tvMsg = confirmView.findViewById(R.id.tv_msg);
                                tvMsg.setText(Html.fromHtml("动设置为<font color='#00aaee'>“保守型”</font>"));
                                tvBack.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        appraisalDialog.show();
                                        confirmDialog.dismiss();
                                    }
                                });

                                tvJump.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Storing 1 makes later buy clicks skip the prompt and go
                                        // straight to SnappedActivity.
                                        SharedpfTools.getInstance(EarnProductDetailActivity.this).setAppraisal(1);

                                        Intent intent = new Intent();
                                        intent.putExtra("bean", productBean);
                                        intent.setClass(EarnProductDetailActivity.this, SnappedActivity.class);
                                        startActivity(intent);
                                        confirmDialog.dismiss();

                                    }
                                });
                                // The confirm layout is set after the listeners are attached to
                                // its views and after confirmDialog.show().
                                confirmWindow.setContentView(confirmView);
                                appraisalDialog.dismiss();
                            }
                        });

                        // Returning here keeps the direct SnappedActivity path below for users
                        // whose appraisal value is not 0.
                        return;
                    }
                    intent = new Intent();
                    intent.putExtra("bean", productBean);
                    intent.setClass(EarnProductDetailActivity.this, SnappedActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent();
                    intent.setClass(EarnProductDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });
        // One bundle is shared by both fragments, each of which receives the product under "bean".
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", productBean);

        fragment1 = new EarnVertical1_Test_Fragment();
        fragment1.setArguments(bundle);
        fragment2 = new EarnVertical2_Fragment();
        fragment2.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.first, fragment1).add(R.id.second, fragment2).commit();

        DragLayout.OnNextPageListener onNextPageListener = new DragLayout.OnNextPageListener() {
            @Override
            public void onNextPage() {

            }
        };
        dragLayout = (DragLayout) findViewById(R.id.draglayout);
        dragLayout.setNextPageListener(onNextPageListener);
    }

    private void createCalculatorDialog() {
        calculatorDialog = new AlertDialog.Builder(EarnProductDetailActivity.this).create();
        // The dialog sits at the bottom with the trans background; outside touches do not close
        // it, so only the back key and the close image do.
        calculatorDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        calculatorDialog.getWindow().setGravity(Gravity.BOTTOM);
        calculatorDialog.setCanceledOnTouchOutside(false);  // 外部点击不取消
        calculatorView = AppUtils.inflateView(R.layout.calculatorv2);
        calculatorDialog.setView(calculatorView);
        calculatorEdit = (EditText) calculatorView.findViewById(R.id.calculator_edit);
        yuqiText = (TextView) calculatorView.findViewById(R.id.calculator_yuqi);
        huoqiText = (TextView) calculatorView.findViewById(R.id.calculator_huoqi);
        ImageView close = (ImageView) calculatorView.findViewById(R.id.close_img);

        // The default amount and its returns are set before the TextWatcher is attached, so this
        // setText triggers no listener and showReturns is called directly.
        calculatorEdit.setText("10000");
        showReturns(new BigDecimal(10000));

        calculatorDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key press is consumed; clearing focus then runs the focus
                // listener, which resets the amount to 10000 so the next open starts from the
                // default.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    calculatorDialog.dismiss();  // 主动关闭
                    calculatorEdit.clearFocus();
                    return true;
                } else {
                    return false;
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus first resets the field to 10000 and recomputes the returns before
                // the dialog closes.
                calculatorEdit.clearFocus();
                calculatorDialog.dismiss();
            }
        });
        calculatorEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus empties the field, which makes afterTextChanged show ¥0.00 for
                // both figures until the user types an amount.
                if (hasFocus) {
                    LogUtils.d("wby", "获得焦点");
                    calculatorEdit.setText("");
                } else {
                    LogUtils.d("wby", "失去焦点");
                    calculatorEdit.setText("10000");
                    showReturns(new BigDecimal(10000));
                }
            }
        });
        calculatorEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Text that BigDecimal cannot parse, such as a lone ".", throws and is caught
                    // here, so both figures keep their last values.
                    if (!"".equals(s.toString())) {
                        showReturns(new BigDecimal(s.toString()));
                    } else {
                        yuqiText.setText("¥0.00");
                        huoqiText.setText("¥0.00");
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Shows what bdInput yuan earn over the product's term, at its rates (yuqiText) and at the fixed
     * rate 0.3 (huoqiText).
     */
    private void showReturns(BigDecimal bdInput) {
        BigDecimal bdDay = new BigDecimal(productBean.getLcqx());
        // Scale 30 is needed because dividing by 36500 rarely terminates, and divide() without a
        // scale would throw ArithmeticException. Dividing last keeps exact results exact. Example:
        // rates 5 and 1, 30 days, 10000 → 6 × 30 × 10000 / 36500 = 49.315…, shown as ¥49.31.
        BigDecimal bdyuqi = BigDecimal.valueOf(productBean.getBaseEarnings()).add(BigDecimal.valueOf(productBean.getJiangLiEarnings())).multiply(bdDay).multiply(bdInput).divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN);
        // With the fixed rate 0.3: 0.3 × 30 × 10000 / 36500 = 2.465…, shown as ¥2.46.
        BigDecimal bdhuoqi = new BigDecimal("0.3").multiply(bdDay).multiply(bdInput).divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN);
        // setScale(2) always prints two decimals, so a zero result shows as ¥0.00.
        yuqiText.setText("¥" + bdyuqi.setScale(2, BigDecimal.ROUND_DOWN) + "");
        huoqiText.setText("¥" + bdhuoqi.setScale(2, BigDecimal.ROUND_DOWN) + "");
    }
}
