// The example host: does Forge's part (loads the mod from its own annotations and runs its lifecycle on
// a dedicated server and on the one client connected to it) and the players' part (typed host actions,
// one a line, turned into the game's calls and events). It works in the current directory.
package host;

import cpw.mods.fml.client.IModGuiFactory;
import cpw.mods.fml.client.config.GuiConfig;
import cpw.mods.fml.client.config.IConfigElement;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import com.forgeessentials.chat.ModuleChat;
import com.mojang.authlib.GameProfile;

import JinRyuu.JRMCore.JRMCoreH;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.DamageSource;
import net.minecraft.util.StatCollector;
import net.minecraft.util.Vec3;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.EntityInteractEvent;

import org.lwjgl.input.Mouse;

/**
 * Keeps one server, one client view and one pointer position for every action main reads; load
 * sets the mod, its instance and the client proxy once, and every later action works from them.
 */
public class Host {
    /**
     * Printed whenever an action's words don't parse: an unknown first word, a missing word or a
     * bad number. These reach main as IllegalArgumentException or IndexOutOfBoundsException, and
     * NumberFormatException is an IllegalArgumentException.
     */
    static final String USAGE = "usage: join NAME [op] | leave NAME | /COMMAND | NAME /COMMAND | tab NAME /COMMAND"
            + " | dbc NAME KEY VALUE | nick NAME NICKNAME | move NAME X Y Z [DIM] | where NAME | look NAME OTHER|X Y Z"
            + " | sneak NAME on|off | hold NAME ITEM | use NAME | release NAME | mouse down|up | hurt A B | kill A B"
            + " | interact A B | wait SECONDS | render | click ID | scroll N | type TEXT | close | config [NAME VALUE] | stop";

    /** An action that cannot be done now, with the reason. */
    static class Refused extends RuntimeException {
        Refused(String reason) {
            super(reason);
        }
    }

    /**
     * Created with the host, so it already exists when load hands it to the server-starting event;
     * console commands, player commands and the player list all go through it.
     */
    private final MinecraftServer server = new MinecraftServer();
    /**
     * The client side: render refuses when its player field is null, and screen() refuses when its
     * screen field is null, so join and the screen actions fill the state the later actions read.
     */
    private final Minecraft mc = Minecraft.func_71410_x();
    private Mod mod;
    private Object modInstance;
    private Object clientProxy;
    /**
     * The name of the player the client shows. The first join sets it, and it is never cleared, so
     * only that name can take the client again after leaving.
     */
    private String clientName;
    /**
     * The last pointer position: click moves it to a button's centre, and scroll and render reuse
     * it.
     */
    private int mouseX, mouseY;

    /**
     * Reads actions until input ends or a line is just stop, then sends the server-stopping event.
     * A refused action prints its reason and a malformed one prints the usage, and the loop goes
     * on. Any other exception leaves main without the stopping event. With no argument it loads
     * gallebex.gp_dbc.Main.
     */
    public static void main(String[] args) throws Exception {
        Host host = new Host();
        host.load(Class.forName(args.length > 0 ? args[0] : "gallebex.gp_dbc.Main"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // The trim means " stop " also ends the loop, and stop itself never reaches act.
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                host.act(line.trim());
            } catch (Refused e) {
                System.out.println(e.getMessage());
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println(USAGE);
            }
        }
        // Sent once, to the mod instance only, after the last action.
        host.step(host.modInstance, new FMLServerStoppingEvent());
    }

    /** Loads the mod as Forge does: the @Mod class, its @Instance, its @SidedProxy and @EventHandler steps. */
    void load(Class<?> modClass) throws Exception {
        // Set first because the language load and every later modid lookup read it.
        mod = modClass.getAnnotation(Mod.class);
        StatCollector.loadLanguage(mod.modid());
        Field proxyField = null;
        // An @Instance field is static, so it is read and set with a null target; a value the
        // class already put there is kept, otherwise a new instance goes in.
        for (Field field : modClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(Mod.Instance.class)) {
                if (field.get(null) == null)
                    field.set(null, modClass.newInstance());
                modInstance = field.get(null);
            }
            if (field.isAnnotationPresent(SidedProxy.class))
                proxyField = field;
        }
        // With no @Instance field the host keeps an instance of its own that no field of the class
        // refers to.
        if (modInstance == null)
            modInstance = modClass.newInstance();
        // The last @SidedProxy field found names both proxy classes.
        SidedProxy sided = proxyField.getAnnotation(SidedProxy.class);
        File configDir = new File("config");

