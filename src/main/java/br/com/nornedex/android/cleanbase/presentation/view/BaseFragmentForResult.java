package br.com.nornedex.android.cleanbase.presentation.view;

import android.os.Bundle;

/**
 * Fragment that hands a result back to whoever set its listener (the host activity or a tab).
 */
public abstract class BaseFragmentForResult extends BaseFragment {

    private FragmentResultListener mResultListener;

    public interface FragmentResultListener {
        void OnFragmentResult(Bundle data);
    }

    public void setResultListener(FragmentResultListener listener) {
        mResultListener = listener;
    }

    /**
     * Delivers the result; nothing happens while no listener is set.
     */
    protected void setResult(Bundle data) {
        if (mResultListener != null) {
            mResultListener.OnFragmentResult(data);
        }
    }
}
