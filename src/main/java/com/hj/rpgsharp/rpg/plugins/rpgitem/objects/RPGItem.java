/*
 * Holds one RPG item definition identified by its data code: its display item, type, job, level
 * and per-stat requirements, stat bonuses, healing values and title. The isAvailable methods check
 * job, then level, then stat minimums, stop at the first failure and can show that failure's title
 * message to the player. getPureItemStack strips every NBT tag except the data code from a copy of
 * the display item and passes it to RPGItemLoader.update. The String and ItemStack equals
 * overloads look the other item up through RPGItemLoader before comparing fields.
 */
package com.hj.rpgsharp.rpg.plugins.rpgitem.objects;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.nbttag.NBTTagAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.RPGItemMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.BodyParts;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.NBTTagKey;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.RPGItemType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.stat.StatType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.stat.objects.Stat;
import com.hj.rpgsharp.rpg.plugins.stat.objects.StatLoader;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RPGItem {

    /**
     * The only field set by the constructor.
     */
    private final String dataCode;
    private FakeItem fakeItem;
    private String rpgItemType;
    private int availableLevel;
    private String availableJob;
    private List<String> availableJobs;
    /**
     * Maps a stat name to the minimum stat level a player needs; read by getUnAvailableStat.
     */
    private Map<String, Integer> availableStat;
    /**
     * Null means the item has no stat bonuses; hasStat(StatType) and getStat read it without a
     * null check, so call hasStat() first.
     */
    private Map<StatType, Double> stat;

    private double healing;
    private long cooldown;
    private int buffDuration;

    private String title;

    private List<String> victimList;
    private String bodyParts;
    private String leatherRGB;

    public RPGItem(String dataCode){
        this.dataCode = dataCode;
    }

    public String getLeatherRGB() {
        return leatherRGB;
    }

    /**
     * Stored as a string and converted through BodyParts.getValue on every call.
     */
    public BodyParts getBodyParts(){
        return BodyParts.getValue(bodyParts);
    }

    public boolean hasStat(){
        return this.stat != null;
    }

    public boolean hasStat(StatType statType){
        return this.stat.containsKey(statType);
    }

    public boolean hasAvailableStat(){
        return this.availableStat != null;
    }

    public FakeItem getFakeItem() {
        return fakeItem;
    }

    public String getDataCode() {
        return dataCode;
    }

    /**
     * Stats missing from the map count as 0, so an item listing only one stat returns 0 for every
     * other StatType.
     */
    public double getStat(StatType statType){
        if(!this.stat.containsKey(statType)) return 0;
        return stat.get(statType);
    }

    public RPGItemType getRPGItemType() {
        return RPGItemType.getValue(rpgItemType);
    }

    public int getAvailableLevel() {
        return availableLevel;
    }

    public String getAvailableJob() {
        return availableJob;
    }

    public List<String> getAvailableJobs() {
        return availableJobs;
    }

    /**
     * Walks stats in StatLoader order and returns the first required stat name the player falls
     * short of, e.g. a requirement of 10 against a player level of 8 returns that name. Stats the
     * item does not require are skipped, and null means every requirement is met.
     */
    public String getUnAvailableStat(Player player){
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
        for(Stat stat : StatLoader.getStatList()){
            String s = stat.getName(false);

            if(!availableStat.containsKey(s)) continue;

            int level = rpgPlayer.getStatLevel(s);
            if(level < availableStat.get(s)){
                return s;
            }
        }
        return null;
    }

    public ItemStack getPureItemStack(){
        // Cloned so removing tags leaves the display item itself unchanged.
        ItemStack itemStack = getFakeItem().getItemStack().clone();
        NBTTagAPI nbtAPI = RPGSharpPlugin.getInstance().getNBTTagAPI();

        for(String s : nbtAPI.getTags(itemStack)){
            // DATA_CODE is kept so the stripped stack still resolves to this item.
            if(s.equals(NBTTagKey.DATA_CODE.name())) continue;
            itemStack = nbtAPI.removeTag(itemStack, s);
        }

        return RPGItemLoader.update(itemStack);
    }

    public double getHealing(){
        return healing;
    }

    public long getHealingCooldown(){
        return cooldown;
    }

    public int getBuffDuration(){
        return buffDuration;
    }

    public List<String> getVictimList() {
        return victimList;
    }

    public boolean isAvailableLevel(RPGPlayer rpgPlayer){
        // Inclusive: a player exactly at availableLevel passes.
        return rpgPlayer.getLevel() >= availableLevel;
    }

    public boolean isAvailableJob(RPGPlayer rpgPlayer){
        if(availableJob == null) return true;
        // "모두" lets every job use the item
        if(availableJob.equals("모두")) return true;
        String job = rpgPlayer.getJob(false);
        // A job in the list is enough; otherwise the player's job must equal availableJob exactly.
        if(availableJobs != null && availableJobs.contains(job)) return true;
        return job.equals(availableJob);
    }

    public boolean isAvailable(Player player) {
        // Goes through the overload that always sends the failure title.
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
        return isAvailable(rpgPlayer);
    }

    public boolean isAvailable(RPGPlayer rpgPlayer, boolean sendTitle){
        Player player = rpgPlayer.toPlayer();

        // Checks run in this order, so a player failing several requirements sees only the first
        // message.
        if (!isAvailableJob(rpgPlayer)) {
            if(sendTitle)
                RPGItemMessage.AVAILABLE_JOB.sendTitle(player, getAvailableJob());
            return false;
        }
        if (!isAvailableLevel(rpgPlayer)) {
            if(sendTitle)
                RPGItemMessage.AVAILABLE_LEVEL.sendTitle(player, getAvailableLevel());
            return false;
        }
        // Stat requirements are only checked when the map exists, which getUnAvailableStat needs.
        if(hasAvailableStat()){
            String s = getUnAvailableStat(player);
            if(s != null) {
                if(sendTitle)
                    RPGItemMessage.AVAILABLE_STAT.sendTitle(player, s);
                return false;
            }
        }
        return true;
    }

    public boolean isAvailable(RPGPlayer rpgPlayer){
        return isAvailable(rpgPlayer, true);
    }

    public String getTitle(boolean isColored){
        if(isColored) {
            // Turns & colour codes into § before HexColorUtil formats the text; the uncoloured
            // form returns the raw title.
            return HexColorUtil.format(title.replace("&", "§"));
        }else{
            return title;
        }
    }

    public String getTitle(){
        return getTitle(true);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RPGItem rpgItem = (RPGItem) o;
        // availableJobs and leatherRGB are not compared, so items differing only there count as
        // equal.
        return availableLevel == rpgItem.availableLevel &&
                Double.compare(rpgItem.healing, healing) == 0 &&
                cooldown == rpgItem.cooldown && buffDuration == rpgItem.buffDuration &&
                dataCode.equals(rpgItem.dataCode) && fakeItem.equals(rpgItem.fakeItem) &&
                rpgItemType.equals(rpgItem.rpgItemType) && Objects.equals(availableJob, rpgItem.availableJob) &&
                Objects.equals(availableStat, rpgItem.availableStat) && Objects.equals(stat, rpgItem.stat) &&
                title.equals(rpgItem.title) && victimList.equals(rpgItem.victimList) && bodyParts.equals(rpgItem.bodyParts);
    }

    public boolean equals(String dataCode){
        // An unknown data code gives false; a known one still needs every compared field to match,
        // not just the code.
        RPGItem rpgItem = RPGItemLoader.getRPGItem(dataCode);
        if(rpgItem == null) return false;
        return this.equals(rpgItem);
    }

    public boolean equals(ItemStack itemStack){
        // A stack without a data code tag never equals an item.
        if(!RPGItemLoader.hasDataCode(itemStack)) return false;
        return this.equals(RPGItemLoader.getRPGItem(itemStack));
    }
}
