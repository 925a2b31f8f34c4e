/*
 * Fragment base that collects Rx subscriptions in one composite and unsubscribes them all when the
 * fragment stops. The composite is created in onCreateView. Because onStop nulls it after
 * unsubscribing, onResume and onActivityResult recreate it lazily before new subscriptions arrive.
 */
package br.com.dalvetec.appmeditacao.base.presentation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.nornedex.android.cleanbase.presentation.view.BaseFragment;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseRxFragment extends BaseFragment {
	private CompositeSubscription compositeSubscription;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		compositeSubscription = new CompositeSubscription();
		return root;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		createCompositeSubscriptionIfNull();
	}
	
	/**
	 * Callers must add only while the composite exists, from onCreateView or onResume until
	 * onStop; between onStop and the next resume the field is null and this call throws.
	 */
	public void addSubscriptionToComposite(Subscription subscription) {
		compositeSubscription.add(subscription);
	}
	
	/**
	 * Tolerates a stopped fragment: with no composite there is nothing to remove.
	 */
	public void removeSubscriptionFromComposite(Subscription subscription) {
		if (compositeSubscription != null) {
			compositeSubscription.remove(subscription);
		}
	}
	
	@Override
	public boolean refresh() {
		return false;
	}
	
	@Override
	public void willAppear() {
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results can arrive before onResume, so the composite is restored here too.
		createCompositeSubscriptionIfNull();
	}
	
	private void createCompositeSubscriptionIfNull() {
		if (compositeSubscription == null) {
			compositeSubscription = new CompositeSubscription();
		}
	}
	
	@Override
	public void willDisappear() {
	}
	
	@Override
	public int getPlaceholderViewContainerId() {
		return 0;
	}
	
	@Override
	public void onStop() {
		if (compositeSubscription != null) {
			compositeSubscription.unsubscribe();
			// Nulling the field after unsubscribing forces a fresh composite on the next resume,
			// since an unsubscribed composite would immediately unsubscribe anything added to it.
			compositeSubscription = null;
		}
		super.onStop();
	}
}
