/*
 * Holds every Galactic Patrol setting as a public static field, starting from built-in defaults
 * until init loads the Forge Configuration file at <configDir>/gp_dbc.cfg. loadConfiguration reads
 * each key through addVariableConfig, which records key order. It also converts some second values
 * to milliseconds, parses the jail exit position, and saves the file only if something changed.
 * The same loader reruns when a config change event arrives for this mod id, and setExitJail later
 * falls back to the overworld spawn when no exit position was configured.
 */
package gallebex.gp_dbc.config;

import cpw.mods.fml.client.event.ConfigChangedEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

import gallebex.gp_dbc.Main;
import gallebex.gp_dbc.utils.Pos;

public class ConfigManager {

	private static Configuration config;

	public static boolean updateCheck = true;
	public static String configDir;

	public static final String CATEGORY_GP = "Galactic Patrol";
	
	public static String DIR_SAVE = "./gp_dbc/";
	
	/**
	 * Loaded values are cast to byte, so an entry above 127 wraps: 200 becomes -56.
	 */
	public static byte MIN_ALIGN_TO_JOIN = 33;
	public static byte MAX_ALIGN_TO_JOIN = 100;
	
	public static int FORMAT_TIME_JAIL = 4;
	
	public static int DEFAULT_PLACE_CELL = 2;
	public static int TIME_HANDCUFFING = 5;
	public static int TIME_UNHANDCUFFING = 10;
	public static int TIME_TO_GO_IN_JAIL = 60;
	public static boolean OP_JAIL_MANAGER = true;
	public static int SEC_TO_BE_IN_JAIL = 120;
	public static String POS_EXIT_JAIL = "";
	public static Pos pos_exit_jail;
	
	public static double MULT_JAIL_TIME = 17.28;
	
	public static int REDUCE_ALIGN_KILL = 33;
	
	public static int MAX_RATE_CRIMINAL = 10000;
	public static long RATE_CRIMINAL_NOT_SAFE = 5000;
	public static int RATE_TO_HAVE_POSITION = 1000;
	public static long MIN_TIME_BETWEEN_EACH_POSITION = 120;
	public static long MAX_TIME_BETWEEN_EACH_POSITION = 14400;
	public static boolean REINCARNATION_RESET_CRIMINAL = true;
	public static boolean REINCARNATION_RESET_GP = true;
	
	public static boolean NICKNAME_FOR_CRIMINAL = false;
	public static boolean CRIMINAL_QUIT_IN_FIGHT_GO_TO_JAIL = true;
	public static long CRIMINAL_TIME_TO_QUIT_IN_FIGHT = 20;
	
	public static boolean GP_CAN_BE_BAN_KILL_OTHER_GP = true;
	public static boolean GP_CAN_BE_BAN_BEING_BAD = true;
	/**
	 * Four days in seconds, 345600, matching the default written for BAN_TIME_KILLING_OTHER_GP.
	 */
	public static long BAN_TIME_KILLING_OTHER_GP = 4 * 24 * 60 * 60;
	public static long BAN_TIME_BEING_BAD = 2 * 24 * 60 * 60;
	
	public static void init(String configDir){
		// Only the first call takes effect; a later call with another directory keeps the first
		// file.
		if(config != null)
			return;
		ConfigManager.configDir = configDir;
		File path = new File(configDir+"/"+Main.MODID+".cfg");
		
		config = new Configuration(path);
		
		loadConfiguration();
	}
	
