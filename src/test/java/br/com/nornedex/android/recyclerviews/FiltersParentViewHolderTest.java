/*
 * Builds a header row from a LinearLayout holding a label and an arrow and wraps it in a minimal
 * FiltersParentViewHolder subclass. It then checks that tapping the header animates the arrow to
 * 180 degrees and that a second tap turns it back to 0.
 */
package br.com.nornedex.android.recyclerviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import br.com.nornedex.android.recyclerviews.filtersrecyclerview.viewholder.FiltersParentViewHolder;

/** A filter category header as an app subclasses it: tapping it turns its arrow. */
@RunWith(RobolectricTestRunner.class)
public class FiltersParentViewHolderTest {

	@Test
	public void theArrowTurnsWhenTheHeaderExpandsAndCollapses() {
		Context context = RuntimeEnvironment.getApplication();
		LinearLayout header = new LinearLayout(context);
		header.addView(new TextView(context));
		header.addView(new ImageView(context));
		HeaderViewHolder holder = new HeaderViewHolder(header);
		// The test relies on setMainItemClickToExpand to hook the header's click, so it is called
		// before the first performClick.
		holder.setMainItemClickToExpand();

		header.performClick();
		// A non-null animation right after the click shows the turn is animated rather than set
		// directly.
		assertNotNull(holder.getArrowView().getAnimation());
		// Robolectric's paused main looper runs nothing on its own. Idling it for one second
		// advances the clock past the turn, so the final rotation can be read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(180f, holder.getArrowView().getRotation(), 0f);

		// The second tap collapses the header, and after idling the arrow is back at 0 degrees.
		header.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0f, holder.getArrowView().getRotation(), 0f);
	}

	/**
	 * Supplies the views the base class asks for: bindViews picks them out of the header by child
	 * position, and the getters hand them back.
	 */
	static class HeaderViewHolder extends FiltersParentViewHolder {
		private View mHeader;
		private TextView mLabel;
		private ImageView mArrow;

		/**
		 * If the base constructor calls bindViews, the values it stores survive only because these
		 * fields have no initializers; an initializer such as = null would run after super and
		 * wipe them.
		 */
		HeaderViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void bindViews(View itemView) {
			mHeader = itemView;
			// Child 0 is the label and child 1 the arrow, in the order the test adds them.
			mLabel = (TextView) ((LinearLayout) itemView).getChildAt(0);
			mArrow = (ImageView) ((LinearLayout) itemView).getChildAt(1);
		}

		@Override
		public View getHeaderView() {
			return mHeader;
		}

		@Override
		public ImageView getArrowView() {
			return mArrow;
		}

		@Override
		public TextView getLabelView() {
			return mLabel;
		}

		@Override
		public int getArrowColorId() {
			// A framework color resource, so the arrow color needs no app resources.
			return android.R.color.black;
		}
	}
}
