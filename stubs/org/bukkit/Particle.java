// Stand-in for the Bukkit API (org.bukkit): minimal working version for the RPGSharp host.
package org.bukkit;

public enum Particle {
    EXPLOSION_NORMAL, EXPLOSION_LARGE, EXPLOSION_HUGE, FIREWORKS_SPARK, WATER_BUBBLE, WATER_SPLASH, WATER_WAKE, SUSPENDED,
    CRIT, CRIT_MAGIC, SMOKE_NORMAL, SMOKE_LARGE, SPELL, SPELL_INSTANT, SPELL_MOB, SPELL_WITCH, DRIP_WATER, DRIP_LAVA,
    VILLAGER_ANGRY, VILLAGER_HAPPY, TOWN_AURA, NOTE, PORTAL, ENCHANTMENT_TABLE, FLAME, LAVA, CLOUD, REDSTONE, SNOWBALL,
    SLIME, HEART, ITEM_CRACK, BLOCK_CRACK, BLOCK_DUST, END_ROD, DAMAGE_INDICATOR, SWEEP_ATTACK, TOTEM, SPIT, DRAGON_BREATH,
    SOUL_FIRE_FLAME, SOUL, ASH, GLOW, ELECTRIC_SPARK, SCRAPE, SONIC_BOOM, CHERRY_LEAVES;

    public static class DustOptions {
        private final Color color;
        private final float size;

        /**
         * Accepts a null color, where Bukkit's DustOptions rejects one with
         * IllegalArgumentException.
         */
        public DustOptions(Color color, float size) { this.color = color; this.size = size; }
        public Color getColor() { return color; }
        public float getSize() { return size; }
    }
}
