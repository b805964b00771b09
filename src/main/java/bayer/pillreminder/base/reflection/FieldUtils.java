/*
 * Writes a named field by reflection, private ones included, searching the target's own class
 * first and then each superclass in turn.
 */
package bayer.pillreminder.base.reflection;

import java.lang.reflect.Field;

public class FieldUtils {

    public static void set(Object target, String fieldName, Object value) {
        set(target.getClass(), target, fieldName, value);
    }

    private static void set(Class<?> clazz, Object target, String fieldName, Object value) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(target, value);
        } catch (NoSuchFieldException e) {
            // Example: a field declared on a parent class is not found on the child, so the search
            // repeats one level up. It stops with a RuntimeException once the failing class's
            // parent is Object.
            Class<?> parentClazz = clazz.getSuperclass();

            if (parentClazz == Object.class) {
                throw new RuntimeException(e);
            }

            set(parentClazz, target, fieldName, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
