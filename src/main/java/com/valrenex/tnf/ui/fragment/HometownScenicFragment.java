/*
 * Shows the uploaded hometown street views by placing a ScenicListFragment in hometownContent,
 * built with createInstance(false, "baidu", true).
 */
package com.valrenex.tnf.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.valrenex.tnf.databinding.FragmentHometownScenicBinding;
import com.mubite.wxditu.R;

/**
 * The street views that users uploaded of their hometowns.
 */
public class HometownScenicFragment extends BaseFragment<FragmentHometownScenicBinding> {

    public static HometownScenicFragment newInstance() {
        return new HometownScenicFragment();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_hometown_scenic;
    }

    @Override
    protected void initView() {
        // The child fragment manager ties the list to this fragment, and replace swaps out an
        // earlier list when initView runs again for a new view.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.hometownContent, ScenicListFragment.createInstance(false, "baidu", true)).commit();
    }
}
