/*
 * Checks by reflection that every field of each class nested in R holds an int with top byte 0x7f,
 * that one nested class's fields share a second byte no other class uses, and that no value
 * repeats.
 */
package com.pritavo.books13944;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsLieInOwnTypeRangeAndNeverRepeat() throws Exception {
        Map<Integer, String> types = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                if (typeByte == null) {
                    // The first field fixes the class's byte (0x7f020001 gives 0x02), and a null
                    // from put shows no earlier class claimed it.
                    typeByte = (id >> 16) & 0xff;
                    assertEquals(name, null, types.put(typeByte, name));
                }
                assertEquals(name, (int) typeByte, (id >> 16) & 0xff);
                assertTrue(name + " repeats", ids.add(id));
            }
        }
        // Only classes with fields add an entry, so this expects eight such classes and twenty
        // distinct ids.
        assertEquals(8, types.size());
        assertEquals(20, ids.size());
    }
}
