/*
 * Robolectric tests that launch MainActivity, take the first child of its content frame as the
 * MyMatsunagaf2Eng view, and draw it by hand into bitmaps. The tests then check the running sum in
 * pai and its term counter ct, the portrait's scaling by MainActivity.ritsu, and how repeated
 * touches switch the view between auto-run, stop and reset. Each test starts a fresh activity in
 * start().
 */
package jp.raltarex.wuena.mymatsunagaf2eng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// A 720x1280 px screen at 320 dpi, the size the view's fixed offsets are laid out for; native
// graphics, so that frames are drawn into pixels.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    static final int PORTRAIT = 0xFFE08020; // seki.png's colour

    MainActivity activity;
    MyMatsunagaf2Eng view;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        view = (MyMatsunagaf2Eng) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    // Draws one frame, as Android would, and returns it.
    Bitmap draw() {
        // The bitmap takes the screen's display metrics, so its density matches the 320 dpi screen
        // the view draws for.
        Bitmap frame = Bitmap.createBitmap(view.getResources().getDisplayMetrics(), view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(frame));
        return frame;
    }

    // The portrait's colour at (x, y) from its top left corner.
    boolean portraitAt(Bitmap frame, int x, int y) {
        // The portrait's top left corner sits 100 px left of and 450 px above the view's centre.
        return frame.getPixel(view.getWidth() / 2 - 100 + x, view.getHeight() / 2 - 450 + y) == PORTRAIT;
    }

    @Test
    public void startsAsLauncherWithActionBarAndStoresDensity() {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(activity.getSupportActionBar().isShowing());
        // The xhdpi qualifier gives 320 dpi, and 360 dp at a scale of 2 gives the 720 px width.
        assertEquals(320, MainActivity.ritsu);
        assertEquals(720, view.getWidth());
    }

    @Test
    public void eachDrawAddsOneTermTowardPi() {
        Bitmap frame = draw();
        // After one draw, ct is 1.
        assertEquals(2, view.ct + 1);
        assertEquals(3.125, view.pai, 0);
        assertTrue(portraitAt(frame, 50, 60));
        draw();
        assertEquals(4, view.ct + 1);
        assertEquals(3.1390625, view.pai, 1e-15);
        for (int i = 0; i < 30; i++) {
            draw();
        }
        // After 32 draws, pai matches Math.PI to within 1e-15.
        assertEquals(Math.PI, view.pai, 1e-15);
    }

    @Test
    public void portraitScalesBy320OverDensityAndStaysWholeWhileUnset() {
        // seki.png is 100x120, decoded at 200x240 on this 320 dpi screen.
        MainActivity.ritsu = 0;
        // With ritsu at 0 the portrait stays at 200x240, so (190, 230) falls inside it.
        assertTrue(portraitAt(draw(), 190, 230));
        MainActivity.ritsu = 640;
        Bitmap half = draw();
        // A scale of 320/640 = 0.5 gives 100x120, so (90, 110) is inside it and (110, 130) is
        // outside.
        assertTrue(portraitAt(half, 90, 110));
        assertFalse(portraitAt(half, 110, 130));
    }

    @Test
    public void touchesCycleAutoRunStopAndReset() {
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        draw();
        // Before any touch, a draw asks for no further frame.
        assertFalse(view.isDirty());
        // Auto-run: each draw asks for the next frame.
        assertFalse(view.dispatchTouchEvent(down));
        draw();
        assertEquals(4, view.ct + 1);
        assertTrue(view.isDirty());
        // Stop: the sum stays and no frame is asked for.
        view.dispatchTouchEvent(down);
        draw();
        // The counter still reaches 6 on this draw, but isDirty stays false.
        assertEquals(6, view.ct + 1);
        assertFalse(view.isDirty());
        // Reset: the next draw shows the first term again.
        view.dispatchTouchEvent(down);
        draw();
        assertEquals(2, view.ct + 1);
        assertEquals(3.125, view.pai, 0);
        assertFalse(view.isDirty());
    }
}
