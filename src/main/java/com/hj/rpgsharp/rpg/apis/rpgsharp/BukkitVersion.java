/*
 * Lists the supported server versions, pairing each with a display string and a UtilAPIFactory
 * instance created once when the enum loads. toString returns the display string, so printing
 * V_1_19_R2 gives "1.19.2". Callers get version-specific API objects through getFactory.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp;

import com.hj.rpgsharp.rpg.apis.rpgsharp.apifactories.UtilAPIFactory;
import com.hj.rpgsharp.rpg.apis.rpgsharp.apifactories.V_1_12_R1_APIFactory;
import com.hj.rpgsharp.rpg.apis.rpgsharp.apifactories.V_1_18_R2_APIFactory;
import com.hj.rpgsharp.rpg.apis.rpgsharp.apifactories.V_1_19_R1_APIFactory;
import com.hj.rpgsharp.rpg.apis.rpgsharp.apifactories.V_1_19_R2_APIFactory;
import com.hj.rpgsharp.rpg.apis.rpgsharp.apifactories.V_1_19_R3_APIFactory;
import com.hj.rpgsharp.rpg.apis.rpgsharp.apifactories.V_1_20_R1_2_APIFactory;
import com.hj.rpgsharp.rpg.apis.rpgsharp.apifactories.V_1_20_R1_APIFactory;
import com.hj.rpgsharp.rpg.apis.rpgsharp.apifactories.V_1_20_R2_APIFactory;

public enum BukkitVersion {
    V_1_12_R1("1.12.2", new V_1_12_R1_APIFactory()),
    V_1_18_R2("1.18.2", new V_1_18_R2_APIFactory()),
    /**
     * "1.19.1" and "1.19.2" each get their own V_1_19_R1_APIFactory instance. "1.19.3" and
     * "1.19.4" map to the R2 and R3 factories, so a constant's name does not always match its
     * factory's name.
     */
    V_1_19_1R("1.19.1", new V_1_19_R1_APIFactory()),
    V_1_19_R2("1.19.2", new V_1_19_R1_APIFactory()),
    V_1_19_R3("1.19.3", new V_1_19_R2_APIFactory()),
    V_1_19_R4("1.19.4", new V_1_19_R3_APIFactory()),
    V_1_20_R1("1.20", new V_1_20_R1_APIFactory()),
    V_1_20_R1_2("1.20.1", new V_1_20_R1_2_APIFactory()),
    V_1_20_R2("1.20.2", new V_1_20_R2_APIFactory()),

    /**
     * This semicolon ends the constant list; new versions go above it.
     */
    ;

    private final String versionName;
    private final UtilAPIFactory factory;
    BukkitVersion(String versionName, UtilAPIFactory factory){
        this.versionName = versionName;
        this.factory = factory;
    }

    @Override
    public String toString(){
        return versionName;
    }

    public UtilAPIFactory getFactory() {
        return factory;
    }
}
