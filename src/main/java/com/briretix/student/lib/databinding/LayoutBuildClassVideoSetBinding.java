/*
 * Gives typed access to the views of the layout_build_class_video_set layout: a LinearLayout root
 * plus fifteen required child views. Both inflate overloads inflate the layout detached and hand
 * the root to bind, and bind can also be used on a view that is already inflated. bind looks up
 * every child by id in a fixed order and builds the binding only when all fifteen are found;
 * otherwise it throws, naming the first id that was missing. The binding holds no other state than
 * these final view references.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutBuildClassVideoSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five ImageView, five LinearLayout and five TextView fields come in matching sets that
   * share the suffixes One212, One2One, One2OneHigh, One2OneSuper and One2Six, each filled from
   * the view whose id has the same name.
   */
  @NonNull
  public final ImageView ivOne212;

  @NonNull
  public final ImageView ivOne2One;

  @NonNull
  public final ImageView ivOne2OneHigh;

  @NonNull
  public final ImageView ivOne2OneSuper;

  @NonNull
  public final ImageView ivOne2Six;

  @NonNull
  public final LinearLayout llOne212;

  @NonNull
  public final LinearLayout llOne2One;

  @NonNull
  public final LinearLayout llOne2OneHigh;

  @NonNull
  public final LinearLayout llOne2OneSuper;

  @NonNull
  public final LinearLayout llOne2Six;

  @NonNull
  public final TextView tvOne212;

  @NonNull
  public final TextView tvOne2One;

  @NonNull
  public final TextView tvOne2OneHigh;

  @NonNull
  public final TextView tvOne2OneSuper;

  @NonNull
  public final TextView tvOne2Six;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned a view; all sixteen fields are therefore non-null. Arguments must keep this order:
   * swapping two views of the same type would still compile and bind the wrong view.
   */
  private LayoutBuildClassVideoSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOne212,
      @NonNull ImageView ivOne2One, @NonNull ImageView ivOne2OneHigh,
      @NonNull ImageView ivOne2OneSuper, @NonNull ImageView ivOne2Six,
      @NonNull LinearLayout llOne212, @NonNull LinearLayout llOne2One,
      @NonNull LinearLayout llOne2OneHigh, @NonNull LinearLayout llOne2OneSuper,
      @NonNull LinearLayout llOne2Six, @NonNull TextView tvOne212, @NonNull TextView tvOne2One,
      @NonNull TextView tvOne2OneHigh, @NonNull TextView tvOne2OneSuper,
      @NonNull TextView tvOne2Six) {
    this.rootView = rootView;
    this.ivOne212 = ivOne212;
    this.ivOne2One = ivOne2One;
    this.ivOne2OneHigh = ivOne2OneHigh;
    this.ivOne2OneSuper = ivOne2OneSuper;
    this.ivOne2Six = ivOne2Six;
    this.llOne212 = llOne212;
    this.llOne2One = llOne2One;
    this.llOne2OneHigh = llOne2OneHigh;
    this.llOne2OneSuper = llOne2OneSuper;
    this.llOne2Six = llOne2Six;
    this.tvOne212 = tvOne212;
    this.tvOne2One = tvOne2One;
    this.tvOne2OneHigh = tvOne2OneHigh;
    this.tvOne2OneSuper = tvOne2OneSuper;
    this.tvOne2Six = tvOne2Six;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuildClassVideoSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for the root,
    // and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuildClassVideoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root.
    // Attaching is left to addView below, so bind always receives the root, whether or not it was
    // attached.
    View root = inflater.inflate(R.layout.layout_build_class_video_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuildClassVideoSetBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Lookups run as ImageViews, then LinearLayouts, then TextViews, and the first null breaks out
    // of the block. For example, if both ivOne2One and tvOne2Six were absent, the search stops at
    // ivOne2One and the exception names only that id; any ids after it are never checked.
    missingId: {
      id = R.id.ivOne212;
      ImageView ivOne212 = ViewBindings.findChildViewById(rootView, id);
      if (ivOne212 == null) {
        break missingId;
      }

      id = R.id.ivOne2One;
      ImageView ivOne2One = ViewBindings.findChildViewById(rootView, id);
      if (ivOne2One == null) {
        break missingId;
      }

      id = R.id.ivOne2OneHigh;
      ImageView ivOne2OneHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivOne2OneHigh == null) {
        break missingId;
      }

      id = R.id.ivOne2OneSuper;
      ImageView ivOne2OneSuper = ViewBindings.findChildViewById(rootView, id);
      if (ivOne2OneSuper == null) {
        break missingId;
      }

      id = R.id.ivOne2Six;
      ImageView ivOne2Six = ViewBindings.findChildViewById(rootView, id);
      if (ivOne2Six == null) {
        break missingId;
      }

      id = R.id.llOne212;
      LinearLayout llOne212 = ViewBindings.findChildViewById(rootView, id);
      if (llOne212 == null) {
        break missingId;
      }

      id = R.id.llOne2One;
      LinearLayout llOne2One = ViewBindings.findChildViewById(rootView, id);
      if (llOne2One == null) {
        break missingId;
      }

      id = R.id.llOne2OneHigh;
      LinearLayout llOne2OneHigh = ViewBindings.findChildViewById(rootView, id);
      if (llOne2OneHigh == null) {
        break missingId;
      }

      id = R.id.llOne2OneSuper;
      LinearLayout llOne2OneSuper = ViewBindings.findChildViewById(rootView, id);
      if (llOne2OneSuper == null) {
        break missingId;
      }

      id = R.id.llOne2Six;
      LinearLayout llOne2Six = ViewBindings.findChildViewById(rootView, id);
      if (llOne2Six == null) {
        break missingId;
      }

      id = R.id.tvOne212;
      TextView tvOne212 = ViewBindings.findChildViewById(rootView, id);
      if (tvOne212 == null) {
        break missingId;
      }

      id = R.id.tvOne2One;
      TextView tvOne2One = ViewBindings.findChildViewById(rootView, id);
      if (tvOne2One == null) {
        break missingId;
      }

      id = R.id.tvOne2OneHigh;
      TextView tvOne2OneHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvOne2OneHigh == null) {
        break missingId;
      }

      id = R.id.tvOne2OneSuper;
      TextView tvOne2OneSuper = ViewBindings.findChildViewById(rootView, id);
      if (tvOne2OneSuper == null) {
        break missingId;
      }

      id = R.id.tvOne2Six;
      TextView tvOne2Six = ViewBindings.findChildViewById(rootView, id);
      if (tvOne2Six == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast assumes the root is a
      // LinearLayout; any other view type fails here with a ClassCastException.
      return new LayoutBuildClassVideoSetBinding((LinearLayout) rootView, ivOne212, ivOne2One,
          ivOne2OneHigh, ivOne2OneSuper, ivOne2Six, llOne212, llOne2One, llOne2OneHigh,
          llOne2OneSuper, llOne2Six, tvOne212, tvOne2One, tvOne2OneHigh, tvOne2OneSuper, tvOne2Six);
    }
    // id still holds the last id that was assigned, which is the lookup that failed, so the
    // message names exactly that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
