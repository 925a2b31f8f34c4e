/*
 * Builds the drawer entries in memory, with no storage or network access. Each call to
 * getMenuItems creates a new list of six items. Each title is read from string resources through
 * the given Context and paired with the activity class to start. The items keep the order in which
 * they are added.
 */
package br.com.dalvetec.appmeditacao.data.source.drawer;

import android.content.Context;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.changeemail.presentation.activity.ChangeEmailActivity;
import br.com.dalvetec.appmeditacao.changepassword.presentation.activity.ChangePasswordActivity;
import br.com.dalvetec.appmeditacao.data.model.DataSourceResponse;
import br.com.dalvetec.appmeditacao.data.model.DrawerMenuItem;
import br.com.dalvetec.appmeditacao.downloadmanager.presentation.activity.DownloadManagerActivity;
import br.com.dalvetec.appmeditacao.invitefriends.presentation.activity.InviteFriendsActivity;
import br.com.dalvetec.appmeditacao.profilenotlogged.presentation.activity.ProfileNotLoggedActivity;
import br.com.dalvetec.appmeditacao.statistics.presentation.activity.StatisticsActivity;

import java.util.ArrayList;

/**
 * The fixed drawer menu: each item names the screen it opens.
 */
public class DrawerMenuItemsLocalDataSource implements DrawerMenuItemsDataSource {

    /**
     * Used only to resolve title string resources, so the titles follow the resource configuration
     * in effect when getMenuItems runs.
     */
    private final Context context;

    public DrawerMenuItemsLocalDataSource(Context context) {
        this.context = context;
    }

    @Override
    public DataSourceResponse<ArrayList<DrawerMenuItem>> getMenuItems() {
        // A new list is built on every call, so a caller can change the returned list without
        // affecting later calls.
        ArrayList<DrawerMenuItem> items = new ArrayList<>();
        items.add(item(R.string.drawer_menu_statistics, StatisticsActivity.class));
        items.add(item(R.string.drawer_menu_downloads, DownloadManagerActivity.class));
        items.add(item(R.string.drawer_menu_invite_friends, InviteFriendsActivity.class));
        items.add(item(R.string.drawer_menu_change_password, ChangePasswordActivity.class));
        items.add(item(R.string.drawer_menu_change_email, ChangeEmailActivity.class));
        items.add(item(R.string.drawer_menu_profile, ProfileNotLoggedActivity.class));
        return new DataSourceResponse<>(items);
    }

    /**
     * Resolves the title at call time, so after a configuration change such as a locale switch, a
     * new call to getMenuItems is needed to pick up new text.
     */
    private DrawerMenuItem item(int titleRes, Class<?> activityClass) {
        return DrawerMenuItem.create(context.getString(titleRes), activityClass);
    }
}
