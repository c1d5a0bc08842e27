/*
 * Loads the MySQL JDBC driver, checks the expected tables on the first connection and keeps pooled
 * connections alive. Asqlconn passes a connection from MySQL through Ajudgetable, which creates
 * missing tables and compares existing ones with the expected definition, then gives it to
 * MySQL.addConn and starts a loop calling checkConn. Results go into Maps.StateMap under the
 * state.mysql keys that Ttool.docheck reports, and every statement runs through Aexecutesql.
 */
package com.cyvirex.mc.tec_customer71.pool;

import com.cyvirex.mc.tec_customer71.method.Ttool;
import com.cyvirex.mc.tec_customer71.var.Constants;
import com.cyvirex.mc.tec_customer71.var.Maps;
import com.cyvirex.mc.tec_customer71.var.Oconfig;
import com.cyvirex.mc.tec_customer71.var.Olang;
import com.cyvirex.mc.tec_customer71.var.sqlcreatetablestring;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Asql {
    /**
     * Class.forName loads the driver class; success or a missing class is recorded as "true" or
     * "false" under state.mysql.startdriver.
     */
    public static void Astartsqldriver(){
        try {
            long start = Ttool.getTime();
            Class.forName("com.mysql.cj.jdbc.Driver");
            Ttool.getTime((Olang.getLang("mysql.1startdriver")), start);
            Maps.StateMap.put("state.mysql.startdriver","true");
            Olang.printLang("mysql.startdriver.success");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Maps.StateMap.put("state.mysql.startdriver","false");
            Olang.printLang("mysql.startdriver.error");
        }
    }

    // 首次连接：查表check，之后定时校对连接
    public static void Asqlconn() {
        // Tables are checked on the first connection before it is given to MySQL.addConn. The
        // returned flag is stored as the firstconn state string, false when no connection opened.
        Connection first=MySQL.getConn();
        Maps.StateMap.put("state.mysql.firstconn",String.valueOf(first!=null&&MySQL.addConn(Ajudgetable(first))));
        // Runs on the thread pool, so Athread.startTPool must already have run. The loop probes
        // the connections every 600000 ms, ten minutes, and RUNNING is only checked again after
        // each sleep ends.
        Athread.ExecuteSingle(() -> {
            while(Constants.RUNNING){
                try {
                    Thread.sleep(600000);
                } catch (InterruptedException ignored) {
                }
                Ttool.PrintDebugConsole("MySQL校对mysql连接中...");
                checkConn();
            }
        });
    }

    private static boolean Ajudgetableexist(Connection in, String tablename) {
        // SHOW TABLES names its column Tables_in_ plus the database name, so mysql.database must
        // match the connection's schema; a failed query counts as not found.
        ResultSet rs= Aexecutesql(in,"getalltable","show tables;",false);
        if(rs==null)return false;
        try {
            while(rs.next()){
                if(rs.getString("Tables_in_"+ Oconfig.getConfig("mysql.database")).equals(tablename)){
                    return true;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // Closing the result set closes its statement too (closeOnCompletion).
            try {
                rs.close();
            } catch (SQLException ignored) {
            }
        }
        return false;
    }

    // 检查表是否存在
    private static Connection Ajudgetable(Connection in) {
        // Each name listed here also needs a case in Acreatetable, or only an error is printed for
        // it.
        String[] tablenamelist=new String[]{
                "forgedata",
        };
        long x=Ttool.getTime();
        for(String s:tablenamelist){
            Ttool.PrintDebugConsole("MySQL","正在检查表："+s);
            // The tablecheck state is set to true once and turns false at the first missing or
            // mismatched table; later tables never set it back to true.
            Maps.StateMap.putIfAbsent("state.mysql.tablecheck",("true"));
            if(Ajudgetableexist(in,s)){
                List<String> expected = Acreatetable(in,s,false);
                if(expected==null) Olang.printLang("mysql.tablename.error",s);
                else {
                    // 判断设计的表是否符合要求
                    if(Acomparetable(in,s,expected)){
                        if(!(Maps.StateMap.get("state.mysql.tablecheck").equals("false")))Maps.StateMap.put("state.mysql.tablecheck",("true"));
                        Olang.printLang("mysql.tablecheck.ok",s,false);
                    } else {
                        if(!(Maps.StateMap.get("state.mysql.tablecheck").equals("false")))Maps.StateMap.put("state.mysql.tablecheck",("false"));
                        Olang.printLang("mysql.tablecheck.no",s);
                    }
                }
            } else {
                if(!(Maps.StateMap.get("state.mysql.tablecheck").equals("false")))Maps.StateMap.put("state.mysql.tablecheck",("false"));
                Olang.printLang("mysql.table.notexist",s);
                // A missing table is created immediately, but the state stays false for this run.
                Acreatetable(in,s,true);
            }
        }
        Ttool.getTime(Olang.getLang("mysql.checkedalltable"),x);
        // Returns the same connection so the result can go straight into MySQL.addConn.
        return in;
    }
    // 创建表，返回 create table 语句集合
    // 根据 goon 决定是否要进一步执行
    private static List<String> Acreatetable(Connection in,String tablename,boolean goon) {
        // Builds the CREATE TABLE text from parallel arrays, one entry per column in the same
        // order; unknown names return null before anything runs. The text is also stored in
        // ConfigMap under mysql.createtable.<name>.
        sqlcreatetablestring builder = new sqlcreatetablestring();
        String[] aindexsentence;
        String createtable;
        switch (tablename) {
            case "forgedata":
                String[] acolumn={"uuid","totalxp","curlelxp","curlel","draws",};
                String[] acategory={"varchar","int","int","int","longtext",};
                int[] alength={36,10,10,10,0};
                Boolean[] aisnull={false,false,false,false,true,};
                String awhoisprimarykey="uuid";
                String[] awhoisunique=null;
                aindexsentence=null;
                createtable = builder.basicstring(tablename,acolumn,acategory,alength,aisnull,awhoisprimarykey,awhoisunique);

                Maps.ConfigMap.put("mysql.createtable."+tablename,createtable);
                break;
            default:
                return null;
        }

        // With goon the create statement and any index statements run synchronously. The returned
        // list, with the create statement first and index statements after it, is what
        // Acomparetable replays.
        if(goon){
            Aexecutesql(in, "createtable", createtable, false);
            if(aindexsentence!=null){
                for (String s : aindexsentence) {
                    Aexecutesql(in, "createindex", s, false);
                }
            }
            Olang.printLang("mysql.tablecreate.ok");
        }
        // 用于检验数据库元素是否如预期
        List<String>list=new ArrayList<>();
        list.add(createtable);
        if(aindexsentence!=null){
            list.addAll(Arrays.asList(aindexsentence));
        }
        return list;
    }

    // 可能会出现的三种结果：通过、表结构不一致、索引不一致。通过则返回true
    private static boolean Acomparetable(Connection in,String tablename,List<String>createtable){
        // Replays the expected statements on a scratch table, reads SHOW CREATE TABLE for both
        // tables and, after putting the scratch name into the real table's text, requires an exact
        // string match. Column order, types, defaults and table options therefore all count.
        String temptablename="ttcw_testtable";
        String temp=null;
        boolean judge=false;
        if(Ajudgetableexist(in,temptablename)){
            String sql="drop table if exists "+temptablename;
            Aexecutesql(in, "deletefakecreatetable", sql, false);
        }
        for(String s:createtable){
            // Example: forgedata in the expected text becomes ttcw_testtable; every occurrence of
            // the name is replaced, not only the table name.
            String fakecreate=s.replace(tablename,temptablename);
            Aexecutesql(in, "fakecreatetable", fakecreate, false);
        }
        ResultSet temprs=Aexecutesql(in, "getinfofakecreatetable", "show create table "+temptablename, false);
        try {
            if (temprs != null) {
                while (temprs.next()) {
                    if (temprs.getString("Table").equals(temptablename)) temp = temprs.getString("Create Table");
                }
                temprs.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        ResultSet rs=Aexecutesql(in, "getinfocreatetable", "show create table "+tablename, false);
        try {
            if (rs != null) {
                while (rs.next()) {
                    if(rs.getString("Table").equals(tablename)){
                        String realcreate=rs.getString("Create Table").replace(tablename,temptablename);
                        if(realcreate.equals(temp)){
                            judge=true;
                        }
                    }
                }
                rs.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Dropping the scratch table here and before the replay keeps a leftover from an earlier
        // run from affecting the next comparison.
        String sql="drop table if exists "+temptablename;
        Aexecutesql(in, "deletefakecreatetable", sql, false);
        return judge;
    }

    // 执行语句：select/show 返回结果集，其余返回 null；async 为 true 时交给线程池执行并返回 null
    public static ResultSet Aexecutesql(Connection in,String sourceinfo,String sqlcommand,boolean async) {
        if(!async){
            Ttool.PrintDebugConsole("MySQL","语句被执行："+sqlcommand);
            PreparedStatement ps=null;
            try {
                ps = in.prepareStatement(sqlcommand);
                // Only commands starting with select or show, ignoring case, run as queries.
                // Leading whitespace sends a query down the update path. A query's statement closes
                // when the caller closes its result set.
                if(sqlcommand.toLowerCase().startsWith("select") || sqlcommand.toLowerCase().startsWith("show")) {
                    ps.closeOnCompletion();
                    return ps.executeQuery();
                }
                int result = ps.executeUpdate();
                Ttool.PrintDebugConsole("MySQL",sourceinfo+"共有"+result+"行变更");
            } catch (SQLException e) {
                Ttool.PrintDebugConsole("MySQL",sourceinfo+"错误！");
                e.printStackTrace();
            }
            // Updates and failed statements are done with their statement here.
            if(ps!=null){
                try {
                    ps.close();
                } catch (SQLException ignored) {
                }
            }
            return null;
        }
        // The async path discards query results and closes its statement when the task ends; the
        // caller receives null either way.
        Athread.ExecuteSingle(() -> {
            Ttool.PrintDebugConsole("MySQL","语句被执行："+sqlcommand);
            try (PreparedStatement ps = in.prepareStatement(sqlcommand)) {
                if(sqlcommand.toLowerCase().startsWith("select") || sqlcommand.toLowerCase().startsWith("show")) {
                    ps.executeQuery();
                    return;
                }
                int result = ps.executeUpdate();
                Ttool.PrintDebugConsole("MySQL",sourceinfo+"共有"+result+"行变更");

            } catch (SQLException e) {
                Ttool.PrintDebugConsole("MySQL",sourceinfo+"错误！");
                e.printStackTrace();
            }
        });
        return null;
    }

    public static void checkConn() {
        // Iterates over a copy so connections can be removed from MySQL.list during the loop; a
        // connection whose select version() probe throws is removed and closed.
        for (Connection c : new ArrayList<>(MySQL.list)) {
            try (PreparedStatement ps = c.prepareStatement("select version()")) {
                ps.executeQuery();
            } catch (SQLException e) {
                Ttool.PrintDebugConsole("MySQL",c+"连接被弃用");
                MySQL.list.remove(c);
                try {
                    c.close();
                } catch (SQLException ex) {
                }
            }
        }
    }

}
