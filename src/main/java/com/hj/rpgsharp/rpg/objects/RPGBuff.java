package com.hj.rpgsharp.rpg.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.stat.StatType;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <h1>RPGBuff</h1>
 * <p> 캐릭터의 버프 목록을 관리하는 클래스 입니다. </p>
 */
public class RPGBuff {

    /**
     * <p>버프 데이터 목록</p>
     * <ul>
     *     <li>Key - 버프 아이템 코드 </li>
     *     <li>Value - 버프 지속시간</li>
     * </ul>
     */
    private final Map<String, Integer> buffs;

    /**
     * RPGBuff 생성자
     */
    public RPGBuff(){
        this.buffs = new HashMap<>();
    }

    /**
     * <p>버프 데이터 목록</p>
     * <ul>
     *     <li>Key - 버프 아이템 코드 </li>
     * </ul>
     *
     * @return 버프 데이터 목록 (버프 아이템 코드) 반환
     */
    public List<String> getBuffs(){
        // Returns a copy, so buffs may be added or removed while iterating it.
        return new ArrayList<>(this.buffs.keySet());
    }

    /**
     * <p> rpgItemCode의 버프 추가 </p>
     * 버프 데이터 목록에 rpgItemCode의 버프를 추가한다.
     * @param rpgItemCode 의 버프 데이터 추가
     */
    public void addBuff(String rpgItemCode) {
        // Overwrites any running duration, so reapplying a buff restarts it at the item's full
        // duration.
        this.buffs.put(rpgItemCode, getOriginalDurationTime(rpgItemCode));
    }

    /**
     * <p> rpgItemCode의 버프 제거 </p>
     * 버프 데이터 목록에서 rpgItemCode의 버프를 삭제한다.
     * @param rpgItemCode 삭제할 버프 아이템 코드
     */
    public void removeBuff(String rpgItemCode) {
        this.buffs.remove(rpgItemCode);
    }

    /**
     * <p> rpgItemCode 버프 포함 여부 </p>
     * 버프 데이터 목록에서 rpgItemCode의 버프가 포함되어있는지 반환한다.
     * @return 버프 데이터 목록에서 rpgItemCode의 버프를 포함하고 있다면 true 아니라면 false 반환
     */
    public boolean hasBuff(String rpgItemCode) {
        return getBuffs().contains(rpgItemCode);
    }

    /**
     * <p> 버프의 이름 반환 </p>
     * 버프 아이템 코드의 가짜 아이템 디스플레이 이름을 반환한다.
     * @param rpgItemCode 의 이름 반환
     * @return 버프아이템의 가짜 아이템 디스플레이 이름 반환
     */
    public String getBuffName(String rpgItemCode) {
        return getRPGItem(rpgItemCode).getFakeItem().getDisplayName();
    }

    /** 버프 데이터 목록 비어있는지 여부 */
    public boolean isEmpty() {
        return this.buffs.isEmpty();
    }

    /** 버프 데이터 목록의 갯수가 1개 이상인지 여부 */
    public boolean hasBuff() {
        return !this.buffs.isEmpty();
    }

    /** rpgItemCode 의 버프 아이템 지속시간 반환 */
    public int getBuffDuration(String rpgItemCode) {
        // Unboxes the stored value, so a code with no buff throws NullPointerException; the add
        // and remove methods below rely on this too.
        return this.buffs.get(rpgItemCode);
    }

    /**
     * <p> rpgItemCode 버프 아이템의 기본 지속시간 반환 </p>
     * rpgItemCode 의 버프 아이템에 설정된 지속시간 반환
     * @return rpgItemCode 버프 아이템의 기본 지속시간 반환
     */
    public int getOriginalDurationTime(String rpgItemCode) {
        return getRPGItem(rpgItemCode).getBuffDuration();
    }

    /** 버프 아이템 지속시간 설정 */
    public void setDurationTime(String rpgItemCode, int duration) {
        this.buffs.put(rpgItemCode, duration);
    }

    /** 버프 아이템 지속시간 차감 */
    public void removeDurationTime(String rpgItemCode, int duration) {
        // No lower bound: 3 minus 5 stores -2, and the entry stays until removeBuff.
        this.setDurationTime(rpgItemCode, getBuffDuration(rpgItemCode) - duration);
    }

    /** 버프 아이템 지속시간 추가 */
    public void addDurationTime(String rpgItemCode, int duration) {
        this.setDurationTime(rpgItemCode, getBuffDuration(rpgItemCode) + duration);
    }

    /** rpgItemCode 버프아이템 임의 Stat 반환 */
    public double getStat(String rpgItemCode, StatType statType) {
        return getRPGItem(rpgItemCode).getStat(statType);
    }

    /**
     * 모든 버프아이템의 Stat 합계 반환
     *
     * @return Stat 합계
     */
    public double getStat(StatType statType) {
        // Sum over active buffs, e.g. buffs giving 10 and 5 return 15; no buffs return 0.
        double stat = 0;

        if (this.isEmpty()) {
            return stat;
        }

        for (String buffCode : getBuffs()) {
            stat += getStat(buffCode, statType);
        }
        return stat;
    }

    /**
     * rpgItemCode에 해당하는 RPGItem 객체를 불러온다.
     * @return rpgItemCode에 해당하는 RPGItem 객체
     */
    private RPGItem getRPGItem(String rpgItemCode) {
        return RPGItemLoader.getRPGItem(rpgItemCode);
    }
}
