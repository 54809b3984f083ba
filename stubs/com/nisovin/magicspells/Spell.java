// Stand-in for MagicSpells (com.nisovin.magicspells): a spell, known by its in-game name; casting it runs its effect for the caster.
package com.nisovin.magicspells;

import java.util.function.Consumer;

import org.bukkit.entity.LivingEntity;

public class Spell {
    private final String name;
    private final Consumer<LivingEntity> effect;

    public Spell(String name, Consumer<LivingEntity> effect) {
        this.name = name;
        this.effect = effect;
    }

    public String getName() {
        return name;
    }

    public void cast(LivingEntity caster) {
        effect.accept(caster);
    }
}
