/*
 * Exercises the shared database through its Database interface. Each write takes a callback that
 * the test turns into a "name:code:value" string in one shared list, and waitFor idles the main
 * looper until enough strings arrive. The expected strings pin down both the result codes and the
 * order in which queued writes report back.
 */
package com.valnetec.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.Database;
import unnamed.ValueCallback2;

/** The shared database creates its tables, writes in order on its own thread and reports back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CocoPublicDatabaseTest {

    /**
     * Filled by the callbacks from record, in the order their results are run on the main looper.
     */
    private final List<String> results = new ArrayList<String>();

    private ValueCallback2<Long> record(final String name) {
        return new ValueCallback2<Long>() {
            @Override
            public void onResult(int code, Long value) {
                results.add(name + ":" + code + ":" + value);
            }
        };
    }

    /**
     * Polls at most 200 times, 10 ms apart (about two seconds), idling the main looper each time
     * so posted results run; on timeout it returns quietly and the later asserts fail instead.
     */
    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 200 && results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void writesAndReadsRows() throws Exception {
        Database db = new CocoPublicDatabase();
        db.open(RuntimeEnvironment.getApplication(), false);

        ContentValues values = new ContentValues();
        values.put("key", "head_image_list");
        values.put("value", "[1,2]");
        db.insert("common_config", null, values, record("insert"));
        values.put("value", "[3]");
        db.update("common_config", values, "key=?", new String[]{"head_image_list"}, record("update"));
        // Both writes are queued before any waiting, so "insert" landing ahead of "update" shows
        // they report back in submission order, each with code 0 and value 1.
        waitFor(2);

        assertEquals("insert:0:1", results.get(0));
        assertEquals("update:0:1", results.get(1));
        Cursor cursor = db.query("common_config", null, "key=?", new String[]{"head_image_list"}, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("[3]", cursor.getString(cursor.getColumnIndex("value")));
        cursor.close();
        db.close();
    }

    @Test
    public void closedDatabaseAnswersNothing() throws Exception {
        Database db = new CocoPublicDatabase();
        // Without open there is nothing to query, so query answers null; delete still calls back,
        // with code -1 and a null value.
        assertNull(db.query("common_config", null, null, null, null, null, null));
        db.delete("common_config", null, null, record("delete"));
        waitFor(1);
        assertEquals("delete:-1:null", results.get(0));
    }
}
