// Stand-in for the entry set of the Google HTTP client's GenericData, which the library keeps
// package-private: z (GenericData under another name) hands itself to it.
package com.google.b.a.f;

import com.google.api.client.util.Data;
import com.google.api.client.util.FieldInfo;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ab extends AbstractSet<Map.Entry<String, Object>> {
    private final z data;

    ab(z data) {
        this.data = data;
    }

    /** Declared fields holding a non-null value first, then the unknown keys. */
    private List<Map.Entry<String, Object>> entries() {
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        for (String name : data.b.getNames()) {
            FieldInfo field = data.b.getFieldInfo(name);
            Object value = field.getValue(data);
            if (value != null && !Data.isNull(value)) {
                entries.add(new AbstractMap.SimpleEntry<>(name, value));
            }
        }
        entries.addAll(data.a.entrySet());
        return entries;
    }

    @Override
    public Iterator<Map.Entry<String, Object>> iterator() {
        return entries().iterator();
    }

    @Override
    public int size() {
        return entries().size();
    }
}
