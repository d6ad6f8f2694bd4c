package com.ixsaria.hronecloud.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixsaria.hronecloud.BaseActivity;

/**
 * Parent of the app's screens. It keeps the hosting activity in activity, which is set on attach,
 * so before onCreateView, and is left in place after detach because late callbacks still read it.
 */
public class BaseFragment extends Fragment {

    public BaseActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }
}
