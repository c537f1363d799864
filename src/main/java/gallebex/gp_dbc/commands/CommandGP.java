/*
 * Server command /galacticpatrol, alias /gp. It takes a subcommand word, tries the last word as
 * the target player, and keeps the words between as arguments. It then calls the shared Main.gp
 * patrol, jail, criminal or ban logic. Results become error 0 or 1, shown as Command success or
 * Command failed; usage mistakes print a red usage line and mostly return before that report.
 */
package gallebex.gp_dbc.commands;

import JinRyuu.JRMCore.server.JGPlayerMP;

import com.forgeessentials.api.UserIdent;
import com.forgeessentials.core.commands.ForgeEssentialsCommandBase;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

import gallebex.gp_dbc.Main;

public class CommandGP implements ICommand{

	private final List aliases = new ArrayList();
	/**
	 * The dispatch matches argString[0] against these entries by index, ignoring case, so
	 * reordering this array changes which action each word triggers; the same array feeds
	 * first-word tab completion.
	 */
	public static final String[] COMMANDS = { "addGP", "removeGP", "inmate", "freeInmate", "removeJail",
											 "addCriminal", "removeCriminal", "banGP", "removeBanGP"};
	
	public CommandGP(){
		this.aliases.add("galacticpatrol");
		this.aliases.add("gp");
	}
	
	@Override
	public String func_71517_b() {
		return "galacticpatrol";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "gp <text> [<player>]";
	}

	@Override
	public List func_71514_a() {
		return this.aliases;
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] argString) {
		EntityPlayer player = null;
		List<String> args = new ArrayList<>();
		if(argString.length == 0){
			sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+"/gp <text> [<player>]"));
			return;
		} else if(argString.length == 1){
			if(!(sender instanceof EntityPlayer)){
				sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+"/gp <text> [<player>]"));
				return;
			}
			player = (EntityPlayer) sender;
		}else{
			// The last word is tried as a player first. For /gp inmate 60 <player> with that
			// player online, args becomes [60]. For /gp inmate 60, nothing matches 60, so args
			// becomes [60] and the sender is the target; a console sender gets Player not found
			// instead.
			player = UserIdent.getPlayerByMatchOrUsername(sender, argString[argString.length-1]);
			if(player == null){
				for(int i=1; i<argString.length; ++i){
					args.add(argString[i]);
				}
				if(!(sender instanceof EntityPlayer)){
					sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+"Player not found"));
					return;
				}
				player = (EntityPlayer) sender;
			}else{
				for(int i=1; i<argString.length-1; ++i){
					args.add(argString[i]);
				}
			}
		}
		
		String arg = argString[0];
		JGPlayerMP jgPlayer = new JGPlayerMP(player);
		jgPlayer.connectBaseNBT();
		int error = 0;
		if(arg.equalsIgnoreCase(COMMANDS[0])){
			error = Main.gp.addToGalacticPatrol(player, true);
		} else if(arg.equalsIgnoreCase(COMMANDS[1])){
			error = Main.gp.removeFromGalacticPatrol(player);
		} else if(arg.equalsIgnoreCase(COMMANDS[2])){
			if(args.size() != 1){
				sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+"/gp inmate sec [<player>]"));
				return;
			}
			try{
				// A non-null result from putPlayerInJail counts as success. The catch covers both
				// a non-numeric duration and any exception from the jail call, and returns without
				// the success or failure line.
				error = (Main.gp.jail.putPlayerInJail(sender, player, Long.parseLong(args.get(0)), true) != null ? 0 : 1);
			}catch (Exception e) {
				sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+"/gp inmate sec [<player>]"));
				return;
			}
		} else if(arg.equalsIgnoreCase(COMMANDS[3])){
			error = Main.gp.jail.removePlayerFromJail(sender, player, true);
		} else if(arg.equalsIgnoreCase(COMMANDS[4])){
			// One number removes a cell by id, four numbers remove it by x y z and dimension, and
			// any other count prints both usages.
			if(args.size() == 1){
				try{
					error = Main.gp.jail.removeCell(Integer.parseInt(args.get(0)));
				}catch (Exception e) {
					sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+"/gp removeJail <id>"));
					return;
				}
			}else if(args.size() == 4){
				try{
					error = Main.gp.jail.removeCell(Integer.parseInt(args.get(0)), Integer.parseInt(args.get(1)),
							    			   Integer.parseInt(args.get(2)), Integer.parseInt(args.get(3)));
				}catch (Exception e) {
					sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+"/gp removeJail <x> <y> <z> <dimension>"));
					return;
				}
			}else{
				sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+"/gp removeJail <id>"));
				sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+"/gp removeJail <x> <y> <z> <dimension>"));
				return;
			}
		} else if(arg.equalsIgnoreCase(COMMANDS[5])){
			long rate = 0;
			if(args.size() == 1){
				try{
					rate = Long.parseLong(args.get(0));
					error = (Main.gp.criminals.addCriminal(player, rate) != null ? 0 : 1);
				}catch (Exception e) {
					System.out.println(e);
					sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+"/gp addCriminal <rate> [<player>]"));
					// Unlike the other parse errors, a bad rate prints the exception and usage and
					// still falls through to Command failed.
					error = 1;
				}
			}else{
				sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+"/gp addCriminal <rate> [<player>]"));
				return;
			}
		} else if(arg.equalsIgnoreCase(COMMANDS[6])){
			error = (Main.gp.criminals.removeCriminal(player.func_110124_au()) ? 0 : 1);
		} else if(arg.equalsIgnoreCase(COMMANDS[7])){
			try{
				// With no duration word, args.get(0) throws, so that case lands in the catch like
				// a non-numeric value: usage, then Command failed.
				error = Main.gp.banFromGalacticPatrol(player, "", Long.parseLong(args.get(0)));
			}catch (Exception e) {
				sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+"/gp banGP <sec> [<player>]"));
				error = 1;
			}
		} else if(arg.equalsIgnoreCase(COMMANDS[8])){
			error = Main.gp.removeBanFromGalacticPatrol(player);
		} else{
			sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED.toString()+EnumChatFormatting.UNDERLINE.toString()+"Galactic Patrol:"+
													  EnumChatFormatting.RESET.toString()+EnumChatFormatting.RED.toString()+" Command not found"));
			return;
		}
		
		if( error == 0 )
			sender.func_145747_a(new ChatComponentText(EnumChatFormatting.GREEN+"Command success"));
		else 
			sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+"Command failed"));
	}

	@Override
	public boolean func_71519_b(ICommandSender sender) {
		// Players must pass the level 4 check; any non-player sender, such as the console, may
		// always run the command.
		if(sender instanceof EntityPlayer){
			return sender.func_70003_b(4, "");
		} else return true;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public List<?> func_71516_a(ICommandSender sender, String[] strArray) {
		List<String> strListComp = new ArrayList<>();
		List<EntityPlayer> listPlayer = MinecraftServer.func_71276_C().func_71203_ab().field_72404_b;
		// After the first word, every position, including numeric arguments, is offered the
		// display names of all online players, unfiltered by what was typed; with no words the
		// list is empty.
		if(strArray.length > 1){
			for(EntityPlayer player : listPlayer){
				strListComp.add(player.getDisplayName());
			}
		}else if(strArray.length == 1){
			return ForgeEssentialsCommandBase.func_71530_a(strArray, COMMANDS);
		}
		return strListComp;
	}

	@Override
	public boolean func_82358_a(String[] args, int index) {
		return false;
	}

	@Override
	public int compareTo(Object o) {
		return 0;
	}
	
}
