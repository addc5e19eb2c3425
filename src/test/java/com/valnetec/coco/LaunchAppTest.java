package com.valnetec.coco;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app from its launcher as Android starts it and prints
 * the screen reached and its texts.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class LaunchAppTest {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        host.run(2500);
        System.out.println(host.describe());
    }
}
