/*
 * Gives typed access to the views of the layout_scorerule layout: a LinearLayout root, six
 * TextViews and one RelativeLayout named rlCloseRule. Both inflate overloads inflate the layout
 * detached and route the root through bind, and bind can also be used on a view that is already
 * inflated. bind finds the seven children by id and returns the binding only when every one
 * exists; otherwise it throws with the first missing id.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutScoreruleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pointsRuleLive;

  /**
   * The only child held as a RelativeLayout rather than a TextView; bind looks it up with that
   * type.
   */
  @NonNull
  public final RelativeLayout rlCloseRule;

  @NonNull
  public final TextView ruleBuyCourse;

  @NonNull
  public final TextView tvRuleEvaluate;

  @NonNull
  public final TextView tvRuleSubmit;

  @NonNull
  public final TextView tvRuleTutor;

  @NonNull
  public final TextView tvRuleWatch;

  /**
   * Private, so instances come only from bind after all seven lookups succeeded; every field is
   * therefore non-null. The six TextView parameters share one type, so their order must match
   * bind's call.
   */
  private LayoutScoreruleBinding(@NonNull LinearLayout rootView, @NonNull TextView pointsRuleLive,
      @NonNull RelativeLayout rlCloseRule, @NonNull TextView ruleBuyCourse,
      @NonNull TextView tvRuleEvaluate, @NonNull TextView tvRuleSubmit,
      @NonNull TextView tvRuleTutor, @NonNull TextView tvRuleWatch) {
    this.rootView = rootView;
    this.pointsRuleLive = pointsRuleLive;
    this.rlCloseRule = rlCloseRule;
    this.ruleBuyCourse = ruleBuyCourse;
    this.tvRuleEvaluate = tvRuleEvaluate;
    this.tvRuleSubmit = tvRuleSubmit;
    this.tvRuleTutor = tvRuleTutor;
    this.tvRuleWatch = tvRuleWatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScoreruleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScoreruleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is left to addView below, so bind
    // always receives the same root.
    View root = inflater.inflate(R.layout.layout_scorerule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScoreruleBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Checks run in this fixed order, from points_rule_live to tv_rule_watch. The first null stops
    // the search, so if rule_buy_course and tv_rule_watch were both missing, only rule_buy_course
    // would be reported.
    missingId: {
      id = R.id.points_rule_live;
      TextView pointsRuleLive = ViewBindings.findChildViewById(rootView, id);
      if (pointsRuleLive == null) {
        break missingId;
      }

      id = R.id.rl_close_rule;
      RelativeLayout rlCloseRule = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseRule == null) {
        break missingId;
      }

      id = R.id.rule_buy_course;
      TextView ruleBuyCourse = ViewBindings.findChildViewById(rootView, id);
      if (ruleBuyCourse == null) {
        break missingId;
      }

      id = R.id.tv_rule_evaluate;
      TextView tvRuleEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_rule_submit;
      TextView tvRuleSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleSubmit == null) {
        break missingId;
      }

      id = R.id.tv_rule_tutor;
      TextView tvRuleTutor = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTutor == null) {
        break missingId;
      }

      id = R.id.tv_rule_watch;
      TextView tvRuleWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleWatch == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other view type fails here with a
      // ClassCastException.
      return new LayoutScoreruleBinding((LinearLayout) rootView, pointsRuleLive, rlCloseRule,
          ruleBuyCourse, tvRuleEvaluate, tvRuleSubmit, tvRuleTutor, tvRuleWatch);
    }
    // id still holds the id whose lookup failed, so the exception names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
