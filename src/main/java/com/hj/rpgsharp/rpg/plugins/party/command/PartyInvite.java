package com.hj.rpgsharp.rpg.plugins.party.command;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.plugins.party.objects.PlayerPartyLoader;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Pending invites are static and shared by the whole server. Both maps are keyed by the invitee's
 * UUID string.
 */
class PartyInvite {
    /**
     * Map of currently pending party invitations, there can only be one per player
     * keys are the UUIDs of the invited player, values are the UUIDs of the inviting players
     */
    static final Map<String, String> pendingInvites = new HashMap<>();
    /**
     * Keyed like pendingInvites. removeInvite and finish() always clear both maps together.
     */
    static final Map<String, BukkitRunnable> pendingTimers = new HashMap<>();

    /**
     * This only drops the map entries. A timer that is still scheduled keeps running until it is
     * cancelled.
     */
    static void removeInvite(String playerId) {
        pendingInvites.remove(playerId);
        pendingTimers.remove(playerId);
    }

    /**
     * Registers a pending invitation and starts its timer, which checks once per second
     * and declines the invitation after ten checks
     * @param invitee invited player
     * @param inviter inviting player
     * @return timer for the invitation
     */
    static BukkitRunnable sendInvite(Player invitee, Player inviter) {
        final String inviteeId = invitee.getUniqueId().toString();
        final String inviterId = inviter.getUniqueId().toString();
        // put replaces any earlier inviter for the same invitee, so each player has at most one
        // pending invite.
        pendingInvites.put(inviteeId, inviterId);
        BukkitRunnable task = new BukkitRunnable() {
            // Counts finished checks. The first run is 1 second after sending and the 11th run
            // sees 10, so the decline comes about 11 seconds after the invite.
            int waitTicks = 0;
            @Override
            public void run() {
                // The inviter is checked first, so if both sides fail this check, only the cancel
                // message is sent.
                if (!(inviter.isOnline() && PlayerPartyLoader.isJoin(inviter))) {
                    invitee.sendMessage("파티 초대가 취소되었습니다.");
                    finish();
                    return;
                }
                // The invitee logging off, or isJoin turning true for them, is treated the same as
                // a timeout.
                if (waitTicks == 10 || (!invitee.isOnline() || PlayerPartyLoader.isJoin(invitee))) {
                    invitee.sendMessage("파티 초대를 거절하였습니다.");
                    inviter.sendMessage(invitee.getName()+"님께서 거절하였습니다.");
                    finish();
                    return;
                }
                waitTicks ++;
            }
            // Clears both maps before cancel() so that no stale invite stays behind once the task
            // stops.
            public void finish() {
                pendingInvites.remove(inviteeId);
                pendingTimers.remove(inviteeId);
                cancel();
            }
        };
        // Starts after a 20-tick delay and repeats every 20 ticks, which is one second at 20 ticks
        // per second.
        task.runTaskTimer(RPGSharpPlugin.getInstance(), 20, 20);
        return task;
    }
}
