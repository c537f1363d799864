package gallebex.gp_dbc.system;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.MathHelper;
import net.minecraft.util.StatCollector;

import gallebex.gp_dbc.Main;
import gallebex.gp_dbc.config.ConfigManager;
import gallebex.gp_dbc.utils.Data;
import gallebex.gp_dbc.utils.Pos;
import gallebex.gp_dbc.utils.TimeUtils;

/**
 * The system of the jail with cells and inmates.
 */
public class Jail {

    /*
     * List of all cells.
     */
    private List<Cell> cells;
    /*
     * List of the current inmates.
     */
    private List<Inmate> inmates;
    /*
     * UUIDs of released players who still have to be teleported to the exit.
     */
    private List<String> waitingToBeFree;

    /**
     * load the all the cells and inmates (from the last restart).
     */
    public Jail() {
        try {
            // The converter assigns this.cells before parsing, so on a bad line the cells read
            // before it stay loaded and the error is only printed.
            this.cells = listStringToListCell(Data.loadDataString("cells"));
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        try {
            // Same as for cells: a bad line keeps the inmates parsed before it.
            this.inmates = listStringToListInmate(Data.loadDataString("Inmates"));
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        this.waitingToBeFree = Data.loadDataString("waitingToBeFree");
    }

    /**
     * Check if the cell exists.
     *
     * @param x         coord x of the cell
     * @param y         coord y of the cell
     * @param z         coord z of the cell
     * @param dimension dimension of the cell
     * @return true if the cell exists
     */
    private boolean contains_cells(int x, int y, int z, int dimension) {
        for (Cell cell : this.cells) {
            if (cell.equals(x, y, z, dimension))
                return true;
        }
        return false;
    }

    /**
     * Check if the cell exists.
     *
     * @param id id of the cell
     * @return true if the cell exists
     */
    private boolean contains_cells(int id) {
        for (Cell cell : this.cells) {
            if (cell.equals(id))
                return true;
        }
        return false;
    }

    /**
     * Add a new cell (with the coord of the commands position)
     *
     * @param x         coord x of the new cell
     * @param y         coord y of the new cell
     * @param z         coord z of the new cell
     * @param dimension dimension where the new cell is
     * @return true if the cell has been added, false if it already exists
     */
    public boolean addCell(int x, int y, int z, int dimension) {
        if (contains_cells(x, y, z, dimension))
            return false;
        int id = 0;
        // Takes the lowest id not in use, e.g. ids 0,1,3 give 2.
        for (; contains_cells(id) && !this.cells.isEmpty(); id++) ;
        // The capacity comes from the config default.
        this.cells.add(new Cell(x, y, z, dimension, ConfigManager.DEFAULT_PLACE_CELL, id));
        // The whole cell list is rewritten after every change.
        Data.saveDataString(listCellToListString(), "cells");
        return true;
    }

    /**
     * remove a cell
     *
     * @param x         coord x of the potential cell
     * @param y         coord y of the potential cell
     * @param z         coord z of the potential cell
     * @param dimension dimension of the potential cell
     * @return 0 if has been removed successfully, 1 if it doesn't exist
     */
    public int removeCell(int x, int y, int z, int dimension) {
        if (!contains_cells(x, y, z, dimension))
            return 1;
        boolean removed = true;
        // Only the first cell at that position is removed.
        for (int i = 0; i < this.cells.size(); i++) {
            if (this.cells.get(i).equals(x, y, z, dimension)) {
                removed = this.cells.remove(i) != null;
                break;
            }
        }
        Data.saveDataString(listCellToListString(), "cells");
        return removed ? 0 : 1;
    }

    /**
     * remove a cell
     *
     * @param id id of the potential cell
     * @return 0 if has been removed successfully, 1 if it doesn't exist
     */
    public int removeCell(int id) {
        if (!contains_cells(id))
            return 1;
        boolean removed = true;
        for (int i = 0; i < this.cells.size(); i++) {
            if (this.cells.get(i).equals(id)) {
                removed = this.cells.remove(i) != null;
                break;
            }
        }
        Data.saveDataString(listCellToListString(), "cells");
        return removed ? 0 : 1;
    }

    /**
     * set the place count of a cell
     *
     * @param id    id of the potential cell
     * @param place its new place count
     * @return 0 if it has been edited, 1 if it doesn't exist
     */
    public int editCell(int id, int place) {
        for (Cell cell : this.cells) {
            if (cell.equals(id)) {
                cell.setPlace(place);
                Data.saveDataString(listCellToListString(), "cells");
                return 0;
            }
        }
        return 1;
    }

    /**
     * get the list of cells
     */
    public List<Cell> getCells() {
        return this.cells;
    }

    /**
     * put a criminal in jail for his recorded time.
     *
     * @param sender   player who execute command (who run the command like a console). Feedback for him
     * @param inmate   the player who will go to the jail
     * @return the cell where is placed the inmate, null if an error
     */
    public Cell putPlayerInJail(ICommandSender sender, EntityPlayer inmate) {
        Criminal criminal = Main.gp.criminals.getCriminal(inmate.func_110124_au());
        if (criminal == null)
            return null;
        long sec = criminal.getTimeJail();
        // Error messages go to the chat only when there is a sender to receive them.
        Cell cell = putPlayerInJail(sender, inmate, sec, sender != null);
        // The record goes only once he is jailed.
        if (cell != null)
            Main.gp.criminals.removeCriminal(criminal.getUuid());
        return cell;
    }

    public Cell putPlayerInJail(ICommandSender sender, EntityPlayer inmate, long sec, boolean chatMsg) {
        if (inmate == null)
            return null;
        // Without an exit position, a jailed player could not be released later, so nobody is
        // jailed.
        if (ConfigManager.pos_exit_jail == null) {
            if (chatMsg)
                sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.definition_exit_pos")));
            return null;
        }
        Cell cell = null;
        try {
            cell = getRandomCell();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        if (cell == null) {
            if (chatMsg)
                sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.unavailable_cell")));
            return null;
        }
        // The check is by UUID only, so a player is never jailed twice, even in another cell.
        if (inmates.contains(new Inmate(inmate.func_110124_au()))) {
            if (chatMsg)
                sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.already_in_jail")));
            return null;
        }


        String timeString = displayTimeInJail(sec);
        // An empty translation silences the message. The sender also needs to be non-null here,
        // whatever chatMsg says.
        if (!StatCollector.func_74838_a("success.in_jail").isEmpty() && sender != null)
            sender.func_145747_a(new ChatComponentText(EnumChatFormatting.GREEN + StatCollector.func_74838_a("success.in_jail") + timeString));
        if (!StatCollector.func_74838_a("msg.inmate_going_to_jail").isEmpty())
            inmate.func_145747_a(new ChatComponentText(EnumChatFormatting.GREEN + StatCollector.func_74838_a("msg.inmate_going_to_jail") + timeString));

        // Creating the Inmate adds it to the cell, which is what lowers the cell's free places.
        // The start time is now.
        this.inmates.add(new Inmate(cell, inmate.func_110124_au(), sec));
        // Saved before the teleport, so the sentence is recorded even if the teleport fails.
        Data.saveDataString(listInmateToListString(), "Inmates");
        cell.tpTo(inmate);
        return cell;
    }

    /**
     * FORMAT_TIME_JAIL values 1-4 choose the unit. Any other value gives an empty string.
     */
    public String displayTimeInJail(long sec) {
        String timeString = "";
        if (ConfigManager.FORMAT_TIME_JAIL == 1)
            timeString = TimeUtils.getTimeYears(sec);
        else if (ConfigManager.FORMAT_TIME_JAIL == 2)
            timeString = TimeUtils.getTimeMonths(sec);
        else if (ConfigManager.FORMAT_TIME_JAIL == 3)
            timeString = TimeUtils.getTimeDays(sec);
        else if (ConfigManager.FORMAT_TIME_JAIL == 4)
            timeString = TimeUtils.getTimeHours(sec);
        return timeString;
    }

    public boolean isInJail(EntityPlayer inmate) {
        return this.inmates.contains(new Inmate(inmate.func_110124_au()));
    }


    /**
     * put a player out of the jail.
     *
     * @param sender     player who execute command (who run the command like a console). Feedback for him
     * @param player     the player
     * @param chatMsg    if error messages are sent to the sender
     * @return 0 if the player has ben removed, 1 otherwise
     */
    public int removePlayerFromJail(ICommandSender sender, EntityPlayer player, boolean chatMsg) {
        // Both failure codes of the UUID overload (1 and 2) become 1 here.
        if (removePlayerFromJail(sender, player.func_110124_au(), chatMsg) != 0)
            return 1;

        // The UUID overload queued this player for a login teleport. The player is online and is
        // moved right away, so the entry is taken back out.
        this.waitingToBeFree.remove(player.func_110124_au().toString());
        Data.saveDataString(this.waitingToBeFree, "waitingToBeFree");

        tpOutOfJail(player);
        return 0;
    }

    /**
     * Remove a player from the jail.
     *
     * @param sender   player who execute command (who run the command like a console). Feedback for him
     * @param uuid     uuid of the player
     * @param chatMsg  if error messages are sent to the sender
     * @return 0 if the player has ben removed, 1 a critical error, 2 if the player wasn't in jail
     */
    public int removePlayerFromJail(ICommandSender sender, UUID uuid, boolean chatMsg) {
        // Checked first so that nobody is released without a place to go.
        if (ConfigManager.pos_exit_jail == null) {
            if (chatMsg)
                sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.definition_exit_pos")));
            return 1;
        }
        boolean removed = false;
        for (int i = 0; i < this.inmates.size(); i++)
            if (this.inmates.get(i).equals(uuid)) {
                // The inmate leaves its cell before leaving the list. Only the first match is
                // handled.
                this.inmates.get(i).getCell().removeInmate(this.inmates.get(i));
                this.inmates.remove(this.inmates.get(i));
                removed = true;
                break;
            }

        if (!removed) {
            if (chatMsg)
                sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.not_in_jail")));
            return 2;
        }

        Data.saveDataString(listInmateToListString(), "Inmates");

        // Queued so that an offline player is moved to the exit on the next login.
        this.waitingToBeFree.add(uuid.toString());
        Data.saveDataString(this.waitingToBeFree, "waitingToBeFree");

        return 0;
    }

    /**
     * TP the Inmate to the exit.
     *
     * @param player the Inmate who will be TP
     */
    public void tpOutOfJail(EntityPlayer player) {
        Pos pos = ConfigManager.pos_exit_jail;
        // The dimension is changed only when it differs from the exit's.
        if (player.field_71093_bK != pos.dimension)
            player.func_71027_c(pos.dimension);
        // The 0.5 offsets put the player at the centre of the exit block.
        player.func_70634_a(pos.x + 0.5, pos.y, pos.z + 0.5);
    }

    /**
     * get a random Cell, it will not take the 100% filled Cells.
     *
     * @return the random Cell, null if there is no one.
     */
    public Cell getRandomCell() throws Exception {
        if (this.cells.isEmpty())
            return null;

        List<Cell> availableCells = new ArrayList<Cell>();
        // A cell is available while it holds fewer inmates than its place count.
        for (Cell cell : this.cells)
            if (cell.getInmates().size() < cell.getPlace())
                availableCells.add(cell);

        if (availableCells.isEmpty())
            return null;

        // The bounds 0 and size-1 keep the index within the available cells.
        int index_cell = MathHelper.func_76136_a(new Random(), 0, availableCells.size() - 1);

        Cell cell = availableCells.get(index_cell);
        if (cell == null)
            throw new Exception("[gp_dbc.system.Jail getRandomCellPos()] Null Cell not normal");

        return cell;
    }

    /**
     * convert a List<String> to List<Cell>
     *
     * @param cellsStr the string
     * @return List<Cell>
     */
    private List<Cell> listStringToListCell(List<String> cellsStr) throws Exception {
        this.cells = new ArrayList<Cell>();
        for (String s : cellsStr) {
            // The format is x~y~z~dimension~place~id. Any other field count aborts the rest of the
            // load.
            String[] split = s.split("~");
            if (split.length != 6)
                throw new Exception("Error loading " + ConfigManager.DIR_SAVE + "cells.txt");

            try {
                this.cells.add(
                        new Cell(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]), Integer.parseInt(split[5]))
                );
            } catch (Exception e) {
                System.out.println(e);
                throw e;
            }
        }
        return this.cells;
    }

    /**
     * convert a List<Cell> to List<String>
     *
     * @return List<String>
     */
    private List<String> listCellToListString() {
        List<String> cellsStr = new ArrayList<String>();
        // The field order must match listStringToListCell.
        for (Cell cell : this.cells)
            cellsStr.add(
                    cell.getPos().x + "~" +
                            cell.getPos().y + "~" +
                            cell.getPos().z + "~" +
                            cell.getPos().dimension + "~" +
                            cell.getPlace() + "~" +
                            cell.getId());

        return cellsStr;
    }

    public boolean existCell(int x, int y, int z) {
        // Without a dimension, 0 is used.
        return existCell(x, y, z, 0);
    }

    public boolean existCell(int x, int y, int z, int dimension) {
        return this.cells.contains(new Cell(x, y, z, dimension));
    }

    public List<Inmate> getInmates() {
        return this.inmates;
    }

    /**
     * get an Inmate base by his UUID.
     *
     * @param uuid of the Inmate
     * @return the Inmate, null if the inmate is not in the jail
     */
    public Inmate getInmate(UUID uuid) {
        for (Inmate inmate : this.inmates)
            if (inmate.getUuid().equals(uuid))
                return inmate;
        return null;
    }

    /**
     * convert a List<String> to List<Inmates>
     *
     * @param inmatesStr the string
     * @return List<Inmates>
     */
    private List<Inmate> listStringToListInmate(List<String> inmatesStr) throws Exception {
        this.inmates = new ArrayList<Inmate>();

        for (String s : inmatesStr) {
            String[] split = s.split("~");
            // The format is uuid~secInJail~timeStartJail~x~y~z~dimension, seven fields.
            if (split.length != 7)
                throw new Exception("Error loading " + ConfigManager.DIR_SAVE + "Inmates.txt");

            try {
                Cell cell = new Cell(Integer.parseInt(split[3]), Integer.parseInt(split[4]), Integer.parseInt(split[5]), Integer.parseInt(split[6]));
                // The inmate goes into the loaded cell at that position, if it still exists.
                int index = this.cells.indexOf(cell);
                this.inmates.add(
                        new Inmate(
                                index >= 0 ? this.cells.get(index) : cell,
                                UUID.fromString(split[0]),
                                Long.parseLong(split[1]),
                                Long.parseLong(split[2])
                        )
                );

            } catch (Exception e) {
                System.out.println(e);
                throw e;
            }
        }
        return this.inmates;
    }

    /**
     * convert a List<Inmate> to List<String>
     *
     * @return List<String>
     */
    private List<String> listInmateToListString() {
        List<String> inmatesStr = new ArrayList<String>();
        // The order must match listStringToListInmate. Every inmate needs a cell here.
        for (Inmate inmate : this.inmates)
            inmatesStr.add(
                    inmate.getUuid() + "~" +
                            inmate.getSecInJail() + "~" +
                            inmate.getTimeStartJail() + "~" +
                            inmate.getCell().getPos().x + "~" +
                            inmate.getCell().getPos().y + "~" +
                            inmate.getCell().getPos().z + "~" +
                            inmate.getCell().getPos().dimension);

        return inmatesStr;
    }

    /**
     * True while the player is released but still waiting to be moved to the exit.
     */
    public boolean isFree(UUID uuid) {
        return this.waitingToBeFree.contains(uuid.toString());
    }

    /**
     * Free a Inmate who is waiting.
     *
     * @param player the inmate
     * @return true the inmate has been freed, false if the inmate didn't wait
     */
    public boolean freePlayer(EntityPlayer player) {
        if (!isFree(player.func_110124_au()))
            return false;

        // The entry stays queued, so the release is tried again at the next login.
        if (ConfigManager.pos_exit_jail == null) {
            player.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.definition_exit_pos")));
            return false;
        }

        tpOutOfJail(player);
        this.waitingToBeFree.remove(player.func_110124_au().toString());
        Data.saveDataString(this.waitingToBeFree, "waitingToBeFree");
        return true;
    }
}
