/*
 * Declares guild lookup, listing and removal by Guild object or by name; getGuild may return null
 * when nothing matches.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp;

import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface GuildAPI {
    @Nullable Guild getGuild(String guildName);

    List<Guild> getGuildList();

    List<Guild> getGuildList(boolean sorted);

    List<Guild> getGuildList(String filter);

    boolean delete(Guild guild);

    boolean delete(String guildName);

    boolean leave(String guildName, String playerName);

    /**
     * This overload requires a non-null Guild; the name overload above takes a plain string.
     */
    boolean leave(@Nonnull Guild guild, String playerName);
}
