/*
 * Runs an eight-question risk questionnaire. A fixed JSON array is parsed into RISK_QUESTION
 * objects on create, and one question at a time is shown with its four answers. Tapping an answer
 * records the letter "A" to "D" on the current question and moves forward, while back steps one
 * question back and shows the stored answer again. currentIndex is the shared cursor that
 * showQuestion, onViewClicked and onBack read and move. The submit button appears only on the last
 * question and hands the whole answered list to RiskEvaluationFinishActivity.
 */
package com.brarazo.android.investment.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.bean.RISK_QUESTION;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.view.NavigationBar;

import java.util.ArrayList;

public class RiskEvaluationActivity extends BaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.tvItem1)
    TextView tvItem1;
    @BindView(R.id.tvItem2)
    TextView tvItem2;
    @BindView(R.id.tvItem3)
    TextView tvItem3;
    @BindView(R.id.tvItem4)
    TextView tvItem4;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvIndex)
    TextView tvIndex;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Each entry's select holds the chosen letter, or an empty string while that question is still
     * unanswered.
     */
    private ArrayList<RISK_QUESTION> questions;
    /**
     * Stays within 0 to questions.size() - 1, because only onViewClicked and onBack move it and
     * both check the bounds first.
     */
    private int currentIndex;

    /**
     * Eight entries, each with the question text, four answer texts a to d, and an empty select
     * that marks it as unanswered.
     */
    private String questionsJson = "[{\"question\":\"您的年龄是？\",\"a\":\"大于60岁\",\"b\":\"小于25岁\",\"c\":\"41-60岁之间\",\"d\":\"25-40岁之间\",\"select\":\"\"},\n" +
            "{\"question\":\"您的家庭收入折合人民币为？\",\"a\":\"10万元以下\",\"b\":\"10-20万元\",\"c\":\"20-30万元\",\"d\":\"30万元以上\",\"select\":\"\"},\n" +
            "{\"question\":\"在您的家庭总资产净值中，可用于金融投资（储蓄存款除外）的比例为？\",\"a\":\"小于10%\",\"b\":\"10%-25%\",\"c\":\"25%-50%\",\"d\":\"大于50%\",\"select\":\"\"},\n" +
            "{\"question\":\"您有多少年投资经验？\",\"a\":\"没有经验\",\"b\":\"少于2年\",\"c\":\"2-5年\",\"d\":\"5年以上\",\"select\":\"\"},\n" +
            "{\"question\":\"一般情况下，您愿意选择哪种投资期限的标？\",\"a\":\"20天以下\",\"b\":\"20-30天\",\"c\":\"30-60天\",\"d\":\"60-90天\",\"select\":\"\"},\n" +
            "{\"question\":\"以下哪项描述最符合您的投资态度？\",\"a\":\"厌恶风险，不希望本金损失，希望获得稳定回报\",\"b\":\"保守投资，不希望本金损失，愿意承担一定幅度的收益波动\",\"c\":\"希望赚取较高收益，愿意为此承担一定风险\",\"d\":\"希望赚取高回报，能接受为期较长期间的负面波动\",\"select\":\"\"},\n" +
            "{\"question\":\"您曾经投资过哪些金融产品？\",\"a\":\"银行储蓄/国债\",\"b\":\"银行理财产品、基金/投资连结型保险\",\"c\":\"信托、基金/保险、银行理财、银行储蓄/国债\",\"d\":\"股票/期货/外汇交易、信托、基金/投资连结型保险、银行理财、储蓄/国债\",\"select\":\"\"},\n" +
            "{\"question\":\"您对p2p的投资知识了解程度？\",\"a\":\"缺乏投资基本常识\",\"b\":\"略有了解，但不懂投资技巧\",\"c\":\"有一定的了解，懂一些投资技巧\",\"d\":\"充分了解，并懂得投资技巧\",\"select\":\"\"}]";

    /**
     * Needs the views already bound, since showQuestion writes into them straight away.
     */
    private void loadQuestions() {
        questions = JsonUtils.fromJsonList(questionsJson, RISK_QUESTION.class);
        currentIndex = 0;
        showQuestion(questions.get(currentIndex));
    }

    private void showQuestion(RISK_QUESTION risk_question) {
        tvQuestion.setText(risk_question.getQuestion());
        tvItem1.setText(risk_question.getA());
        tvItem2.setText(risk_question.getB());
        tvItem3.setText(risk_question.getC());
        tvItem4.setText(risk_question.getD());

        // All four views are cleared first so a selection from the previously shown question does
        // not carry over, and then the stored answer alone is marked.
        tvItem1.setSelected(false);
        tvItem2.setSelected(false);
        tvItem3.setSelected(false);
        tvItem4.setSelected(false);

        // An empty select, or any value other than A to D, leaves no answer marked.
        if (!TextUtils.isEmpty(risk_question.getSelect())) {
            if (risk_question.getSelect().equals("A")) {
                tvItem1.setSelected(true);
            } else if (risk_question.getSelect().equals("B")) {
                tvItem2.setSelected(true);
            } else if (risk_question.getSelect().equals("C")) {
                tvItem3.setSelected(true);
            } else if (risk_question.getSelect().equals("D")) {
                tvItem4.setSelected(true);
            }
        }

        // Back is hidden on the first question, which matches the guard in onBack.
        if (currentIndex == 0) {
            tvBack.setVisibility(View.GONE);
        } else {
            tvBack.setVisibility(View.VISIBLE);
        }

        // With the eight questions, submit is shown only at index 7 and hidden at every earlier
        // index.
        if (currentIndex == questions.size() - 1) {
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            btnSubmit.setVisibility(View.GONE);
        }

        // The position is currentIndex + 1 over a fixed 8 that matches the eight JSON entries; for
        // example, index 2 shows 3/8.
        String html = "<font color='#582700' size='18'><big>" + (currentIndex + 1) + "</big></font><font color='#ff5a5a' size='14'>/8</font> ";
        tvIndex.setText(Html.fromHtml(html));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_risk_evaluation);
        // Binding must come before loadQuestions, because showQuestion uses the bound views.
        ButterKnife.bind(this);

        navigationBar.setLeftClickFinish(this);
        loadQuestions();

    }

    /**
     * One handler serves all four answer views and switches on the clicked view's id.
     */
    @OnClick({R.id.tvItem1, R.id.tvItem2, R.id.tvItem3, R.id.tvItem4})
    public void onViewClicked(View view) {
        // Each case stores its letter on the current question and unselects the other three. The
        // clicked view itself is selected after the switch.
        switch (view.getId()) {
            case R.id.tvItem1: {
                questions.get(currentIndex).setSelect("A");
                tvItem2.setSelected(false);
                tvItem3.setSelected(false);
                tvItem4.setSelected(false);
            }
            break;
            case R.id.tvItem2: {
                questions.get(currentIndex).setSelect("B");
                tvItem1.setSelected(false);
                tvItem3.setSelected(false);
                tvItem4.setSelected(false);
            }
            break;
            case R.id.tvItem3: {
                questions.get(currentIndex).setSelect("C");
                tvItem1.setSelected(false);
                tvItem2.setSelected(false);
                tvItem4.setSelected(false);
            }
            break;
            case R.id.tvItem4: {
                questions.get(currentIndex).setSelect("D");
                tvItem1.setSelected(false);
                tvItem2.setSelected(false);
                tvItem3.setSelected(false);
            }
            break;
        }
        view.setSelected(true);
        // On every question but the last, the handler moves straight on; for example, answering at
        // index 6 shows index 7 with submit visible. On the last question the answer is stored and
        // the screen stays there.
        if (currentIndex < questions.size() - 1) {
            currentIndex++;
            showQuestion(questions.get(currentIndex));
        } else {
            btnSubmit.setEnabled(true);
        }
    }

    /**
     * Goes back one question and redisplays its stored answer, and does nothing on the first
     * question.
     */
    @OnClick(R.id.tvBack)
    public void onBack() {
        if (currentIndex > 0) {
            currentIndex--;
            showQuestion(questions.get(currentIndex));
        }
    }

    /**
     * The list goes out under the key "data" as a parcelable list. finish removes the
     * questionnaire, so pressing back on the result screen does not return to it.
     */
    @OnClick(R.id.btnSubmit)
    public void submit() {
        Intent intent = new Intent(this, RiskEvaluationFinishActivity.class);
        intent.putParcelableArrayListExtra("data", questions);
        startActivity(intent);
        finish();
    }
}
