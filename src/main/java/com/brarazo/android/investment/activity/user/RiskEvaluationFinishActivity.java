/*
 * Shows the result of the risk questionnaire as an image and a description for one of three risk
 * types, and can submit the answers to the server. When answers arrive in the intent under "data",
 * the type is derived from their summed score and the finish button is shown. Otherwise the type
 * is read from the "type" extra and the button is hidden, so only a fresh evaluation can be
 * submitted. Submission posts the first eight answers plus the type, and on a zero result code it
 * stores the type in preferences. The retry link restarts the questionnaire.
 */
package com.brarazo.android.investment.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.bean.CODE_RESULT;
import com.brarazo.android.investment.bean.RISK_QUESTION;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.view.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 风险评测结果页
 */
public class RiskEvaluationFinishActivity extends BaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.imgRisk)
    ImageView imgRisk;
    @BindView(R.id.tvRisk)
    TextView tvRisk;
    @BindView(R.id.btnFinish)
    Button btnFinish;

    /**
     * Null or empty when the page is opened only to view an already known type.
     */
    private ArrayList<RISK_QUESTION> answers; // 风险评测回答

    /**
     * Accumulated once in initRiskData, starting from zero because the activity is newly created.
     */
    private int score;
    /**
     * 0, 1 or 2 when derived from answers. When read from the extra it is taken as given, and a
     * value outside 0..2 leaves the image and text unset.
     */
    private int riskType; // 风险类型

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_risk_evaluation_finish);
        ButterKnife.bind(this);
        navigationBar.setLeftClickFinish(this);

        initRiskData();
    }

    /**
     * 初始化数据：风险评测回答和风险类型（直接从评测页面跳转来的）
     */
    private void initRiskData() {
        answers = getIntent().getParcelableArrayListExtra("data");

        // Each answer adds 1 to 4 points for A to D, and empty or other selections add nothing.
        // Eight answers of B give 16, which is type 1. Eight of A give 8, which is type 0, and
        // eight of D give 32, which is type 2.
        if (answers != null && answers.size() > 0) {
            for (RISK_QUESTION question : answers) {
                if (!TextUtils.isEmpty(question.getSelect())) {
                    if (question.getSelect().equals("A")) {
                        score += 1;
                    } else if (question.getSelect().equals("B")) {
                        score += 2;
                    } else if (question.getSelect().equals("C")) {
                        score += 3;
                    } else if (question.getSelect().equals("D")) {
                        score += 4;
                    }
                }
            }

            // Below 15 gives type 0, above 24 gives type 2, and 15 to 24 inclusive gives type 1.
            if (score < 15) {
                riskType = 0;
            } else if (score > 24) {
                riskType = 2;
            } else {
                riskType = 1;
            }

            btnFinish.setVisibility(View.VISIBLE);
        } else {
            // Falls back to type 0 when the extra is absent.
            riskType = getIntent().getIntExtra("type", 0);
            btnFinish.setVisibility(View.GONE);
        }
        showRiskResult(riskType);
    }

    private void showRiskResult(int type) {
        // Only 0, 1 and 2 are handled; any other type changes nothing on screen.
        switch (type) {
            case 0: // 保守型
                imgRisk.setImageResource(R.drawable.img_risk_1);
                tvRisk.setText("您往往很在意资产的流动性，不希望看到本金受损的情况发生。从不会有侥幸心理，在投资时会提前认真的做好金钱规划。适合投资保值产品。");
                break;
            case 1: // 稳健型
                imgRisk.setImageResource(R.drawable.img_risk_2);
                tvRisk.setText("您首要考虑的是资本稳定性，同时希望有一些增值收入，可以承受一定的资产波动情况，对风险有清晰的认识。适合保值且有升值能力的产品。");
                break;
            case 2: // 积极型
                imgRisk.setImageResource(R.drawable.img_risk_3);
                tvRisk.setText("您自信且追求成功，风险承受能力较强，十分了解风险，且知道如何应对风险。适合购买高收益的投资产品。");
                break;
        }
    }

    @OnClick({R.id.tvAgain, R.id.btnFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAgain:
                // finish() removes this result page, so going back from the new questionnaire
                // skips it.
                startActivity(new Intent(this, RiskEvaluationActivity.class));
                finish();
                break;
            case R.id.btnFinish:
                submitAnswers();
                break;
        }
    }

    /**
     * 提交风险评测答案
     */
    private void submitAnswers() {
        // The progress dialog stays up until the request calls back.
        startProgressDailog("提交中...");

        HashMap<String, Object> map = new HashMap<>();
        // Credentials come from the "qms" preferences under the keys authorization and username.
        map.put("authorization", PrefsUtils.getString("qms", "authorization"));
        map.put("phone", PrefsUtils.getString("qms", "username"));
        // Answers 0 to 7 are read by index, so the list must hold at least eight. This method is
        // reached only from btnFinish, which is visible only when answers were passed in.
        map.put("one", answers.get(0).getSelect());
        map.put("two", answers.get(1).getSelect());
        map.put("three", answers.get(2).getSelect());
        map.put("four", answers.get(3).getSelect());
        map.put("five", answers.get(4).getSelect());
        map.put("six", answers.get(5).getSelect());
        map.put("seven", answers.get(6).getSelect());
        map.put("eight", answers.get(7).getSelect());
        // type sends the riskType computed from the score.
        map.put("type", riskType);

        // The map is flattened by AppUtils.mapToString before it is posted.
        HttpClient.getInstance().postParameters("/Notice/addUserAnswer", AppUtils.mapToString(map), new HttpClient.ResultCallback() {
            @Override
            public void onFinished() {
                stopProgressDialog();
            }

            @Override
            public void onResult(String result) {
                stopProgressDialog();

                // A code of 0 means success, and only then is riskType saved under "riskType" in
                // the "qms" preferences. The page closes in either case.
                CODE_RESULT codeResult = JsonUtils.fromJson(result, CODE_RESULT.class);
                if (codeResult.getCode() == 0) {
                    ToastUtils.show("提交成功");
                    PrefsUtils.putInt("qms", "riskType", riskType);
                } else {
                    ToastUtils.show("网络错误");
                }

                finish();
            }
        });
    }
}
