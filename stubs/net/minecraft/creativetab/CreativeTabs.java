// Stand-in for Minecraft 1.7.10: a creative inventory tab, labelled itemGroup.<label>.
package net.minecraft.creativetab;

import net.minecraft.item.Item;

public abstract class CreativeTabs {
    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
    }

    public String getTranslatedTabLabel() {
        return "itemGroup." + label;
    }

    public abstract Item func_78016_d();
}
