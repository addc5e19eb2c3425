package com.valnetec.coco;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app starts from its launcher as Android starts it. start() is the README's start command:
 * it prints the screen reached and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        host.run(2500);
        System.out.println(host.describe());
    }
}
