/*
 * Implements the public GuildAPI by passing lookups and listings on to GuildLoader. Deletion and
 * leaving are built on Guild.removeMember. A deletion removes each member before the guild is
 * dropped from GuildLoader's store.
 */
package com.hj.rpgsharp.rpg.plugins.guild;

import com.hj.rpgsharp.rpg.apis.rpgsharp.GuildAPI;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;
import com.hj.rpgsharp.rpg.plugins.guild.objects.GuildLoader;

import java.util.List;

import javax.annotation.Nonnull;

public class GuildService implements GuildAPI {

    @Override
    public Guild getGuild(String guildName) {
        return GuildLoader.getGuild(guildName);
    }

    @Override
    public List<Guild> getGuildList() {
        return GuildLoader.getGuilds();
    }

    @Override
    public List<Guild> getGuildList(boolean excludeNotPublic) {
        return GuildLoader.getGuilds(excludeNotPublic);
    }

    @Override
    public List<Guild> getGuildList(String search) {
        return GuildLoader.getGuilds(search);
    }

    @Override
    public boolean delete(Guild guild) {
        return delete(guild.getName());
    }

    /**
     * Returns false only when no guild has this name; otherwise every listed member is removed,
     * GuildLoader.remove runs, and true is returned.
     */
    @Override
    public boolean delete(String guildName) {
        Guild guild = getGuild(guildName);
        if(guild == null) {
            return false;
        }
        //  길드 삭제 시, 모든인원 강퇴시키기
        for(String s : guild.getMembers()) {
            guild.removeMember(s);
        }
        //  맵에서 데이터 삭제
        GuildLoader.remove(guild);
        return true;
    }

    @Override
    public boolean leave(String guildName, String nickname) {
        Guild guild = getGuild(guildName);
        if(guild == null) {
            return false;
        }
        return leave(guild, nickname);
    }

    /**
     * Returns whatever removeMember reports; the guild must not be null, so the name-based
     * overload checks for null first.
     */
    @Override
    public boolean leave(@Nonnull Guild guild, String nickname) {
        return guild.removeMember(nickname);
    }

}
