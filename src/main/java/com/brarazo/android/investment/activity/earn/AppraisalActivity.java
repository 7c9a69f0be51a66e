/*
 * Runs a five-question risk questionnaire on one screen, swapping text into the same option views
 * for each question. currentIndex (1 to 6) tracks the step, and answers holds one letter per
 * answered question: after the k-th answer the buffer has k letters and currentIndex is k+1.
 * Choosing an option appends a letter and moves forward; the previous button removes the last
 * letter and moves back. At step 6 with five letters, the answers are posted with stored
 * credentials. The response's info and the product are then passed to AppraisalAccomplishActivity
 * and this screen closes.
 */
package com.brarazo.android.investment.activity.earn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.bean.AppraisalBean;
import com.brarazo.android.investment.bean.Earnbean;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.SharedpfTools;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.view.NavigationBar;

import java.util.HashMap;

/**
 * @描述: 五道题评测。
 */
public class AppraisalActivity extends BaseActivity {
    /**
     * Starts at 1, matching the "1/5" tag that initViews sets; showQuestion is not called at
     * start, so its case 1 runs only when stepping back from question 2.
     */
    private int currentIndex = 1;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.tv_b)
    TextView tvB;
    @BindView(R.id.tv_c)
    TextView tvC;
    @BindView(R.id.tv_d)
    TextView tvD;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    /**
     * Holds only the letters A to D, in question order.
     */
    private StringBuffer answers;
    private Earnbean.ProductBean product;

    private void initViews() {
        navigationBar.setLeftClickFinish(this);
        // Kept only to pass on to the result screen.
        product = getIntent().getParcelableExtra("bean");
        answers = new StringBuffer();
        tv_msg.setText(Html.fromHtml("1.根据《网络借贷信息中介机构业务活动管理暂行办法》有关规定，网络借贷信息中介机构应当对出借人......" + "<font color='#00aaee'>[查看详情]</font>"));
        tvTag.setText(Html.fromHtml("<font color='#333333'><big>1</big></font>" + "/5"));
    }

    /**
     * Values 1 to 5 refill the question, tag and option texts and set the previous button's
     * visibility. A value of 6 submits the answers instead of redrawing, and any other value
     * changes nothing.
     */
    public void showQuestion(int index) {
        // Shows the answers given so far on every call, for example "AB" while question 3 is
        // displayed.
        ToastUtils.show(answers.toString());
        if (index == 6) {
            // A length other than 5 at step 6 means an answer is missing, so only a hint is shown.
            if (answers.length() == 5) {
                //发送请求通知后台
                HashMap<String, Object> map = new HashMap<>();
                // The credentials come from the "qms" preference group and travel with the
                // answers.
                map.put("authorization", PrefsUtils.getString("qms", "authorization"));
                map.put("username", PrefsUtils.getString("qms", "username"));
                // Sent as one string, for example "ABCDB" for A, B, C, D and B on questions 1 to
                // 5.
                map.put("riskinfo", answers.toString());
                HttpClient.getInstance().postParameters("/User/riskEva", AppUtils.mapToString(map), new HttpClient.ResultCallback() {
                    @Override
                    public void onResult(String s) {
                        // The completed-appraisal flag is set before the response is parsed.
                        SharedpfTools.getInstance(AppraisalActivity.this).setAppraisal(1);
                        AppraisalBean bean = JsonUtils.fromJson(s, AppraisalBean.class);
                        Intent intent = new Intent();
                        intent.putExtra("bean", product);
                        // The server's info text becomes the result label on the next screen.
                        intent.putExtra("type", bean.getInfo());
                        intent.setClass(AppraisalActivity.this, AppraisalAccomplishActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            } else {
                ToastUtils.show("还有选项没有完成哦~");
            }
            // Returns early so the switch never runs for 6, and currentIndex stays at 6 until the
            // previous button is pressed.
            return;
        }
        switch (index) {
            case 1:
                // Hidden at question 1, so "previous" cannot be pressed with an empty buffer,
                // where deleteCharAt(-1) would throw.
                tvLast.setVisibility(View.GONE);
                tvTag.setText(Html.fromHtml("<font color='#333333'><big>1</big></font>" + "/5"));
                tvQuestion.setText("您的年龄在");
                tvA.setText("A.18-30岁");
                tvB.setText("B.31-50岁");
                tvC.setText("C.51-65岁");
                tvD.setText("D.65岁以上");
                break;
            case 2:
                // Shown from question 2 onward, when the buffer holds at least one letter to
                // remove.
                tvLast.setVisibility(View.VISIBLE);
                tvTag.setText(Html.fromHtml("<font color='#333333'><big>2</big></font>" + "/5"));
                tvQuestion.setText("您平均每年可用于投资的资金为?");
                tvA.setText("A.10万元以下");
                tvB.setText("B.10-50万元");
                tvC.setText("C.51-100万元");
                tvD.setText("D.100万元以上");
                break;
            case 3:
                tvLast.setVisibility(View.VISIBLE);
                tvTag.setText(Html.fromHtml("<font color='#333333'><big>3</big></font>" + "/5"));
                tvQuestion.setText("您的投资经验为?");
                tvA.setText("A.2年以下");
                tvB.setText("B.2-5年");
                tvC.setText("C.5-10年");
                tvD.setText("D.10年以上");
                break;
            case 4:
                tvLast.setVisibility(View.VISIBLE);
                tvTag.setText(Html.fromHtml("<font color='#333333'><big>4</big></font>" + "/5"));
                tvQuestion.setText("您在投资时最看重的是");
                tvA.setText("A.保住本金");
                tvB.setText("B.在通货膨胀时资产不贬值");
                tvC.setText("C.追求成长性收益，愿意承担合理的投资风险");
                tvD.setText("D.追求快速成长性收益，愿承担较高的投资风险");
                break;
            case 5:
                tvLast.setVisibility(View.VISIBLE);
                tvTag.setText(Html.fromHtml("<font color='#333333'><big>5</big></font>" + "/5"));
                tvQuestion.setText("您可接受的投资价值波动程度是");
                tvA.setText("A.不希望投资本金承担风险，投资回报与定期存款利息持平即可");
                tvB.setText("B.可以接受低于半年的少许波动，以使回报高于定期存款利息");
                tvC.setText("C.寻求较高收益和成长性的最佳结合，愿意接受1-2年的负面波动，以使回报远高于定期存款利息");
                tvD.setText("D.投资成长并赚取最高回报潜力，能接受长期（2年以上）的负面波动");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appraisal);
        // Binding has to come before initViews, which writes to the bound views.
        ButterKnife.bind(this);
        initViews();
    }


    @OnClick({R.id.tv_a, R.id.tv_b, R.id.tv_c, R.id.tv_d, R.id.tv_last, R.id.tv_msg})
    public void onViewClicked(View view) {
        // 五题已答完(提交中或提交失败)时不再追加答案；可点上一题改答后重新提交
        if (currentIndex == 6 && view.getId() != R.id.tv_last && view.getId() != R.id.tv_msg) {
            return;
        }
        // The four option branches differ only in the letter appended, and each moves one step
        // forward.
        switch (view.getId()) {
            case R.id.tv_a:
                answers.append("A");
                // For example, at question 5 with "ABCD", tapping B makes "ABCDB" and currentIndex
                // 6, and showQuestion(6) submits.
                currentIndex++;
                showQuestion(currentIndex);
                break;
            case R.id.tv_b:
                answers.append("B");
                currentIndex++;
                showQuestion(currentIndex);
                break;
            case R.id.tv_c:
                answers.append("C");
                currentIndex++;
                showQuestion(currentIndex);
                break;
            case R.id.tv_d:
                answers.append("D");
                currentIndex++;
                showQuestion(currentIndex);
                break;
            case R.id.tv_last:
                // From step 6 this turns "ABCDB" into "ABCD" and goes back to question 5, so
                // picking an option sends a new request.
                answers.deleteCharAt(answers.length() - 1);
                currentIndex--;
                showQuestion(currentIndex);
                break;
            case R.id.tv_msg://显示风险。
                // show() comes first because the dialog builds its own content when first shown;
                // setting the window content afterwards replaces it with the custom layout.
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                Window window = dialog.getWindow();
                // A transparent window background lets the inflated layout's own shape show
                // without the default dialog frame.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // Inflated with no parent, because the window becomes its container through
                // setContentView.
                View viewContent = LayoutInflater.from(this).inflate(R.layout.appraisal_details_dialog, null);
                ImageView cancel = (ImageView) viewContent.findViewById(R.id.iv_cancel);
                window.setContentView(viewContent);
                cancel.setOnClickListener(new View.OnClickListener() { //点取消按钮关闭对话框
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
}
