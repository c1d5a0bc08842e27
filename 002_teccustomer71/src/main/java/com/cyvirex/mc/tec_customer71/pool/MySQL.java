/*
 * Keeps a static list of open JDBC connections to the MySQL server named by the mysql.* entries of
 * Oconfig. Constructing MySQL opens five connections. getConn and getConn(name) remove the head
 * connection and open two more first when the list is empty. addConn puts a connection back, and
 * stopMysql closes and clears them all. Oconfig.loadConfig has to run before the first connection
 * is opened, or every URL part reads "none".
 */
package com.cyvirex.mc.tec_customer71.pool;

import com.cyvirex.mc.tec_customer71.method.Ttool;
import com.cyvirex.mc.tec_customer71.var.Oconfig;
import com.cyvirex.mc.tec_customer71.var.Olang;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MySQL {

    // Synchronized, as the checkConn thread removes from it while other threads borrow and return.
    static final List<Connection> list=Collections.synchronizedList(new ArrayList<>());


    public MySQL(){
        long start_time=Ttool.getTime();
        createConn(5);
        Ttool.getTime(Olang.getLang("MySQL"),start_time);
    }


    static void createConn(int num){
        // Slow attempts share this budget. With num 5, a slow attempt 0 drops it to 1, and the
        // next slow one, say attempt 2, ends the loop with i=2 reported.
        int availableretrytimes=2;
        for(int i=0;i<num;i++){
            long start_time=Ttool.getTime();
            try {
                // A failed attempt is only printed, so the list can gain fewer than num
                // connections, and i counts attempts rather than successes.
                Connection conn= DriverManager.getConnection("jdbc:mysql://"+Oconfig.getConfig("mysql.ip")+":"+
                    Oconfig.getConfig("mysql.port")+"/"+
                    Oconfig.getConfig("mysql.database")+
                    "?useSSL=false&serverTimezone=UTC&autoReconnect=true", Oconfig.getConfig("mysql.user"),
                    Oconfig.getConfig("mysql.password"));
                list.add(conn);
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
            start_time= Ttool.getTime(start_time,false);
            // slow connections use up the retry budget; once exhausted, creation stops early
            if(start_time>5000){
                if(availableretrytimes<=1){
                    Ttool.PrintDebugConsole("MySQL","请注意，创建操作被强制终止");
                    Ttool.PrintDebugConsole("MySQL","共计创建了"+i+"个链接");
                    Ttool.PrintDebugConsole("MySQL","池子中共计有"+list.size()+"个链接");
                    return;
                }
                availableretrytimes--;
                Ttool.PrintDebugConsole("MySQL","请注意，链接超时，将在尝试"+availableretrytimes+"次后取消本次提交的操作");
            }
        }
    }
    /**
     * Always returns true. The connection joins the tail, while getConn takes from the head.
     */
    public static boolean addConn(Connection conn){
        list.add(conn);
        return true;
    }

    /**
     * Takes the connection at the head of the list, topping the pool up with two more when it is
     * empty; null when none could be opened.
     */
    public static synchronized Connection getConn(){
        if(list.size()==0){
            createConn(2);
        }
        if(list.size()==0) return null;
        Connection out=list.remove(0);
        Ttool.PrintDebugConsole("MySQL","链接被借用"+out);
        return out;
    }
    public static synchronized Connection getConn(String name){
        if(list.size()==0){
            createConn(2);
        }
        if(list.size()==0) return null;
        Connection out=list.remove(0);
        // Switches the borrowed connection to database name with a USE statement before handing it
        // out. name goes into the SQL text as given.
        Asql.Aexecutesql(out,name+"链接被借用","use "+name+";",false);
        return out;
    }
    public static void stopMysql(){
        // Iterates a copy, and each close failure is ignored, so the rest are still closed before
        // the list is cleared.
        for (Connection c : new ArrayList<>(list)) {
            try {
                c.close();
            } catch (SQLException ignored) {
            }
        }
        list.clear();
        Olang.printLang("mysql.shutdown");
    }

}
