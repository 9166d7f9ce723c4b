/*
 * Shows a single question and its answer taken from the "question" and "answer" extras. The title
 * depends on the "queType" extra.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;

/**
 * 问题详情
 */
public class QuestionDetailActivity extends BaseActivity {

    @Bind(R.id.txt_question)
    TextView txt_question;
    @Bind(R.id.txt_answer)
    TextView txt_answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        ButterKnife.bind(this);
        initTitle();
        // queType 1 and 2 each pick a title. Any other value, including the default 0 when the
        // extra is absent, leaves whatever title initTitle set.
        if (getIntent().getIntExtra("queType", 0) == 1) {
            setTitle("热点问题");
        }
        if (getIntent().getIntExtra("queType", 0) == 2) {
            setTitle("全部问题");
        }
        txt_question.setText(getIntent().getStringExtra("question"));
        txt_answer.setText(getIntent().getStringExtra("answer"));
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }
}
