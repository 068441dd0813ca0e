// Stand-in for the Minecraft server.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
  final Map<String, Boolean> ops = new HashMap<>();
  private final Map<String, Player> players = new HashMap<>();

  public Player getPlayerExact(String name)
  {
    return players.get(name.toLowerCase());
  }

  /**
   * Bukkit's Server has no main; here it ops each argument, enables the plugin and runs each stdin
   * line "name /cmd" as that player's command.
   */
  public static void main(String[] args) throws Exception
  {
    Server server = Bukkit.server = new Server();
    for (String op : args)
    {
      server.ops.put(op.toLowerCase(), true);
    }
    PluginDescriptionFile description = new PluginDescriptionFile();
    description.putAll(new Yaml().load(Server.class.getResourceAsStream("/plugin.yml")));
    JavaPlugin plugin = Bukkit.plugin = (JavaPlugin)Class.forName((String)description.get("main")).newInstance();
    plugin.init(server, description);
    plugin.onEnable();
    Scanner in = new Scanner(System.in);
    while (in.hasNextLine())
    {
      String[] words = in.nextLine().split(" ?/", 2);
      CommandSender sender = words[0].isEmpty() ? Bukkit.getConsoleSender() : server.players.computeIfAbsent(words[0].toLowerCase(), key -> new Player(words[0]));
      if (words.length > 1)
      {
        Bukkit.dispatchCommand(sender, words[1]);
      }
    }
    plugin.onDisable();
  }
}