	private static void loadConfiguration(){
		updateCheck = config.getBoolean("Check For Updates", Configuration.CATEGORY_GENERAL, true, "Allow this mod to check for updates.");
		
		// Filled in call order and passed to setCategoryPropertyOrder, so the category lists its
		// keys in the order they are read below.
		List<String> order = new ArrayList<String>();
		
		DIR_SAVE = addVariableConfig(order, CATEGORY_GP, "DIR_SAVE", "Directory where data is saved. [default: ./gp_dbc/ ]", "./gp_dbc/").getString();
		
		MIN_ALIGN_TO_JOIN = (byte) addVariableConfig(order, CATEGORY_GP, "MIN_ALIGN_TO_JOIN", "Minimum alignment to join galactic patrol. [default: 33]", "33").getInt();
		MAX_ALIGN_TO_JOIN = (byte) addVariableConfig(order, CATEGORY_GP, "MAX_ALIGN_TO_JOIN", "Maximum alignment to join galactic patrol. [default: 100]", "100").getInt();
		
		POS_EXIT_JAIL = addVariableConfig(order, CATEGORY_GP, "POS_EXIT_JAIL", "Spawn point when a jailer leaves the prison. It's mandatory to put"
				+ " a player in jail. \"<x> <y> <z> <dimension id>\" [default: \"\"]", "").getString();
		
		// The value must be four integers separated by single spaces; for example, 100 64 -20 0
		// gives Pos(100, 64, -20, 0). The empty default, too few parts or a non-number throws and
		// leaves pos_exit_jail null, and words past the fourth are ignored.
		try {
			String[] split = POS_EXIT_JAIL.split(" ");
			pos_exit_jail = new Pos(Integer.parseInt(split[0]), Integer.parseInt(split[1]),
									Integer.parseInt(split[2]), Integer.parseInt(split[3]));
	    } catch (Exception e) {
	    	System.out.println(e.getMessage());
	    	pos_exit_jail = null;
	    }
		
		TIME_HANDCUFFING = addVariableConfig(order, CATEGORY_GP, "TIME_HANDCUFFING", "Time to "
							+ "handcuffing someone who is not K.O, in seconds. [default: 5]", "5").getInt();
		TIME_UNHANDCUFFING = addVariableConfig(order, CATEGORY_GP, "TIME_UNHANDCUFFING", "Time "
							+ "to unhandcuffing someone, in seconds. [default: 10]", "10").getInt();
		TIME_TO_GO_IN_JAIL = addVariableConfig(order, CATEGORY_GP, "TIME_TO_GO_IN_JAIL", "Time "
				+ "to go in jail when someone is handcuffed. [default: 60]", "60").getInt();
		
		FORMAT_TIME_JAIL = addVariableConfig(order, CATEGORY_GP, "FORMAT_TIME_JAIL", "Format of the time"
				+ " print when a player going to jail; 1=dd/MM/yyyy - HH:mm:ss; "
				+ "2=dd/MM - HH:mm:ss; 3=dd - HH:mm:ss; 4=HH:mm:ss. [default: 4]", "4").getInt();
		
		DEFAULT_PLACE_CELL = addVariableConfig(order, CATEGORY_GP, "DEFAULT_PLACE_CELL", "Number of "
				+ "place in each cell by default. [default: 2]", "2").getInt();
		
		OP_JAIL_MANAGER = addVariableConfig(order, CATEGORY_GP, "OP_JAIL_MANAGER",
				"Only op can use jail manager to create and delete cell. [default: true]", "true").getBoolean();
		
		MULT_JAIL_TIME = addVariableConfig(order, CATEGORY_GP, "MULT_JAIL_TIME", "Multiplier time to go in jail in sec. [default: 17.28]", "17.28").getDouble();
		
		REDUCE_ALIGN_KILL = addVariableConfig(order, CATEGORY_GP, "REDUCE_ALIGN_KILL", "Soustration of the ratio when a player kill one other. [default: 33]", "33").getInt();
		
		NICKNAME_FOR_CRIMINAL = addVariableConfig(order, CATEGORY_GP, "NICKNAME_FOR_CRIMINAL",
				"Criminal tracker print the nickname or the minecraft name. [default: false]", "false").getBoolean();
		
		MAX_RATE_CRIMINAL = addVariableConfig(order, CATEGORY_GP, "MAX_RATE_CRIMINAL", "Max rate a criminal can reach. [default: 10000]", "10000").getInt();
		
		// The file key is MIN_RATE_TO_HAVE_POSITION, not the field's name, so that is the key to
		// edit for this field.
		RATE_TO_HAVE_POSITION = addVariableConfig(order, CATEGORY_GP, "MIN_RATE_TO_HAVE_POSITION", "Min rate to display position for galactic patrol. [default: 1000]", "1000").getInt();
		MAX_TIME_BETWEEN_EACH_POSITION = addVariableConfig(order, CATEGORY_GP, "MAX_TIME_BETWEEN_EACH_POSITION", "Max time between each position give to galactic patrol in seconds. [default: 14400]", "14400").getInt();
		// Read in seconds and stored in milliseconds: the default 14400 becomes 14400000.
		// MIN_TIME_BETWEEN_EACH_POSITION and CRIMINAL_TIME_TO_QUIT_IN_FIGHT are converted the same
		// way, 120 to 120000 and 20 to 20000.
		MAX_TIME_BETWEEN_EACH_POSITION *= 1000;
		
		MIN_TIME_BETWEEN_EACH_POSITION = addVariableConfig(order, CATEGORY_GP, "MIN_TIME_BETWEEN_EACH_POSITION", "Min time between each position give to galactic patrol in seconds. [default: 120]", "120").getInt();
		MIN_TIME_BETWEEN_EACH_POSITION *= 1000;
		
		REINCARNATION_RESET_CRIMINAL = addVariableConfig(order, CATEGORY_GP, "REINCARNATION_RESET_CRIMINAL", "Reincarnation reset criminal rate. [default: true]", "true").getBoolean();
		REINCARNATION_RESET_GP = addVariableConfig(order, CATEGORY_GP, "REINCARNATION_RESET_GP", "Remove the player from galactic patrol on reincarnation. [default: true]", "true").getBoolean();
	
		CRIMINAL_QUIT_IN_FIGHT_GO_TO_JAIL = addVariableConfig(order, CATEGORY_GP, "CRIMINAL_QUIT_IN_FIGHT_GO_TO_JAIL", "Criminal go to jail if quit during a fight with a patroller. [default: true]", "true").getBoolean();
		CRIMINAL_TIME_TO_QUIT_IN_FIGHT = addVariableConfig(order, CATEGORY_GP, "CRIMINAL_TIME_TO_QUIT_IN_FIGHT", "Time before a criminal can quit in fight with a patroller in seconds. [default: 20]", "20").getInt();
		CRIMINAL_TIME_TO_QUIT_IN_FIGHT *= 1000;
		
		GP_CAN_BE_BAN_KILL_OTHER_GP = addVariableConfig(order, CATEGORY_GP, "GP_CAN_BE_BAN_KILL_OTHER_GP", "If one patrolman kill other patrolman he is ban for galactic patrol. [default: true]", "true").getBoolean();
		// Ban times are read with getInt and kept in seconds, without the millisecond scaling used
		// above.
		BAN_TIME_KILLING_OTHER_GP = addVariableConfig(order, CATEGORY_GP, "BAN_TIME_KILLING_OTHER_GP", "Time ban. [default: 345600]", "345600").getInt();
		
		GP_CAN_BE_BAN_BEING_BAD = addVariableConfig(order, CATEGORY_GP, "GP_CAN_BE_BAN_BEING_BAD", "If one patrolman being bad. [default: true]", "true").getBoolean();
		BAN_TIME_BEING_BAD = addVariableConfig(order, CATEGORY_GP, "BAN_TIME_BEING_BAD", "Time ban being bad. [default: 172800]", "172800").getInt();
		
		RATE_CRIMINAL_NOT_SAFE = addVariableConfig(order, CATEGORY_GP, "RATE_CRIMINAL_NOT_SAFE","Rate when a criminal it's not safe (Not use). [default: 5000]", "5000").getInt();
		
		config.setCategoryPropertyOrder(CATEGORY_GP, order);
		
		// Saves only when the Configuration reports a change, such as keys created with their
		// defaults.
		if(config.hasChanged()){
			config.save();
		}
		
	}
	
