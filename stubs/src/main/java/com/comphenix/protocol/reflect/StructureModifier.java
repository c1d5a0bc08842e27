// Stand-in for ProtocolLib's StructureModifier (see README): reads a packet's fields of one type.
package com.comphenix.protocol.reflect;

import java.util.List;

public class StructureModifier<T> {
    final List<T> fields;

    public StructureModifier(List<T> fields) { this.fields = fields; }

    public T readSafely(int index) { return index >= 0 && index < fields.size() ? fields.get(index) : null; }
}
