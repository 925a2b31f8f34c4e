package br.com.nornedex.android.cleanbase.presentation.view;

import android.os.Bundle;

/**
 * Fragment whose host (the activity or a tab) registers as the listener of its result.
 */
public abstract class BaseFragmentForResult extends BaseFragment {

    private FragmentResultListener mResultListener;

    public interface FragmentResultListener {
        void OnFragmentResult(Bundle data);
    }

    public void setResultListener(FragmentResultListener listener) {
        mResultListener = listener;
    }
}
