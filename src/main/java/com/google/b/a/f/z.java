package com.google.b.a.f;

import java.util.AbstractMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class z extends AbstractMap implements Cloneable
{
    Map<String, Object> a;
    final o     b;

    public z()
    {
        this(EnumSet.noneOf(ac.class));
    }
    
    public z(EnumSet<ac> flags)
    {
        a = a_2.a();
        b = o.a(getClass(), flags.contains(ac.IGNORE_CASE));
    }
    
    public z c()
    {
        try
        {
            z copy = (z) super.clone();
            q.a(this, copy);
            copy.a = q.c(this.a);
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public z c(String key, Object value)
    {
        y field = b.a(key);
        if (field != null)
        {
            field.a(this, value);
        }
        else
        {
            key = b.a() ? key.toLowerCase() : key;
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
        y field = b.a(key);
        if (field != null)
        {
            oldValue = field.a(this);
            field.a(this, value);
        }
        else
        {
            key = b.a() ? key.toLowerCase() : key;
            oldValue = a.put(key,value);
        }
        return oldValue;
    }

    @Override
    public Set<Entry<String, Object>> entrySet()
    {
        return new ab(this);
    }
    
    public final o g()
    {
        return b;
    }
    
    
    @Override
    public final Object get(Object key)
    {
        Object value;
        if (!(key instanceof String))
        {
            value = null;
        }
        else
        {
            String keyString = (String) key;
            y field = b.a(keyString);
            if (field != null)
            {
                value = field.a(this);
            }
            else
            {
                keyString = b.a() ? keyString.toLowerCase() : keyString;
                value = a.get(keyString);
            }
        }
        return value;
    }

    @Override
    public Object put(Object key, Object value)
    {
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
            y field = b.a(keyString);
            if (field != null)
            {
                throw new UnsupportedOperationException();
            }
            else
            {
                keyString = b.a() ? keyString.toLowerCase() : keyString;
                value = a.remove(keyString);
            }
        }
        return value;
    }
}
