/*
 * Keeps, for one owner name, a sliding window of the names of recently killed players, and flags
 * the owner as cheated once one name repeats too often in that window. Each add trims the window
 * to NoMoreKills.CALC_TIMES, appends the victim and reruns check, which stores the offending name
 * in victim, or an empty string.
 */
package com.cyvirex.mc.tec_customer71.event;

import com.cyvirex.mc.tec_customer71.var.Oconfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.entity.Player;

// 硬防作弊，给每个玩家分配一个对象，来记录每个玩家的局内击败日志

// 记录击杀对应玩家的死亡的日志记录
class logs {
    // 记录玩家名
    private String owner;
    private String victim;
    public logs(String name, Player killed) {
        this.owner = name;
        add(killed);
    }

    // 记录是否已经被判定是作弊了
    public boolean isCheated() {
        return cheated;
    }

    private boolean cheated=false;
    // 记录被击杀玩家的名字
    private List<String> li=new ArrayList<>();
    /**
     * Equality and hash use only owner, so a set or map keyed on these objects keeps one entry per
     * owner name.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof logs)) return false;
        logs other = (logs) o;
        // 判断两个对象的关键字段是否相等
        return owner.equals(other.owner);
    }
    @Override
    public int hashCode() {
        return Objects.hash(owner);
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public List<String> getLi() {
        return li;
    }

    public void add(Player p) {
        // 如果测算列表超过数量要求，就删除最早被杀的（最左边）
        if(li.size()>= Integer.parseInt(Oconfig.getConfig("NoMoreKills.CALC_TIMES")))li.remove(0);
        li.add(p.getName());
        victim=check();
    }

    // 检查当前列表中是否有被重复击杀达到上限的玩家，有则返回其名字
    public String check(){
        Map<String,Integer>map=new HashMap<>();
        for(String p:li){
            int i=1;
            if(map.get(p)!=null){
                i=map.get(p)+1;
            }
            map.put(p,i);
        }
        // 遍历，检查是否有作弊的
        for(String ii:map.keySet()){
            int i=map.get(ii);
            if(i>= Integer.parseInt(Oconfig.getConfig("NoMoreKills.MAX_TIMES"))){
                cheated=true;
                System.out.println("单刷人头提示："+owner+"-次数："+i);
                return ii;
            }
        }
        return "";
    }


    public void setLi(List<String> li) {
        this.li = li;
    }

    public String getVictim() {
        return victim;
    }

    public void setVictim(String victim) {
        this.victim = victim;
    }
}
