// Stand-in for ProtocolLib's PacketType (see README).
package com.comphenix.protocol;

public class PacketType {
    public static class Play {
        public static class Client {
            public static final PacketType CUSTOM_PAYLOAD = new PacketType();
        }
    }
}
