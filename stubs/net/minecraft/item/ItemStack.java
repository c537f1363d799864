// Stand-in for Minecraft 1.7.10: a stack of one item.
package net.minecraft.item;

public class ItemStack {
    public int field_77994_a;
    private final Item item;

    public ItemStack(Item item, int stackSize) {
        this.item = item;
        this.field_77994_a = stackSize;
    }

    public Item func_77973_b() {
        return item;
    }
}
