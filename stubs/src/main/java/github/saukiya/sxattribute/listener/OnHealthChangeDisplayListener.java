// Stand-in for SX-Attribute's OnHealthChangeDisplayListener (see README): the boss bar and name
// lists, max health and entity names.
package github.saukiya.sxattribute.listener;

import github.saukiya.sxattribute.data.BossBarData;
import github.saukiya.sxattribute.data.NameData;
import org.bukkit.entity.LivingEntity;

import java.util.ArrayList;
import java.util.List;

public class OnHealthChangeDisplayListener {
    final List<BossBarData> bossList = new ArrayList<>();
    final List<NameData> nameList = new ArrayList<>();

    public static double getMaxHealth(LivingEntity entity) { return entity.getMaxHealth(); }

    public String getEntityName(LivingEntity entity) { return entity.getName(); }

    public List<BossBarData> getBossList() { return bossList; }

    public List<NameData> getNameList() { return nameList; }
}
