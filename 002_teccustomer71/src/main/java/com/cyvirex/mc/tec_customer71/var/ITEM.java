package com.cyvirex.mc.tec_customer71.var;

/**
 * One StopCommand.txt entry: the item's display name, the lore line it must hold, and the allowed
 * price range, bounds included.
 */
public class ITEM {
    private final String name;
    private final String necessary;
    private final int min;
    private final int max;

    public ITEM(String name, String necessary, int min, int max) {
        this.name = name;
        this.necessary = necessary;
        this.min = min;
        this.max = max;
    }

    public String getName() {
        return name;
    }

    public String getNecessary() {
        return necessary;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
