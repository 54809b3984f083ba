/*
 * Default factory that every version factory here extends, directly or through another version
 * factory. It builds the high-version hex color converter and spell handler, and returns null for
 * the anvil, nickname and NBT tag APIs.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.apifactories;

import com.hj.rpgsharp.rpg.apis.anvil.AnvilAPI;
import com.hj.rpgsharp.rpg.apis.hexconverter.HexColorConverterAPI;
import com.hj.rpgsharp.rpg.apis.hexconverter.HexColorConverter_HightVersion;
import com.hj.rpgsharp.rpg.apis.nbttag.NBTTagAPI;
import com.hj.rpgsharp.rpg.apis.nickname.NicknameAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.skills.SkillCastHandler;
import com.hj.rpgsharp.rpg.apis.rpgsharp.skills.SpellHandler_HighVersion;

public class BaseAPIFactory implements UtilAPIFactory {
    @Override
    public AnvilAPI createAnvilAPI() {
        // Null here means a subclass must override this method for an anvil API to exist.
        return null;
    }

    @Override
    public NicknameAPI createNicknameAPI() {
        return null;
    }

    @Override
    public NBTTagAPI createNBTTabAPI() {
        return null;
    }

    @Override
    public HexColorConverterAPI createHexColorConverter(){
        // Each call builds a new converter. This is the one that V_1_18_R2, V_1_19_R1/R2/R3 and
        // V_1_20_R1/R2 inherit.
        return new HexColorConverter_HightVersion();
    }

    @Override
    public SkillCastHandler createSkillCastHandler(){
        return new SpellHandler_HighVersion();
    }

}
