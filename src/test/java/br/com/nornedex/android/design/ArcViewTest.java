package br.com.nornedex.android.design;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The arc as a screen draws it, read back from a bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArcViewTest {

	@Test
	public void radiusSetAfterLayoutDrawsACircularArc() {
		ArcView arc = new ArcView(RuntimeEnvironment.getApplication());
		arc.setForegroundColor(Color.BLACK);
		arc.layout(0, 0, 400, 100);
		arc.setRadius(1000);

		Bitmap bitmap = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
		arc.draw(new Canvas(bitmap));

		// A circle of radius 1000 through the top center covers the bottom row from side to side.
		assertEquals(Color.BLACK, bitmap.getPixel(10, 99));
		assertEquals(Color.BLACK, bitmap.getPixel(390, 99));
	}
}
