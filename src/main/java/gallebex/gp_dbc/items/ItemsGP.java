/*
 * Holds the three GP items, which stay null until init builds them; each constructor registers its
 * own item, and init_recipe is called after all three exist.
 */
package gallebex.gp_dbc.items;

import net.minecraft.item.Item;

public class ItemsGP {
    public static Item jail_manager;
    public static Item gp_handcuff;
    public static Item criminal_tracker;

    public static void init(){
        jail_manager = new ItemJailManager();
        gp_handcuff = new ItemGPHandcuff();
        criminal_tracker = new ItemCriminalTracker();

        init_recipe();
    }

    public static void init_recipe(){

    }
}
