package com.ixsaria.hronecloud;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher SplashActivity, with nothing saved yet, opens the server set-up.
 * Also the README's start command (-Dtest=StartTest), which prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void launcherOpensServerSetUpWhenNothingIsSaved() {
        app.launch();
        String screen = app.screen();
        System.out.println("Screen reached: " + screen);
        assertTrue(screen, app.current instanceof SettingsActivity);
    }
}
