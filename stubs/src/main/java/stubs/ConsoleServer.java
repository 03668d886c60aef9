// Stand-in for a Bukkit server, a host not rebuilt here: runs a plugin jar on lines typed in (see README).
package stubs;

import java.io.File;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

    public static final Map<String, CommandSender> ONLINE = new LinkedHashMap<>();
    private final Map<String, Map<String, ?>> commands;
    private final JavaPlugin plugin;

    public ConsoleServer(String jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()});
        Map<String, ?> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
        commands = (Map) yml.get("commands");
        plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
        ONLINE.clear();
        ONLINE.put("CONSOLE", new Sender("CONSOLE"));
    }

    public void type(String line) {
        String[] player = line.split(": /", 2);
        CommandSender sender = player.length < 2 ? ONLINE.get("CONSOLE") : ONLINE.computeIfAbsent(player[0], OnlinePlayer::new);
        String[] words = player[player.length - 1].trim().split(" +");
        String label = words[0];
        commands.forEach((name, command) -> {
            if ((name.equals(label.toLowerCase()) || ((List<?>) command.get("aliases")).contains(label.toLowerCase()))
                    && !plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 1, words.length))) {
                sender.sendMessage(((String) command.get("usage")).replace("<command>", label));
            }
        });
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(args[0]);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            server.type(in.nextLine());
        }
    }

    static class Sender implements CommandSender {

        final String name;

        Sender(String name) {
            this.name = name;
        }

        public void sendMessage(String message) {
            System.out.println(name + "> " + message);
        }

        public String getName() {
            return name;
        }
    }

    static class OnlinePlayer extends Sender implements Player {

        OnlinePlayer(String name) {
            super(name);
        }

        /**
         * The display name here is always the name with a "~" in front, unlike Bukkit, where it is
         * the plain player name until a plugin sets another.
         */
        public String getDisplayName() {
            return "~" + name;
        }
    }
}
