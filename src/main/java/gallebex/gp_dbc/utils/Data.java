/*
 * Saves and loads lists of strings as one text file per name in the configured save folder, one
 * entry per line, and converts UUID lists to and from their string form on top of those routines.
 * Saving replaces the whole file, and loading reads every line back in order. File errors are
 * printed and then dropped, so a load that fails returns the lines read before the error, or an
 * empty list if the file is missing.
 */
package gallebex.gp_dbc.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import gallebex.gp_dbc.config.ConfigManager;

public class Data {
    public static void saveDataUUID(List<UUID> list, String name) {
        List<String> new_list = new ArrayList<>();
        for (UUID uuid : list) {
            new_list.add(uuid.toString());
        }
        saveDataString(new_list, name);
    }
    public static void saveDataString(List<String> list, String name) {
        try {
            String path = ConfigManager.DIR_SAVE + name + ".txt";
            Files.createDirectories(Paths.get(ConfigManager.DIR_SAVE)); // create save folder

            File file = new File(path);
            // Deleting and then recreating the file means the append-mode writer below starts from
            // an empty file, so old contents never survive a save.
            file.delete(); // delete if already exists
            file.createNewFile(); // create empty file

            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(path, true));
            // Every entry but the last is followed by a newline and the last has none, so readLine
            // gives back exactly the saved entries; for example, [a, b] is written as a, a
            // newline, then b.
            for (int i = 0; i < list.size() - 1; i++) {
                bufferedWriter.write(list.get(i) + "\n");
            }
            if (list.size() > 0) {
                bufferedWriter.write(list.get(list.size() - 1));
            }
            bufferedWriter.close();
        } catch (IOException e ) {
            System.out.println("An error occurred : " + e);
            e.printStackTrace();
        }
    }
    public static List<UUID> loadDataUUID(String name) {
        List<UUID> data = new ArrayList<>();
        List<String> strs = loadDataString(name);
        for (String s : strs) {
            // UUID.fromString throws on a line that is not in UUID form, and nothing here catches
            // that exception.
            data.add(UUID.fromString(s));
        }
        return data;
    }
    public static List<String> loadDataString(String name) {
        List<String> data = new ArrayList<>();
        try
        {
            String path = ConfigManager.DIR_SAVE + name + ".txt";
            String st;
            BufferedReader br = new BufferedReader(new FileReader(new File(path)));
            while ((st = br.readLine()) != null) {
                data.add(st);
            }
            br.close();
        }
        catch (IOException e) { System.out.println(e); }
        return data;
    }
}
