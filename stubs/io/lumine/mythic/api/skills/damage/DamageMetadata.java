// Stand-in for MythicMobs (io.lumine.mythic): details of skill damage (its element).
package io.lumine.mythic.api.skills.damage;

public class DamageMetadata {
    private final String element;

    public DamageMetadata(String element) {
        this.element = element;
    }

    public String getElement() {
        return element;
    }
}
