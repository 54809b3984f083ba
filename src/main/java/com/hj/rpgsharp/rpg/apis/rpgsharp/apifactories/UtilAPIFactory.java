/*
 * Contract for building one implementation of each of five version-dependent helper APIs, so
 * callers can hold a single factory and stay unaware of the server version behind it.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.apifactories;

import com.hj.rpgsharp.rpg.apis.anvil.AnvilAPI;
import com.hj.rpgsharp.rpg.apis.hexconverter.HexColorConverterAPI;
import com.hj.rpgsharp.rpg.apis.nbttag.NBTTagAPI;
import com.hj.rpgsharp.rpg.apis.nickname.NicknameAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.skills.SkillCastHandler;

public interface UtilAPIFactory {
    public AnvilAPI createAnvilAPI();
    public NicknameAPI createNicknameAPI();
    /**
     * Name spelled as it stands; every implementation here overrides it under this exact name.
     */
    public NBTTagAPI createNBTTabAPI();
    public HexColorConverterAPI createHexColorConverter();
    public SkillCastHandler createSkillCastHandler();
}
