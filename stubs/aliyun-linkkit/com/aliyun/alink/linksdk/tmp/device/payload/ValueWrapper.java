// Stand-in for the Aliyun IoT LinkKit SDK (com.aliyun.alink), not served here: only the members the app calls.
// Holds the typed property values the app builds for a report.
package com.aliyun.alink.linksdk.tmp.device.payload;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ValueWrapper {
    protected final Object value;

    ValueWrapper(Object value) {
        this.value = value;
    }

    public static class IntValueWrapper extends ValueWrapper {
        public IntValueWrapper(int value) {
            super(value);
        }
    }

    public static class StringValueWrapper extends ValueWrapper {
        public StringValueWrapper(String value) {
            super(value);
        }
    }

    public static class DateValueWrapper extends ValueWrapper {
        public DateValueWrapper(String value) {
            super(value);
        }
    }

    public static class StructValueWrapper extends ValueWrapper {
        public StructValueWrapper(Map<String, ValueWrapper> value) {
            super(value);
        }
    }

    public static class ArrayValueWrapper extends ValueWrapper {
        public ArrayValueWrapper() {
            super(new ArrayList<ValueWrapper>());
        }

        @SuppressWarnings("unchecked")
        public void add(ValueWrapper item) {
            ((List<ValueWrapper>) value).add(item);
        }
    }
}
