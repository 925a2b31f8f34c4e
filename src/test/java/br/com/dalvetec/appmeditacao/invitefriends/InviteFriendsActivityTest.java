/*
 * Taps share on the invite screen and checks the intent it starts. That intent must be a chooser
 * wrapping an ACTION_SEND whose text is the share string followed by the app's store link.
 */
package br.com.dalvetec.appmeditacao.invitefriends;

import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.start;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.invitefriends.presentation.activity.InviteFriendsActivity;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {

	@Test
	public void shareSendsTheInviteTextWithTheStoreLink() {
		Context context = RuntimeEnvironment.getApplication();
		Activity activity = start(InviteFriendsActivity.class, new Intent(context, InviteFriendsActivity.class));
		tap(activity, R.id.fragment_invite_friends_share_button);

		// The chooser carries the real send intent in EXTRA_INTENT, read on the next lines.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The expected text is the resource string with the link appended and nothing in between.
		assertEquals(context.getString(R.string.fragment_invite_friends_share_text)
						+ "http://play.google.com/store/apps/details?id=br.com.dalvetec.appmeditacao",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
