/*
 * Supplies the 1_19_R1 anvil, nickname and NBT tag implementations. The hex color converter and
 * skill cast handler are inherited from BaseAPIFactory's high-version classes.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.apifactories;

import com.hj.rpgsharp.rpg.apis.anvil.AnvilAPI;
import com.hj.rpgsharp.rpg.apis.anvil.Anvil_v1_19_R1;
import com.hj.rpgsharp.rpg.apis.nbttag.NBTTagAPI;
import com.hj.rpgsharp.rpg.apis.nbttag.NBTTag_v1_19_R1;
import com.hj.rpgsharp.rpg.apis.nickname.NicknameAPI;
import com.hj.rpgsharp.rpg.apis.nickname.Nickname_v1_19_R1;

public class V_1_19_R1_APIFactory extends BaseAPIFactory {
    @Override
    public AnvilAPI createAnvilAPI() {
        return new Anvil_v1_19_R1();
    }

    @Override
    public NicknameAPI createNicknameAPI() {
        return new Nickname_v1_19_R1();
    }

    @Override
    public NBTTagAPI createNBTTabAPI() {
        return new NBTTag_v1_19_R1();
    }
}
