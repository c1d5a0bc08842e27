// Stand-in for Forge's PlayerData bean (see README).
package me.jerez.forge.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PlayerData {
    UUID playerId;
    int totalForgeExp;
    int currLevelExp;
    int currLevel;
    List<String> studyForgeDraws = new ArrayList<>();

    public UUID getPlayerId() { return playerId; }

    public void setPlayerId(UUID playerId) { this.playerId = playerId; }

    public int getTotalForgeExp() { return totalForgeExp; }

    public void setTotalForgeExp(int totalForgeExp) { this.totalForgeExp = totalForgeExp; }

    public int getCurrLevelExp() { return currLevelExp; }

    public void setCurrLevelExp(int currLevelExp) { this.currLevelExp = currLevelExp; }

    public int getCurrLevel() { return currLevel; }

    public void setCurrLevel(int currLevel) { this.currLevel = currLevel; }

    public List<String> getStudyForgeDraws() { return studyForgeDraws; }

    public void setStudyForgeDraws(List<String> studyForgeDraws) { this.studyForgeDraws = studyForgeDraws; }
}
