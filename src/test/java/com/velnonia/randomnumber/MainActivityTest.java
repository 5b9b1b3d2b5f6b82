/*
 * Drives MainActivity under Robolectric through its public view fields: it fills the min and max
 * fields, clicks buttons, and checks the shown number, the toasts and the layout's background
 * colour. The randomize helper is the shared path: it fills both bounds, clicks, advances the main
 * looper, and then parses the result text.
 */
package com.velnonia.randomnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test starts from a freshly created
     * activity.
     */
    private final MainActivity activity = start();

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int background(MainActivity activity) {
        return ((ColorDrawable) activity.Main_layout.getBackground()).getColor();
    }

    private int randomize(String min, String max) {
        activity.edt_min.setText(min);
        activity.edt_max.setText(max);
        activity.btn_randomize.performClick();
        // Runs the main-looper tasks due within 600 ms, so a delayed update of the result text is
        // in place before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return Integer.parseInt(activity.txt_random.getText().toString());
    }

    @Test
    public void startShowsZeroAndTheFirstColour() {
        assertEquals("0", activity.txt_random.getText().toString());
        assertEquals(Color.parseColor("#FFB600"), background(activity));
    }

    @Test
    public void randomizeDrawsWithinMinAndMax() {
        int number = randomize("3", "7");
        assertTrue(number >= 3 && number <= 7);
    }

    @Test
    public void minAboveMaxWarnsThenAnEmptyFieldDrawsWithTheDefaults() {
        // Min 9 above max 2 leaves the number at 0 and shows the warning toast.
        assertEquals(0, randomize("9", "2"));
        assertEquals(activity.getString(R.string.T_warning), ShadowToast.getTextOfLatestToast());

        // An empty max resets the fields to 0 and 100 and still draws, as the asserts below check.
        int number = randomize("9", "");
        assertEquals("0", activity.edt_min.getText().toString());
        assertEquals("100", activity.edt_max.getText().toString());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.T_warning1), ShadowToast.getTextOfLatestToast());
        assertTrue(number >= 0 && number <= 100);
    }

    @Test
    public void aBoundThatIsNoNumberDrawsNothing() {
        assertEquals(0, randomize("-", "5"));
    }

    @Test
    public void chosenColourIsShownAndKeptForTheNextStart() {
        activity.btn_changebackground.performClick();
        ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(2).performClick();
        assertEquals(Color.parseColor("#009E9E"), background(activity));
        // start() builds a second activity, so this checks that the chosen colour carries over
        // into a new instance.
        assertEquals(Color.parseColor("#009E9E"), background(start()));
    }
}
