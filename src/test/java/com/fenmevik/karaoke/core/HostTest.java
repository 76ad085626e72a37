package com.fenmevik.karaoke.core;

import com.fenmevik.karaoke.HostRunner;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;

/** A test of the app under its host: the test settings once per class, and Koin stopped after each test (each start makes its own). */
@RunWith(HostRunner.class)
public abstract class HostTest {
    @BeforeClass
    public static void settings() {
        CoreTestSettings.apply();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }
}
