/*
 * Shows the score screen in R.id.container, choosing the pad or phone fragment from R.bool.is_pad
 * on first creation only. Both fragments report back through this activity: hasRule toggles the
 * rules entry and back() closes the screen. A FragmentFactory builds them with this activity as
 * their listener, so a fragment the manager restores after recreation is wired to the new
 * activity.
 */
package com.briretix.student.lib;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;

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
        // The score fragments take this activity in their constructors, also when recreated.
        getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @NonNull
            @Override
            public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
                if (className.equals(SScoreRecordFragment.class.getName())) {
                    return new SScoreRecordFragment(MainActivity.this);
                }
                if (className.equals(PadScoreCreditFragment.class.getName())) {
                    return new PadScoreCreditFragment(MainActivity.this);
                }
                // Any other fragment class gets the default reflective construction.
                return super.instantiate(classLoader, className);
            }
        });
        // super.onCreate restores saved fragments, so the factory must be set before it or
        // restored score fragments would be built without it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvRules = findViewById(R.id.tvRules);
        // The fragment is looked up at click time rather than held, so the click reaches whichever
        // instance the manager currently has in the container.
        tvRules.setOnClickListener(v -> ((SScoreRecordFragment) getSupportFragmentManager()
                .findFragmentById(R.id.container)).showDialog());
        // After recreation the manager has already restored the fragment, and replacing it here
        // would throw that restored fragment away.
        if (savedInstanceState == null) {
            Class<? extends Fragment> screen = getResources().getBoolean(R.bool.is_pad)
                    ? PadScoreCreditFragment.class : SScoreRecordFragment.class;
            // commitNow adds the fragment before onCreate returns, so callers can find it right
            // after setup.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, screen, null).commitNow();
        }
    }

    @Override
    public void hasRule(boolean hasRule) {
        // GONE rather than INVISIBLE, so a hidden entry takes no room.
        tvRules.setVisibility(hasRule ? View.VISIBLE : View.GONE);
    }

    @Override
    public void back() {
        // The pad test shows a tap on R.id.rlBack ending here.
        finish();
    }
}
