/*
 * The invite-friends screen. onCreateView inflates the layout, binds the share button with
 * ButterKnife and makes a click build an ACTION_SEND intent. That intent carries the invite text
 * followed by the app's store page, which is built from the package name, and is shown through a
 * system chooser. willAppear sets the toolbar title, and showNoConnectionPlaceholder switches the
 * placeholder to its connection type before showing it. The presenter and navigation manager are
 * injected through the setters.
 */
package br.com.dalvetec.appmeditacao.invitefriends.presentation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.buttons.TemplateButton;
import br.com.dalvetec.appmeditacao.invitefriends.presentation.presenter.InviteFriendsContract;
import br.com.dalvetec.appmeditacao.misc.placeholders.CustomPlaceholder;
import br.com.dalvetec.appmeditacao.misc.toolbar.CustomToolbar;
import br.com.dalvetec.appmeditacao.navigation.NavigationManager;
import br.com.nornedex.android.cleanbase.presentation.view.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Invite screen: the share button sends the invite text with the store link through a chooser.
 */
public class InviteFriendsFragment extends BaseFragment implements InviteFriendsContract.View {

    /**
     * Filled in by ButterKnife.bind in onCreateView. It is null before the view exists.
     */
    @BindView(R.id.fragment_invite_friends_share_button)
    TemplateButton shareButton;

    private InviteFriendsContract.Presenter presenter;
    private NavigationManager navigationManager;
    /**
     * Looked up on the first willAppear that finds a toolbar and reused after that.
     */
    private CustomToolbar toolbar;

    public static InviteFriendsFragment newInstance() {
        return new InviteFriendsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_invite_friends, container, false);
        // Must come before the listener is set, because shareButton is null until it is bound.
        ButterKnife.bind(this, root);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareInvite();
            }
        });
        return root;
    }

    private void shareInvite() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The store address is appended directly after the share text with no separator, so any
        // spacing has to be part of the string resource. Example: a package name of x.y produces
        // the share text followed by the store URL ending in id=x.y.
        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getText(R.string.fragment_invite_friends_share_text) + "http://play.google.com/store/apps/details?id=" + getContext().getPackageName());
        // The chooser makes the user pick a sharing app on each share instead of reusing a default
        // one. Its title comes from the send-button string.
        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.fragment_invite_friends_send_button)));
    }

    @Override
    public boolean refresh() {
        return false;
    }

    @Override
    public void willAppear() {
        // The screen can appear before it is attached or without a toolbar; in that case the title
        // is left unchanged.
        if (getActivity() != null && getToolbar() != null) {
            if (toolbar == null) {
                toolbar = getToolbar(CustomToolbar.class);
            }
            toolbar.setTitle(getResources().getString(R.string.fragment_invite_friends_title));
        }
    }

    @Override
    public void willDisappear() {

    }

    @Override
    public int getPlaceholderViewContainerId() {
        return R.id.fragment_invite_friends_placeholder;
    }

    @Override
    public void showNoConnectionPlaceholder() {
        // The placeholder type is set before showPlaceholder so that the connection variant is the
        // one displayed.
        getPlaceholder(CustomPlaceholder.class).setPlaceholderType(CustomPlaceholder.PLACEHOLDER_CONNECTION);
        showPlaceholder();
    }

    @Override
    public void setPresenter(InviteFriendsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setNavigationManager(NavigationManager navigationManager) {
        this.navigationManager = navigationManager;
    }
}
