// Stand-in for ProtocolLib's PacketContainer (see README): a packet's string fields.
package com.comphenix.protocol.events;

import com.comphenix.protocol.reflect.StructureModifier;

import java.util.Arrays;

public class PacketContainer {
    final StructureModifier<String> strings;

    public PacketContainer(String... strings) { this.strings = new StructureModifier<>(Arrays.asList(strings)); }

    public StructureModifier<String> getStrings() { return strings; }
}
