/*
 * Runs DataManager against a real app-private file under Robolectric. It checks the rules the
 * screens rely on: saving a name again replaces its line and moves it last, deleting keeps the
 * other lines in order, and loading copes with a missing file, an empty one and lines with too few
 * fields.
 */
package com.valvivel.livestream.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of DataManager's file that adding, deleting and listing own stations rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The second argument is the file name that write also opens, so write replaces the very file
     * this manager reads.
     */
    private final DataManager dataManager = new DataManager(context, "test");

    private void write(String text) throws Exception {
        FileOutputStream out = context.openFileOutput("test", Context.MODE_PRIVATE);
        out.write(text.getBytes());
        out.close();
    }

    @Test
    public void sameNameReplacesAndMovesLast() {
        dataManager.addNewRadio("A", "x", "u1");
        dataManager.addNewRadio("B", "y", "u2");
        // A's third save drops its first line and appends the new one, so B comes first.
        dataManager.addNewRadio("A", "z", "u3");
        assertEquals(Arrays.asList("B<separator>y<separator>u2", "A<separator>z<separator>u3"), dataManager.loadStoredData());
    }

    @Test
    public void deletingLastLineOrUnknownName() {
        dataManager.addNewRadio("A", "x", "u1");
        dataManager.addNewRadio("B", "y", "u2");
        // An unknown name still reports true and leaves both lines as they were.
        assertTrue(dataManager.deleteExistingData("Unknown"));
        assertEquals(Arrays.asList("A<separator>x<separator>u1", "B<separator>y<separator>u2"), dataManager.loadStoredData());
        assertTrue(dataManager.deleteExistingData("B"));
        assertEquals(Arrays.asList("A<separator>x<separator>u1"), dataManager.loadStoredData());
        // With B, the last line, gone, C must land on its own line after A.
        dataManager.addNewRadio("C", "z", "u3");
        assertEquals(Arrays.asList("A<separator>x<separator>u1", "C<separator>z<separator>u3"), dataManager.loadStoredData());
    }

    @Test
    public void loadingMissingEmptyAndShortLines() throws Exception {
        // No file yet gives null, while an empty file gives an empty list.
        assertNull(dataManager.loadStoredData());
        write("");
        assertEquals(new ArrayList<String>(), dataManager.loadStoredData());
        write("A<separator>x<separator>u1\nB<separator>y\nC<separator>z<separator>u3");
        ArrayList<RadioListElement> radios = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        dataManager.loadStoredRadioStations(radios, names);
        // The test expects the two-field line to give its name but no station, and nothing from
        // the line after it.
        assertEquals(Arrays.asList("A", "B"), names);
        assertEquals(1, radios.size());
        assertEquals("u1", radios.get(0).URL);
    }
}
