package com.fenmevik.karaoke.core;

import com.fenmevik.karaoke.HostRunner;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;

/**
 * A test of the app under its host: the test settings once per class, the app's process-wide dialogs as a new process finds
 * them (an earlier test's screen may still hold one "showing"), and Koin stopped after each test (each start makes its own).
 */
@RunWith(HostRunner.class)
public abstract class HostTest {
    @BeforeClass
    public static void settings() {
        CoreTestSettings.apply();
    }

    @Before
    public void freshProcess() {
        app.binding.view.DialogUtils.currentDialog = null;
        app.binding.view.DialogUtils.loadingDialog = null;
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }
}
