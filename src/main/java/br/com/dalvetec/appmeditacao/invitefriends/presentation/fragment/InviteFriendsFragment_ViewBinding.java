/*
 * Binds and clears the share button view of an InviteFriendsFragment, in the usual ButterKnife
 * binder shape. The constructor resolves the button from the root view. unbind nulls the field and
 * the target reference.
 */
package br.com.dalvetec.appmeditacao.invitefriends.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.buttons.TemplateButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InviteFriendsFragment_ViewBinding<T extends InviteFriendsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public InviteFriendsFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Throws if the id is missing from the layout or the view is not a TemplateButton.
        target.shareButton = Utils.findRequiredViewAsType(source, R.id.fragment_invite_friends_share_button, "field 'shareButton'", TemplateButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.shareButton = null;

        this.target = null;
    }
}