        // The dedicated server.
        proxyField.set(null, Class.forName(sided.serverSide()).newInstance());
        step(modInstance, new FMLPreInitializationEvent(configDir));
        step(modInstance, new FMLInitializationEvent());
        step(modInstance, new FMLPostInitializationEvent());
        step(modInstance, new FMLServerStartingEvent(server));

        // The one client connected to it.
        clientProxy = Class.forName(sided.clientSide()).newInstance();
        // Each call gets a fresh event over the same config directory as the server side's
        // pre-init.
        clientProxy.getClass().getMethod("preInit", FMLPreInitializationEvent.class).invoke(clientProxy, new FMLPreInitializationEvent(configDir));
        clientProxy.getClass().getMethod("init", FMLInitializationEvent.class).invoke(clientProxy, new FMLInitializationEvent());
        clientProxy.getClass().getMethod("registerRender").invoke(clientProxy);
        clientProxy.getClass().getMethod("postInit", FMLPostInitializationEvent.class).invoke(clientProxy, new FMLPostInitializationEvent());
        System.out.println("loaded " + mod.modid() + " " + mod.version() + "; type host actions, one a line");
    }

    /** Calls the mod's @EventHandler methods that take this lifecycle event. */
    void step(Object instance, Object event) throws Exception {
        // getMethods sees public methods only, inherited ones included. A handler runs only when
        // its first parameter's class is exactly the event's class, so a handler for a supertype
        // is not called.
        for (Method method : instance.getClass().getMethods())
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass())
                method.invoke(instance, event);
    }

    /**
     * Whole-line commands and player commands are tried before the keyword switch. A line whose
     * second word starts with / runs as the player named by the first word, unless that first word
     * is tab.
     */
    void act(String line) throws Exception {
        // A run of spaces splits as one, so "move  Bob 1 2 3" gives the same words.
        String[] w = line.split(" +");
        // Everything after the first space: the command for "NAME /COMMAND", the text for type,
        // and "NAME /COMMAND" for tab. It is empty for a one-word line.
        String rest = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1).trim();
        if (line.startsWith("/")) {
            // The server itself is the sender, with the slash kept, as for "/gp addGP Bob" typed
            // at the console.
            server.executeCommand(server, line);
            return;
        }
        if (w.length > 1 && w[1].startsWith("/") && !w[0].equals("tab")) {
            server.executeCommand(player(w[0]), rest);
            return;
        }
        switch (w[0]) {
            case "join": join(w[1], w.length > 2 && w[2].equals("op")); break;
            case "leave": leave(player(w[1])); break;
            // rest is "NAME /COMMAND", and what follows its first space is completed: "tab Alex
            // /gp re" completes "/gp re". No completions print "completions: " with nothing after
            // it.
            case "tab": System.out.println("completions: " + String.join(" ", server.getTabCompletions(player(w[1]), rest.substring(rest.indexOf(' ') + 1)))); break;
            // Passes KEY and VALUE parsed as an int to the player's entity data, as in "dbc Edge
            // jrmcAlign 33"; a non-number prints the usage.
            case "dbc": player(w[1]).getEntityData().func_74768_a(w[2], Integer.parseInt(w[3])); break;
            case "nick": ModuleChat.setPlayerNickname(player(w[1]), w[2]); break;
            case "move": move(player(w[1]), w); break;
            case "where": where(player(w[1])); break;
            case "look": look(player(w[1]), w); break;
            case "sneak": player(w[1]).setSneaking(on(w[2], "on", "off")); break;
            case "hold": hold(player(w[1]), w[2]); break;
            case "use": use(player(w[1])); break;
            case "release": release(player(w[1])); break;
            case "mouse":
                // The pressed flag is set before the input event is posted, so a listener reading
                // it sees the new state.
                mc.field_71474_y.field_74313_G.pressed = on(w[1], "down", "up");
                FMLCommonHandler.instance().bus().post(new InputEvent.MouseInputEvent());
                break;
            case "hurt": hurt(player(w[1]), player(w[2])); break;
            case "kill":
                // The attacker is recorded on the victim before the death event carrying the
                // attacker's damage source is posted; the host changes nothing else about the
                // victim.
                player(w[2]).setAttackedBy(player(w[1]));
                MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player(w[2]), DamageSource.causePlayerDamage(player(w[1]))));
                break;
            case "interact": MinecraftForge.EVENT_BUS.post(new EntityInteractEvent(player(w[1]), player(w[2]))); break;
            // Seconds become ticks at 20 a second, rounded: 1.1 gives 22 ticks, and 0.02 gives 0,
            // so no tick runs.
            case "wait": runTicks(Math.round(Double.parseDouble(w[1]) * 20)); break;
            case "render": render(); break;
            case "click": click(Integer.parseInt(w[1])); break;
            // Button -1 stands for no button, so only the wheel amount N reaches the screen, at
            // the last pointer position.
            case "scroll": mouse(-1, Integer.parseInt(w[1])); break;
            // Characters go to the open screen one at a time. Spaces inside the text are kept,
            // because rest is cut from the line rather than joined from words.
            case "type": for (char c : rest.toCharArray()) screen().handleKeyboardInput(c); break;
            // Passing null closes the screen, as config does after an edit; no screen needs to be
            // open.
            case "close": mc.func_147108_a(null); break;
            case "config": config(w); break;
            default: throw new IllegalArgumentException();
        }
    }

    /**
     * Looks up an exact, case-sensitive name in the list join adds to. An unknown name refuses the
     * action with its reason instead of printing the usage.
     */
    EntityPlayerMP player(String name) {
        for (Object player : server.func_71203_ab().field_72404_b)
            if (((EntityPlayerMP) player).getCommandSenderName().equals(name))
                return (EntityPlayerMP) player;
        throw new Refused("no player " + name);
    }

    /**
     * True for yes and false for no; any other word is a usage error.
     */
    static boolean on(String word, String yes, String no) {
        if (!word.equals(yes) && !word.equals(no))
            throw new IllegalArgumentException();
        return word.equals(yes);
    }

    /**
     * The UUID comes from "OfflinePlayer:" plus the name, as the tests compute it. A name gets the
     * same UUID on every start, so data saved under it matches across starts.
     */
    void join(String name, boolean op) {
        WorldServer world = server.func_71218_a(0);
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        EntityPlayerMP player = new EntityPlayerMP(server, world, profile);
        ChunkCoordinates spawn = world.func_72861_E();
        // Centred on the spawn block in x and z: a spawn at 0, 64, 0 gives 0.5 64 0.5, the
        // position the tests' where lines show.
        player.func_70107_b(spawn.field_71574_a + 0.5, spawn.field_71572_b, spawn.field_71573_c + 0.5);
        // Every new player starts at jrmcAlign 50, inside the 33 to 100 range the tests show a
        // join accepting.
        player.getEntityData().func_74768_a("jrmcAlign", 50);
        // Listed both in the world's entities, which render scans for labels, and in the server's
        // players, which player() searches.
        world.loadedEntityList.add(player);
        server.func_71203_ab().field_72404_b.add(player);
        if (op)
            server.func_71203_ab().addOp(profile);
        // Only the first joined name becomes the client's player; a later join of that same name
        // takes the client back, and other names stay server-only.
        if (clientName == null || clientName.equals(name)) {
            clientName = name;
            mc.field_71439_g = player;
        }
        // Posted last, once the player can be found by name and holds its starting data.
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * The logout event goes out while the player is still listed. He then leaves both lists, and
     * the client drops him only if he was its player, though clientName stays.
     */
    void leave(EntityPlayerMP player) {
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.func_71203_ab().field_72404_b.remove(player);
        player.field_70170_p.loadedEntityList.remove(player);
        if (mc.field_71439_g == player)
            mc.field_71439_g = null;
    }

    /**
     * A DIM that is given and differs from the current one is applied before the position, so the
     * coordinates land in the new dimension.
     */
    void move(EntityPlayerMP player, String[] w) {
        if (w.length > 5 && Integer.parseInt(w[5]) != player.field_71093_bK)
            player.func_71027_c(Integer.parseInt(w[5]));
        player.func_70634_a(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
    }

    void where(EntityPlayerMP p) {
        // Prints, for example, "Bob at 5.5 64 5.5 in 0".
        System.out.println(p.getCommandSenderName() + " at " + num(p.field_70165_t) + " " + num(p.field_70163_u) + " " + num(p.field_70161_v) + " in " + p.field_71093_bK);
    }

    /**
     * Whole numbers print without a fraction, so 64.0 gives "64" while 5.5 stays "5.5", the form
     * the tests compare.
     */
    static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** Turns him to face another player's eyes or a block's centre. */
    void look(EntityPlayerMP player, String[] w) {
        // With more than four words the target is the centre of block X Y Z; otherwise it is
        // another player's eye height. The offset from the looker's eyes is then normalised.
        // Looking from 5.5 64 5.5 at block 5 63 5 leaves x and z at 0 and y negative, so the look
        // becomes (0, -1, 0), straight down.
        double x, y, z;
        if (w.length > 4) {
            x = Integer.parseInt(w[2]) + 0.5;
            y = Integer.parseInt(w[3]) + 0.5;
            z = Integer.parseInt(w[4]) + 0.5;
        } else {
            EntityPlayerMP other = player(w[2]);
            x = other.field_70165_t;
            y = other.field_70163_u + other.func_70047_e();
            z = other.field_70161_v;
        }
        x -= player.field_70165_t;
        y -= player.field_70163_u + player.func_70047_e();
        z -= player.field_70161_v;
        double length = Math.sqrt(x * x + y * y + z * z);
        // A zero-length offset, as when looking at one's own eyes, leaves the old look unchanged.
        if (length > 0)
            player.look = Vec3.func_72443_a(x / length, y / length, z / length);
    }

    void hold(EntityPlayerMP player, String itemName) {
        // Looked up under item.MODID.NAME in the mod's own domain, so with modid gp_dbc "hold Alex
        // jail_manager" asks for item.gp_dbc.jail_manager. An unknown item prints the usage.
        Item item = GameRegistry.findItem(mod.modid(), "item." + mod.modid() + "." + itemName);
        if (item == null)
            throw new IllegalArgumentException();
        // A stack at the item's own limit replaces whatever was in the held slot.
        player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, new ItemStack(item, item.getItemStackLimit()));
    }

    /** A right click with the held item, on the server; the returned stack replaces the held one. */
    void use(EntityPlayerMP player) {
        // Empty hands do nothing.
        ItemStack stack = player.func_70694_bm();
        if (stack == null)
            return;
        ItemStack result = stack.func_77973_b().func_77659_a(stack, player.field_70170_p, player);
        // Compared by identity: only a different stack object is written back, since changes to
        // the same stack are already in place.
        if (result != stack)
            player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, result);
    }

    /** Lets go of the item in use, with the use time left in ticks. */
    void release(EntityPlayerMP player) {
        // Cleared before the release call, so that call runs with the player no longer using the
        // item.
        ItemStack stack = player.itemInUse;
        if (stack == null)
            return;
        player.itemInUse = null;
        // Elapsed real time counted in 50 ms ticks with integer division: 1,020 ms gives 20 used,
        // so a duration of 100 passes 80 left.
        int used = (int) ((System.currentTimeMillis() - player.itemInUseSince) / 50);
        stack.func_77973_b().func_77615_a(stack, player.field_70170_p, player, player.itemInUseDuration - used);
    }

    void hurt(EntityPlayerMP attacker, EntityPlayerMP victim) {
        // A 1-point hurt event is posted and nothing more. If a listener cancels it, post returns
        // true and "cancelled" is printed.
        victim.setAttackedBy(attacker);
        if (MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(victim, DamageSource.causePlayerDamage(attacker), 1.0F)))
            System.out.println("cancelled");
    }

    /** The server runs that many ticks, 20 a second in real time. */
    void runTicks(long ticks) throws InterruptedException {
        // Each tick posts a START then an END server tick, then sleeps until tick × 50 ms after
        // the start. If tick 3 ends at 140 ms it sleeps 10 ms, and a tick that runs late is caught
        // up by skipping its sleep, so the pace does not drift.
        long start = System.currentTimeMillis();
        for (long tick = 1; tick <= ticks; tick++) {
            FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            long sleep = start + tick * 50 - System.currentTimeMillis();
            if (sleep > 0)
                Thread.sleep(sleep);
        }
    }

    /** One client frame: the world's labels of players within 64 blocks, the HUD overlay, the open screen. */
    void render() {
        EntityPlayer me = mc.field_71439_g;
        if (me == null)
            throw new Refused("no player on the client");
        // Copies the value under that key from the client player's entity data into JRMCoreH.ko
        // before any event, so listeners read this player's value.
        JRMCoreH.ko = me.getEntityData().func_74762_e("jrmcHar4va");
        // A copy is iterated, so a listener that adds or removes entities cannot break the loop
        // with a concurrent modification.
        for (Entity entity : new ArrayList<Entity>(me.field_70170_p.loadedEntityList))
            if (entity != me && entity instanceof EntityPlayer && entity.func_70032_d(me) <= 64)
                MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Specials.Post((EntityPlayer) entity, entity.field_70165_t - me.field_70165_t,
                        entity.field_70163_u - me.field_70163_u, entity.field_70161_v - me.field_70161_v));
        ScaledResolution resolution = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
        // Post is sent only when no listener cancelled Pre; the open screen is drawn either way.
        if (!MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(0, resolution, RenderGameOverlayEvent.ElementType.ALL)))
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(0, resolution, RenderGameOverlayEvent.ElementType.ALL));
        if (mc.field_71462_r != null)
            mc.field_71462_r.func_73863_a(mouseX, mouseY, 0);
    }

    GuiScreen screen() {
        if (mc.field_71462_r == null)
            throw new Refused("no screen is open");
        return mc.field_71462_r;
    }

    /** A left click at the centre of the open screen's button with that id. */
    void click(int id) {
        // The first button with the id is clicked. The pointer stays at its centre afterwards, so
        // a later scroll or render uses the same spot, and a missing id prints the usage.
        for (Object button : screen().field_146292_n) {
            GuiButton b = (GuiButton) button;
            if (b.field_146127_k == id) {
                mouseX = b.field_146128_h + b.field_146120_f / 2;
                mouseY = b.field_146129_i + b.field_146121_g / 2;
                mouse(0, 0);
                return;
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * Resets the event to no button and no wheel after the screen handles it, so later handling
     * does not repeat the click or scroll.
     */
    void mouse(int button, int wheel) {
        Mouse.setEvent(mouseX, mouseY, button, wheel);
        screen().func_146274_d();
        Mouse.setEvent(mouseX, mouseY, -1, 0);
    }

    /** Opens the mod's config screen through its gui factory, or sets one entry on it and closes it. */
    void config(String[] w) throws Exception {
        // With no arguments it builds the factory named by the mod's guiFactory and opens its main
        // config screen, with the current screen as parent. It then prints every entry as NAME =
        // VALUE.
        if (w.length == 1) {
            IModGuiFactory factory = (IModGuiFactory) Class.forName(mod.guiFactory()).newInstance();
            factory.initialize(mc);
            mc.func_147108_a(factory.mainConfigGuiClass().getConstructor(GuiScreen.class).newInstance(mc.field_71462_r));
            for (IConfigElement element : ((GuiConfig) mc.field_71462_r).configElements)
                System.out.println(element.getName() + " = " + element.get());
            return;
        }
        // Setting an entry needs the config screen already open, plus at least a name and a value.
        if (!(mc.field_71462_r instanceof GuiConfig) || w.length < 3)
            throw new IllegalArgumentException();
        // Every word between config and the last one is joined into the entry name, so names with
        // spaces work: "config A B 5" sets "A B" to 5.
        String name = String.join(" ", Arrays.copyOfRange(w, 1, w.length - 1));
        if (!((GuiConfig) mc.field_71462_r).setEntry(name, w[w.length - 1]))
            System.out.println("no entry " + name);
        // The screen closes even when no entry matched.
        mc.func_147108_a(null);
    }
}
