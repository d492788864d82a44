/*
 * Wraps the layout junk_com_briretix_student_ztfuaj9_activity_psvbyf5, whose root is a
 * LinearLayout holding one required TextView. Both inflate overloads end in bind, and bind can
 * also be called directly on a view that is already inflated. bind looks up the TextView by id and
 * either returns a binding holding both views or throws.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class JunkComBriretixStudentZtfuaj9ActivityPsvbyf5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextNicpid;

  /**
   * Private, so the only instance comes from bind after its null check; tvTextNicpid is therefore
   * never null.
   */
  private JunkComBriretixStudentZtfuaj9ActivityPsvbyf5Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextNicpid) {
    this.rootView = rootView;
    this.tvTextNicpid = tvTextNicpid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComBriretixStudentZtfuaj9ActivityPsvbyf5Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for the root,
    // and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComBriretixStudentZtfuaj9ActivityPsvbyf5Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root.
    // Attaching is left to addView below, so the same detached root reaches bind either way.
    View root = inflater.inflate(R.layout.junk_com_briretix_student_ztfuaj9_activity_psvbyf5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComBriretixStudentZtfuaj9ActivityPsvbyf5Binding bind(@NonNull View rootView) {
    // id holds the view that could not be found, for the error message.
    int id;
    // A break here skips the return and falls through to the throw, with id still holding the id
    // that was just looked up.
    missingId: {
      id = R.id.tv_text_nicpid;
      TextView tvTextNicpid = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNicpid == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other view type fails here with a
      // ClassCastException.
      return new JunkComBriretixStudentZtfuaj9ActivityPsvbyf5Binding((LinearLayout) rootView,
          tvTextNicpid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
