/*
 * Builds a MySQL create-table statement from parallel per-column arrays, or puts "create table" in
 * front of ready-made text.
 */
package com.cyvirex.mc.tec_customer71.var;

public class sqlcreatetablestring {
    /**
     * category, length and isnull are indexed like column, so each needs at least column.length
     * entries; isnull elements are unboxed and must be non-null.
     */
    public String basicstring(String tablename, String[] column, String[] category, int[] length, Boolean[] isnull, String whoisprimarykey, String[] unique) {
        StringBuilder sb = new StringBuilder();
        sb.append("create table ").append(tablename).append(" (");
        for (int i = 0; i < column.length; i++) {
            sb.append(" ").append(column[i]).append(" ");
            sb.append(category[i]);
            // A length outside 1..1024, such as 0, adds no size suffix.
            if (length[i]>0&&length[i]<=1024) {
                sb.append("(").append(length[i]).append(")");
            }
            if (isnull[i]) {
                sb.append(" null");
            } else {
                sb.append(" not null");
            }
            // Key clauses and the closing ");" come after the last column:
            // ("t",{"id","ok"},{"int","boolean"},{11,0},{false,true},"id",null) gives "create
            // table t ( id int(11) not null, ok tinyint(1) null, primary key (id));".
            if (i == column.length - 1) {
                if (whoisprimarykey != null) {
                    sb.append(", primary key (").append(whoisprimarykey).append(")");
                }
                if (unique != null) {
                    int count = 0;
                    sb.append(", unique key id (");
                    for (String item : unique) {
                        count++;
                        sb.append(item);
                        if (count != unique.length) {
                            sb.append(",");
                        }
                    }
                    sb.append("));");
                } else {
                    sb.append(");");
                }
            } else {
                sb.append(",");
            }
        }
        return sb.toString().replace("boolean","tinyint(1)");
    }
    public String basicstring(String fullsentence)
    {
        // No space is added after "table", so fullsentence must begin with one.
        return "create table"+fullsentence;
    }
}
