/*
 * Checks the local notification store on the database a new test starts with: two inserts count as
 * two, deleting id "1" removes one, and clearing empties the store.
 */
package com.jallelix.app.gfagzb.Database;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class schoolDBTest {

    @Test
    public void notificationsAreStoredCountedDeletedAndCleared() {
        schoolDB db = new schoolDB(RuntimeEnvironment.getApplication());
        db.insertLocalNotification("Holiday", "The school is closed tomorrow.");
        db.insertLocalNotification("Exams", "Exams begin on 10 December.");
        assertEquals(2, db.getCountNotification());

        db.deleteNotification("1");
        assertEquals(1, db.getCountNotification());
        // Deleting an id that is already gone does nothing: the count stays at 1 and no error is
        // raised.
        db.deleteNotification("1");
        assertEquals(1, db.getCountNotification());

        db.clearNotification();
        assertEquals(0, db.getCountNotification());
    }
}
