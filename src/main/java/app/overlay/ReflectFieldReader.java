/*
 * Reads a field by name through reflection, even a private one, by walking up the class chain.
 */
package app.overlay;

import java.lang.reflect.Field;

public final class ReflectFieldReader
{
    // reads a field declared by the target's class or one of its superclasses
    public static Object read(String name, Object target) throws Exception
    {
        // The walk starts at the runtime class, so a field in a subclass is found before a field
        // of the same name in a superclass.
        for(Class<?> type = target.getClass(); type != null; type = type.getSuperclass())
        {
            try
            {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            }
            catch(NoSuchFieldException e)
            {
            }
        }
        // Reached only when no class up to Object declares a field with that name.
        throw new NoSuchFieldException(name);
    }
}
