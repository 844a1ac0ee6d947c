// Stand-in for the com.fir.mybase HTTP library (not served by any registry): the form fields of a POST.
package com.fir.mybase.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class Params {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void put(String key, String value) {
        fields.put(key, value);
    }

    public Map<String, String> getFields() {
        return fields;
    }
}
