/*
 * Checks the generated view-binding classes against their layouts. Each binding is inflated and
 * its fields are compared by the resource entry names of their ids, so a field bound to the wrong
 * view fails. Parent relations cover the inflate-with-parent form and nested containers. bind on a
 * view that lacks the ids must throw with the first missing id in its message.
 */
package com.briretix.student.lib.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.briretix.student.lib.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesAndBindsItsLayout() {
        LayoutInflater inflater = LayoutInflater.from(MainApplication.getApplication());
        // Comparing entry names rather than raw ints checks the field-to-id mapping without
        // depending on generated numbers.
        assertEquals("tv_text_nzcuny", name(JunkComBriretixStudentZtfuaj9ActivityFvdqzb1Binding.inflate(inflater).tvTextNzcuny.getId()));
        assertEquals("tv_text_yiiubm", name(JunkComBriretixStudentZtfuaj9ActivityIscnli8Binding.inflate(inflater).tvTextYiiubm.getId()));
        assertEquals("tv_text_sppcrc", name(JunkComBriretixStudentZtfuaj9ActivityKclfse4Binding.inflate(inflater).tvTextSppcrc.getId()));
        assertEquals("tv_text_whofix", name(JunkComBriretixStudentZtfuaj9ActivityMgyqfa0Binding.inflate(inflater).tvTextWhofix.getId()));
        assertEquals("tv_text_luznuy", name(JunkComBriretixStudentZtfuaj9ActivityMvzoch7Binding.inflate(inflater).tvTextLuznuy.getId()));
        JunkComBriretixStudentZtfuaj9ActivityPsvbyf5Binding junk = JunkComBriretixStudentZtfuaj9ActivityPsvbyf5Binding.inflate(inflater);
        // This binding is checked only for its text view sitting directly under the root.
        assertSame(junk.getRoot(), junk.tvTextNicpid.getParent());

        LayoutScoreruleBinding rules = LayoutScoreruleBinding.inflate(inflater);
        // All seven names go into one string so a failure shows every mismatch at once; the
        // snake_case ids appear as camelCase fields.
        assertEquals("points_rule_live rl_close_rule rule_buy_course tv_rule_evaluate tv_rule_submit tv_rule_tutor tv_rule_watch",
                name(rules.pointsRuleLive.getId()) + " " + name(rules.rlCloseRule.getId()) + " " + name(rules.ruleBuyCourse.getId())
                        + " " + name(rules.tvRuleEvaluate.getId()) + " " + name(rules.tvRuleSubmit.getId())
                        + " " + name(rules.tvRuleTutor.getId()) + " " + name(rules.tvRuleWatch.getId()));

        LinearLayout parent = new LinearLayout(MainApplication.getApplication());
        // With attachToParent true the root is added to parent, which the next assertion checks.
        LayoutBuildClassVideoSetBinding seats = LayoutBuildClassVideoSetBinding.inflate(inflater, parent, true);
        assertSame(parent, seats.getRoot().getParent());
        // The five seat labels come out in order one, six, twelve, HD and Super HD.
        assertEquals("1 to 1|1 to 6|1 to 12|1 to 1 HD|1 to 1 Super HD", seats.tvOne2One.getText() + "|" + seats.tvOne2Six.getText()
                + "|" + seats.tvOne212.getText() + "|" + seats.tvOne2OneHigh.getText() + "|" + seats.tvOne2OneSuper.getText());
        assertSame(seats.llOne2Six, seats.ivOne2Six.getParent());
        assertSame(seats.llOne2OneSuper, seats.tvOne2OneSuper.getParent());
        // Here the ids are already camelCase, so field and id names coincide.
        assertEquals("ivOne212 llOne2One", name(seats.ivOne212.getId()) + " " + name(seats.llOne2One.getId()));
    }

    /**
     * An entry name is the id without package or type, for example tv_rule_submit for
     * R.id.tv_rule_submit.
     */
    static String name(int id) {
        return MainApplication.getApplication().getResources().getResourceEntryName(id);
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        LinearLayout empty = new LinearLayout(MainApplication.getApplication());
        // The empty layout has none of the ids, and bind checks them in a fixed order that the
        // message assertion pins to ivOne212 first.
        NullPointerException e = assertThrows(NullPointerException.class, () -> LayoutBuildClassVideoSetBinding.bind(empty));
        assertEquals("Missing required view with ID: com.briretix.student.lib:id/ivOne212", e.getMessage());
    }
}
