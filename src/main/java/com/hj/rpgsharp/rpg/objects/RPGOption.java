package com.hj.rpgsharp.rpg.objects;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * <h1>RPGOption</h1>
 * 캐릭터 각각의 개인 설정 값들을 담고있는 클래스 입니다.
 */
public class RPGOption {
    private boolean partyInvite;

    private boolean friendInvite;

    /**
     * Holds UUID strings; the methods compare using UUID.toString(), so entries must be in that
     * form.
     */
    private final Set<String> ignoreUUIDList;

    /**
     * Null option names throw, as ConcurrentHashMap rejects null keys.
     */
    private final ConcurrentMap<String, Boolean> customOption;

    /**
     * RPGOption 클래스 생성자
     */
    public RPGOption(){
        // Both invites default to allowed.
        this.partyInvite = true;
        this.friendInvite = true;
        this.ignoreUUIDList = new HashSet<>();
        this.customOption = new ConcurrentHashMap<>();
    }

    /**
     * 친구 초대 설정
     *
     * @param friendInvite true, false
     */
    public void setFriendInvite(boolean friendInvite) {
        this.friendInvite = friendInvite;
    }

    /**
     * 친구 초대 설정값 반환
     *
     * @return 옵션 값
     */
    public boolean isFriendInvite() {
        return this.friendInvite;
    }

    /**
     * 파티 초대 설정값 반환
     * @return 파티 초대 설정값 반환
     */
    public boolean isPartyInvite() {
        return this.partyInvite;
    }

    /**
     * 파티 초대 설정
     *
     * @param partyInvite 설정 값
     */
    public void setPartyInvite(boolean partyInvite) {
        this.partyInvite = partyInvite;
    }

    /**
     * 무시 UUID 목록 반환
     *
     * @return 무시 UUID 목록
     */
    public Set<String> getIgnoreUUIDList() {
        // Returns the live set, so changes made by the caller are kept.
        return this.ignoreUUIDList;
    }

    /**
     * 무시 UUID 목록에 추가
     *
     * @param uuid 추가
     * @return 성공적으로 추가시 true, 이미 존재한다면 false
     */
    public boolean addIgnoreUUID(UUID uuid) {
        return this.ignoreUUIDList.add(uuid.toString());
    }

    /**
     * 무시 UUID 제거
     *
     * @param uuid 삭제
     * @return 성공적으로 삭제시 true, 없다면 false
     */
    public boolean removeIgnoreUUID(UUID uuid) {
        return this.ignoreUUIDList.remove(uuid.toString());
    }

    /**
     * 무시 UUID 포함 여부
     *
     * @param uuid 포함 여부
     * @return 포함하고 있다면 true, 그렇지 않다면 false 반환
     */
    public boolean hasIgnoreUUID(UUID uuid) {
        return this.ignoreUUIDList.contains(uuid.toString());
    }

    /**
     * 개인 설정 값 반환
     * @param optionName 설정명
     * @return 설정 값, 등록되지 않았다면 true
     */
    public boolean isCustomOption(String optionName){
        // An unregistered option reads as true, the same as a freshly registered one.
        return this.customOption.getOrDefault(optionName, true);
    }

    /**
     * 커스텀 옵션 등록
     * @param optionName 이름
     * @return 등록 성공시 true, 이미 존재시 false
     */
    public boolean registerCustomOption(String optionName){
        // Never overwrites: registering an existing name keeps its current value.
        return this.customOption.putIfAbsent(optionName, true) == null;
    }

    /**
     * 커스텀 옵션 값 설정
     * @param optionName 설정명
     * @param value 설정값
     * @return 설정 성공시 true, 해당 이름이 커스텀 옵션이 아닐시 false
     */
    public boolean setCustomOption(String optionName, boolean value){
        // Only registered names can be set; this never registers one.
        if(!this.customOption.containsKey(optionName)){
            return false;
        }

        this.customOption.put(optionName, value);
        return true;
    }

    /**
     * 커스텀 옵션 등록 해제
     * @param optionName 이름
     */
    public void unregisterCustomOption(String optionName){
        this.customOption.remove(optionName);
    }
}
