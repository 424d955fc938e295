/*
 * Fills an object's public fields from a JSON object by reflection, looking up each field's name
 * as a JSON key. Primitive fields take numbers converted to their type, nested JSON objects become
 * new instances of the field's type parsed the same way, and JSON arrays become Java arrays
 * through parseArrayViaReflection. Reflection failures are printed, and parsing carries on.
 */
package ua.renlalix.ap24.beta.sdk.model;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

public class NParseUtils
{
    /**
     * Creates an array of clazz's component type with one slot per JSON element, so clazz must be
     * an array type. JSON object elements become fresh instances of the component type, which must
     * extend NApiModel and have a public no-argument constructor; any other element is stored as
     * opt returns it.
     */
    private static Object parseArrayViaReflection(JSONArray array, Class clazz)
    {
        int length = array.length();
        Object parsedArray = Array.newInstance(clazz.getComponentType(), length);
        Class arrayElementType = clazz.getComponentType();
        for (int i = 0; i < length; ++i)
        {
            Object arrayItem = array.opt(i);
            try
            {
                if (arrayItem instanceof JSONObject)
                {
                    arrayItem = ((NApiModel) arrayElementType.newInstance()).parse((JSONObject) arrayItem);
                }
                Array.set(parsedArray, i, arrayItem);
            }
            catch (InstantiationException e)
            {
                // A failed instantiation leaves this slot at the array's default value and moves
                // on to the next element.
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
        }
        return parsedArray;
    }

    /**
     * Changes the given entity in place and returns it, and a null json returns it untouched.
     * getFields yields only public fields, inherited ones included.
     */
    public static <T> T parseViaReflection(T entity, JSONObject json)
    {

        if (json != null)
        {
            Class entityClass = entity.getClass();
            Field[] fields = entityClass.getFields();

            for (Field field : fields)
            {
                field.setAccessible(true);
                String name = field.getName();
                // "default" is a Java keyword, so such a JSON key is mapped to a field named "default1"
                if ("default1".equals(name))
                {
                    name = "default";
                }
                Class clazz = field.getType();
                Object value = json.opt(name);

                // opt gives null for a missing key, so a field whose key is absent keeps its
                // current value.
                if (value != null)
                {
                    try
                    {
                        // Numbers are narrowed to the field type, so 3.9 for an int field stores
                        // 3. A boolean field becomes true only when the number's intValue is 1, so
                        // 0 or 2 give false.
                        if (clazz.isPrimitive() && (value instanceof Number))
                        {
                            Number valueNumber = (Number) value;
                            if (clazz.equals(Integer.TYPE))
                            {
                                field.setInt(entity, valueNumber.intValue());
                            }
                            else if (clazz.equals(Long.TYPE))
                            {
                                field.setLong(entity, valueNumber.longValue());
                            }
                            else if (clazz.equals(Float.TYPE))
                            {
                                field.setFloat(entity, valueNumber.floatValue());
                            }
                            else if (clazz.equals(Double.TYPE))
                            {
                                field.setDouble(entity, valueNumber.doubleValue());
                            }
                            else if (clazz.equals(Boolean.TYPE))
                            {
                                field.setBoolean(entity, valueNumber.intValue() == 1);
                            }
                            else if (clazz.equals(Short.TYPE))
                            {
                                field.setShort(entity, valueNumber.shortValue());
                            }
                            else if (clazz.equals(Byte.TYPE))
                            {
                                field.setByte(entity, valueNumber.byteValue());
                            }
                        }
                        else
                        {
                            // The current value is read first so that, when no case below applies,
                            // it is written back unchanged; a primitive field given a non-number
                            // such as true ends up here too.
                            Object entityValue = field.get(entity);
                            // Only an exact class match is copied: a JSON string fills a String
                            // field, but a number for a String field, or an Integer for a Long
                            // field, leaves it unchanged.
                            if (!value.getClass().equals(clazz))
                            {
                                if (value instanceof JSONObject)
                                {
                                    // The field type must extend NApiModel and have a public
                                    // no-argument constructor.
                                    entityValue = ((NApiModel) clazz.newInstance()).parse((JSONObject) value);
                                }
                                else if (value instanceof JSONArray)
                                {
                                    // Requires an array-typed field.
                                    entityValue = parseArrayViaReflection((JSONArray) value, clazz);
                                }
                            }
                            else
                            {
                                entityValue = value;
                            }
                            field.set(entity, entityValue);
                        }
                    }
                    catch (IllegalAccessException e)
                    {
                        // Only this field is skipped; the loop goes on with the rest.
                        e.printStackTrace();
                    }
                    catch (InstantiationException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        return entity;
    }
}