	private static Property addVariableConfig(List<String> order, String category, String key, String comment, String defaultValue){
		// Configuration.get returns the stored property or creates it with defaultValue; the
		// comment is reassigned on each load and the name appended to order.
		Property prop = config.get(category, key, defaultValue);
		prop.comment = comment;
		order.add(prop.getName());
		return prop;
	}
	
	@SubscribeEvent
	public void onConfigurationChangeEvent(ConfigChangedEvent.OnConfigChangedEvent event){
		// Mod ids are compared ignoring case, and the whole load reruns, so derived values such as
		// pos_exit_jail and the millisecond conversions are recomputed from the file.
		if(event.modID.equalsIgnoreCase(Main.MODID))
			loadConfiguration();
	}
	
	public static void setExitJail(){
		// A configured exit position wins; otherwise the spawn point of the dimension 0 world
		// becomes the exit, with dimension 0.
		if(pos_exit_jail != null){
			return;
		}
		
		try{
			MinecraftServer server = MinecraftServer.func_71276_C();
			WorldServer world = server.func_71218_a(0);
			ChunkCoordinates spawnPoint = world.func_72861_E();
			pos_exit_jail = new Pos(spawnPoint.field_71574_a, spawnPoint.field_71572_b, spawnPoint.field_71573_c, 0);
		}catch (Exception e) {
			// If the server or world is not available, the exception message is printed and
			// pos_exit_jail stays null.
			System.out.println(e.getMessage());
		}
	}
	
	/**
	 * Null until init has run.
	 */
	public static Configuration getConfiguration(){
		return config;
	}
}
