/*
 * Builds a plain select statement from a table name, a column list and an optional where
 * condition.
 */
package com.cyvirex.mc.tec_customer71.var;

import javax.annotation.Nullable;

public class sqlquerylogstring {
    public String basicstring(String tablename, String column, @Nullable String condition) {
        StringBuilder sb = new StringBuilder();

        sb.append("select ");
        sb.append(column);
        sb.append(" from ");
        sb.append(tablename);
        // A null condition leaves out the where clause.
        if (condition != null) {
            sb.append(" where ");
            sb.append(condition);
        }
        sb.append(";");
        return sb.toString();
    }
}
