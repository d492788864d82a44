package com.briretix.student.lib.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.briretix.student.lib.MainApplication;

/**
 * The app's fragments; mainApplication is set once the fragment is attached.
 */
public class BaseFragment extends Fragment {
    protected MainApplication mainApplication;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mainApplication = (MainApplication) context.getApplicationContext();
    }
}
