// Stand-in for a Bukkit server, a host that is not rebuilt here: loads a plugin jar, reads its
// plugin.yml, and passes each line of standard input to the plugin's onCommand. "quran 2:255" is
// typed at the console, "Steve: /quran 2:255" by the player Steve, who is online from then on.
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

    public static final Map<String, CommandSender> ONLINE = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> commands;
    private final JavaPlugin plugin;

    public ConsoleServer(String jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()});
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        commands = (Map<String, Map<String, Object>>) description.get("commands");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        ONLINE.clear();
        ONLINE.put("CONSOLE", new Sender("CONSOLE"));
    }

    public void type(String line) {
        CommandSender sender = ONLINE.get("CONSOLE");
        String[] player = line.split(": /", 2);
        if (player.length == 2) {
            sender = ONLINE.computeIfAbsent(player[0], OnlinePlayer::new);
            line = player[1];
        }
        String[] words = line.trim().split(" +");
        for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
            String name = words[0].toLowerCase();
            if (command.getKey().equals(name) || ((List<?>) command.getValue().get("aliases")).contains(name)) {
                if (!plugin.onCommand(sender, new Command(command.getKey()), words[0], Arrays.copyOfRange(words, 1, words.length))) {
                    sender.sendMessage(((String) command.getValue().get("usage")).replace("<command>", words[0]));
                }
                return;
            }
        }
        sender.sendMessage("Unknown command.");
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(args[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            server.type(line);
        }
    }

    private static class Sender implements CommandSender {

        private final String name;

        Sender(String name) {
            this.name = name;
        }

        public void sendMessage(String message) {
            for (String line : message.split("\n")) {
                System.out.println(name + "> " + line);
            }
        }

        public String getName() {
            return name;
        }
    }

    private static class OnlinePlayer extends Sender implements Player {

        OnlinePlayer(String name) {
            super(name);
        }

        public String getDisplayName() {
            return "~" + getName();
        }
    }
}
