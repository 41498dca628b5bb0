/*
 * Drives the TvKeyBoard module through the script host. Each test opens a TvcontrolActivity with
 * an open call, which the host launches and makes the front window. It then presses keys on that
 * window or reads its window settings. The asserts fix which key codes reach the open callback,
 * which keys are consumed, and when the window closes or shrinks.
 */
package com.belvemex.tvModule;

import android.view.KeyEvent;
import android.view.WindowManager;

import com.uzmap.pkg.uzcore.ModuleHost;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TvKeyBoardTest {
    private final ModuleHost host = new ModuleHost();

    @Before
    public void start() throws Exception {
        host.start(new File("."));
    }

    /**
     * Returns host.front, which after the step is the Activity this open call started, so each
     * call gives a new window.
     */
    private TvcontrolActivity open(String param) throws Exception {
        host.steps("[{\"call\": \"TvKeyBoard.open\", \"param\": " + param + "}]");
        return (TvcontrolActivity) host.front;
    }

    @Test
    public void openReportsKeysAndBackCloses() throws Exception {
        TvcontrolActivity window = open("{}");
        host.steps("[{\"keys\": [21, 66, 19, 4]}]");
        String report = "TvKeyBoard.open ret={\"keyCode\":";
        // Enter (66) is reported as 23; the other codes are reported as pressed. Back (4) is
        // reported and then, without coverBack, ends the window.
        assertEquals(Arrays.asList(report + "21}", report + "23}", report + "19}", report + "4}"), host.webView.reports);
        assertTrue(window.isFinishing());
    }

    @Test
    public void flagsDecideWhatIsConsumed() throws Exception {
        TvcontrolActivity window = open("{\"coverBack\": true}");
        host.steps("[{\"keys\": [4]}]");
        assertEquals("TvKeyBoard.open ret={\"keyCode\":4}", host.webView.reports.get(0));
        assertFalse(window.isFinishing());

        KeyEvent menu = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
        // Calling onKeyDown directly still reports the key, so these two menu presses add two
        // reports to the one back report, giving 3.
        assertFalse(open("{\"coverOtherDefault\": false}").onKeyDown(KeyEvent.KEYCODE_MENU, menu));
        assertTrue(open("{\"coverOtherDefault\": true}").onKeyDown(KeyEvent.KEYCODE_MENU, menu));
        assertEquals(3, host.webView.reports.size());
    }

    @Test
    public void canClickShrinksTheWindow() throws Exception {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) open("{\"canClick\": true}").getWindow().getDecorView().getLayoutParams();
        // canClick leaves a 5 by 5 window at the top left; without it the window is 720 by 1280
        // here.
        assertEquals(Arrays.asList(5, 5, 0, 0), Arrays.asList(params.width, params.height, params.x, params.y));
        params = (WindowManager.LayoutParams) open("{}").getWindow().getDecorView().getLayoutParams();
        assertEquals(Arrays.asList(720, 1280), Arrays.asList(params.width, params.height));
    }
}
