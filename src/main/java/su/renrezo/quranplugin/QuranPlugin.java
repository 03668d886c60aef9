/*
 * Routes the plugin's commands by registered name, case-insensitively: three aliases show a verse
 * to the sender and three broadcast it.
 */
package su.renrezo.quranplugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class QuranPlugin extends JavaPlugin {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        switch (command.getName().toLowerCase()) {
            case "quran":
            case "qur'an":
            case "koran":
                return QuranManager.Self(sender, args);
            case "quransay":
            case "qur'ansay":
            case "koransay":
                return QuranManager.Say(sender, args);
            default:
                // Any other command returns true, so no usage text is shown.
                return true;
        }
    }

}
