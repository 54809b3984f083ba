package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.skill;

/**
 * Eight fixed input combinations; the constants carry no data beyond their names.
 */
public enum SkillKey {

    /** 스킬 사용 키 **/
    LEFT, // 좌클릭
    RIGHT, // 우클릭
    LEFT_SHIFT, // Shift + 좌클릭
    RIGHT_SHIFT, // Shift + 우클릭
    SHIFT_Q, // Shift + q키
    SHIFT_SHIFT, // Shift 두 번
    F, // f 키
    SHIFT_F; // Shift + f 키

}
