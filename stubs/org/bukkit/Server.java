// Stand-in for the Bukkit API's Server and for the Minecraft server: main loads the plug-in that plugin.yml names,
// with the players online that its arguments name (name or name:node,node), and runs each input line "name /command args".
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
  final Map<String, Player> players = new LinkedHashMap<>();
  private final PluginManager pluginManager = new PluginManager();

  public PluginManager getPluginManager() {
    return pluginManager;
  }

  public Player getPlayer(String name) {
    // Matches the exact name, ignoring case, unlike Bukkit, whose getPlayer also accepts the start
    // of a name.
    return players.get(name.toLowerCase());
  }

  public static void main(String[] args) throws Exception {
    Server server = new Server();
    Bukkit.server = server;
    for (String arg : args) {
      String[] player = arg.split(":", 2);
      String[] nodes = player.length > 1 ? player[1].split(",") : new String[0];
      server.players.put(player[0].toLowerCase(), new Player(player[0], nodes));
    }
    PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
    JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
    plugin.initialize(server, description);
    plugin.onEnable();
    BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = input.readLine()) != null; ) {
      String[] words = line.trim().split("\\s+");
      String label = words.length > 1 ? words[1].replaceFirst("^/", "") : "";
      Player player = server.getPlayer(words[0]);
      if (player == null) {
        System.out.println("Unknown player: " + words[0]);
      } else if (!description.getCommands().containsKey(label)) {
        System.out.println("Unknown command: /" + label);
      } else {
        plugin.onCommand(player, new Command(), label, Arrays.copyOfRange(words, 2, words.length));
      }
    }
    plugin.onDisable();
  }
}
