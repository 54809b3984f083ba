/*
 * Reads config.json into the shared Variables instance: send cost, maximum mails held, and the
 * lists of data codes and lore lines that block sending.
 */
package com.hj.rpgsharp.rpg.plugins.mailbox.config;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.mailbox.objects.Variables;

import java.io.File;

public class MainConfig extends FileConfig {

    public static void load() {
        setFileName("config");

        JsonObject config = FileUtil.read(new File(filePath));
        Variables variables = Variables.getInstance();

        // A missing key makes Gson's get return null, so any absent entry throws here.
        variables.sendCost = config.get("전송 비용").getAsDouble();
        variables.maxMailAmount = config.get("메일 최대 보유수").getAsInt();
        variables.untradeableDataCodes = FileUtil.getStringList(config.get("전송 불가 데이터코드").getAsJsonArray());
        variables.untradeableLores = FileUtil.getStringList(config.get("전송 불가 로어").getAsJsonArray());
    }
}
