package gallebex.gp_dbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import gallebex.gp_dbc.proxy.ServerProxy;

/** The mod on a dedicated server through Main's own lifecycle, without the example host. */
class ServerLoadTest {

    @Test
    void consoleAddsAnOnlinePlayerToThePatrol() throws Exception {
        Game.reset();
        MinecraftServer server = new MinecraftServer();
        Main.proxy = new ServerProxy();
        Main.main.preInit(new FMLPreInitializationEvent(new File("config")));
        Main.main.init(new FMLInitializationEvent());
        Main.main.serverStarting(new FMLServerStartingEvent(server));

        UUID id = UUID.randomUUID();
        EntityPlayerMP alex = new EntityPlayerMP(server, server.func_71218_a(0), new GameProfile(id, "Alex"));
        alex.getEntityData().func_74768_a("jrmcAlign", 50);
        server.func_71203_ab().field_72404_b.add(alex);

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            server.executeCommand(server, "/gp addGP Alex");
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString("UTF-8").contains("Server: Command success"), printed.toString("UTF-8"));
        assertEquals(Collections.singletonList(id.toString()), Files.readAllLines(Paths.get("gp_dbc/galactic_patrols.txt")));
    }
}
