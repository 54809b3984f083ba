// Stand-in for the RPGSharp armour-combo add-on (com.binggre.rpgsharparmorcombo): an armour set bonus.
package com.binggre.rpgsharparmorcombo.api;

public class ArmorCombo {
    private final String name;

    public ArmorCombo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
