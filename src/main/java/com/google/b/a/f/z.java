/*
 * Map whose keys are either declared fields of the runtime class or entries in an ArrayMap. Every
 * read and write first asks ClassInfo b for a field with the given name and uses that field
 * through reflection. Only keys without a field go to a, and they are lower-cased first when b
 * ignores case. Field keys can be set and read, but not removed.
 */
package com.google.b.a.f;

import com.google.api.client.util.ArrayMap;
import com.google.api.client.util.ClassInfo;
import com.google.api.client.util.Data;
import com.google.api.client.util.FieldInfo;
import com.google.api.client.util.GenericData;

import java.util.AbstractMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class z extends AbstractMap implements Cloneable
{
    Map<String, Object> a;
    /**
     * Built from getClass(), so the fields declared by a subclass become keys.
     */
    final ClassInfo     b;

    public z()
    {
        this(EnumSet.noneOf(GenericData.Flags.class));
    }
    
    public z(EnumSet<GenericData.Flags> flags)
    {
        a = ArrayMap.create();
        b = ClassInfo.of(getClass(), flags.contains(GenericData.Flags.IGNORE_CASE));
    }
    
    public z c()
    {
        try
        {
            // super.clone shares a with the original; the map is replaced below so that the copy
            // owns separate entries.
            z copy = (z) super.clone();
            Data.deepCopy(this, copy);
            copy.a = Data.clone(this.a);
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            // Cannot happen, because the class implements Cloneable.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Works like d but returns this for chaining; putAll calls it once per entry.
     */
    public z c(String key, Object value)
    {
        FieldInfo field = b.getFieldInfo(key);
        if (field != null)
        {
            field.setValue(this, value);
        }
        else
        {
            // With ignore case and no matching field, c("Foo", 1) stores the value under "foo",
            // and get("FOO") later reads it back.
            key = b.getIgnoreCase() ? key.toLowerCase() : key;
            a.put(key, value);
        }
        return this;
    }

    @Override
    public Object clone()
    {
        return c();
    }

    public final Object d(String key, Object value)
    {
        Object oldValue;
        FieldInfo field = b.getFieldInfo(key);
        if (field != null)
        {
            // For a field, the old value is read before it is overwritten, so d returns it as
            // Map.put would.
            oldValue = field.getValue(this);
            field.setValue(this, value);
        }
        else
        {
            key = b.getIgnoreCase() ? key.toLowerCase() : key;
            oldValue = a.put(key,value);
        }
        return oldValue;
    }

    @Override
    public Set<Entry<String, Object>> entrySet()
    {
        return new ab(this);
    }
    
    public final ClassInfo g()
    {
        return b;
    }
    
    
    @Override
    public final Object get(Object key)
    {
        Object value;
        // A non-String key is never found, and get returns null rather than throwing
        // ClassCastException.
        if (!(key instanceof String))
        {
            value = null;
        }
        else
        {
            String keyString = (String) key;
            FieldInfo field = b.getFieldInfo(keyString);
            if (field != null)
            {
                value = field.getValue(this);
            }
            else
            {
                keyString = b.getIgnoreCase() ? keyString.toLowerCase() : keyString;
                value = a.get(keyString);
            }
        }
        return value;
    }

    @Override
    public Object put(Object key, Object value)
    {
        // The key is cast, so a non-String key throws ClassCastException here, unlike in get and
        // remove.
        return d((String)key,value);
    }

    @Override
    public final void putAll(Map map)
    {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet())
        {
            c((String) entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Object remove(Object key)
    {
        Object value;
        if (!(key instanceof String))
        {
            value = null;
        }
        else
        {
            String keyString = (String) key;
            FieldInfo field = b.getFieldInfo(keyString);
            if (field != null)
            {
                throw new UnsupportedOperationException();
            }
            else
            {
                keyString = b.getIgnoreCase() ? keyString.toLowerCase() : keyString;
                value = a.remove(keyString);
            }
        }
        return value;
    }
}
