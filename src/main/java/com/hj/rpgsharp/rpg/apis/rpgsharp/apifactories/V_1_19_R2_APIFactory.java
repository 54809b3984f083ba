/*
 * Extends V_1_19_R1_APIFactory rather than BaseAPIFactory, but overrides all three of its
 * version-specific methods. As a result, only the inherited hex color converter and skill cast
 * handler behave the same as in the parent.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.apifactories;

import com.hj.rpgsharp.rpg.apis.anvil.AnvilAPI;
import com.hj.rpgsharp.rpg.apis.anvil.Anvil_v1_19_R2;
import com.hj.rpgsharp.rpg.apis.hexconverter.HexColorConverterAPI;
import com.hj.rpgsharp.rpg.apis.nbttag.NBTTagAPI;
import com.hj.rpgsharp.rpg.apis.nbttag.NBTTag_v1_19_R2;
import com.hj.rpgsharp.rpg.apis.nickname.NicknameAPI;
import com.hj.rpgsharp.rpg.apis.nickname.Nickname_v1_19_R2;
import com.hj.rpgsharp.rpg.apis.rpgsharp.skills.SkillCastHandler;

public class V_1_19_R2_APIFactory extends V_1_19_R1_APIFactory{
    @Override
    public HexColorConverterAPI createHexColorConverter(){
        // The parent does not override this, so the call resolves to BaseAPIFactory and yields
        // HexColorConverter_HightVersion.
        return super.createHexColorConverter();
    }

    @Override
    public SkillCastHandler createSkillCastHandler() {
        // This also resolves to BaseAPIFactory, giving a new SpellHandler_HighVersion.
        return super.createSkillCastHandler();
    }

    @Override
    public AnvilAPI createAnvilAPI() {
        // Shadows the parent's Anvil_v1_19_R1, which this factory therefore never returns.
        return new Anvil_v1_19_R2();
    }

    @Override
    public NicknameAPI createNicknameAPI() {
        return new Nickname_v1_19_R2();
    }

    @Override
    public NBTTagAPI createNBTTabAPI() {
        return new NBTTag_v1_19_R2();
    }
}
