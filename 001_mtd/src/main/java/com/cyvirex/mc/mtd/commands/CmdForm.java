/*
 * Value holder for one sub-command pattern whose identity rests only on its label pair. Because
 * equals and hashCode ignore the argument limits, a form built from just a label and sub-label
 * finds the registered entry in a hash map or set.
 */
package com.cyvirex.mc.mtd.commands;

import java.util.Objects;

/**
 * A sub-command's label, sub-label and argument limits. Equal forms share label and sub-label, so
 * Maps.SPCommandsMap keeps one pattern per sub-command.
 */
public class CmdForm {
    String label;
    String subLabel;
    /**
     * The limits have setters but no getters in this class and take no part in equality or
     * hashing.
     */
    int minArgs;
    int maxArgs;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public void setSubLabel(String subLabel) {
        this.subLabel = subLabel;
    }

    public void setMinArgs(int minArgs) {
        this.minArgs = minArgs;
    }

    public void setMaxArgs(int maxArgs) {
        this.maxArgs = maxArgs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CmdForm)) return false;
        CmdForm other = (CmdForm) o;
        // Objects.equals accepts nulls, so two forms with null sub-labels and the same label
        // compare equal.
        return Objects.equals(label, other.label) && Objects.equals(subLabel, other.subLabel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, subLabel);
    }
}
