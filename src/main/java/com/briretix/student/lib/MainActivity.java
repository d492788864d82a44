package com.briretix.student.lib;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briretix.student.lib.mine.BackInter;
import com.briretix.student.lib.mine.score.PadScoreCreditFragment;
import com.briretix.student.lib.mine.score.SScoreRecordFragment;

/**
 * The launcher: the score screen, SScoreRecordFragment on a phone (with a rules entry that shows
 * once the fragment reports a rule) or PadScoreCreditFragment on a pad.
 */
public class MainActivity extends FragmentActivity implements SScoreRecordFragment.OnPointListener, BackInter {
    private TextView tvRules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvRules = findViewById(R.id.tvRules);
        Fragment fragment;
        if (getResources().getBoolean(R.bool.is_pad)) {
            fragment = new PadScoreCreditFragment(this);
        } else {
            SScoreRecordFragment scoreRecordFragment = new SScoreRecordFragment(this);
            tvRules.setOnClickListener(v -> scoreRecordFragment.showDialog());
            fragment = scoreRecordFragment;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
    }

    @Override
    public void hasRule(boolean hasRule) {
        tvRules.setVisibility(hasRule ? View.VISIBLE : View.GONE);
    }

    @Override
    public void back() {
        finish();
    }
}
