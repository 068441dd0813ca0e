// Stand-in for Bukkit's static entry point.
package org.bukkit;

import java.util.Arrays;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit
{
  static Server server;
  static JavaPlugin plugin;

  public static OfflinePlayer getOfflinePlayer(String name)
  {
    return new OfflinePlayer(name);
  }

  public static CommandSender getConsoleSender()
  {
    return () -> "CONSOLE";
  }

  /**
   * Only commands in this plugin's plugin.yml run here; Bukkit also dispatches others.
   */
  public static void dispatchCommand(CommandSender sender, String commandLine)
  {
    Logger.getLogger("Minecraft").info(sender.getName() + " issued server command: /" + commandLine);
    String[] words = commandLine.split(" ");
    if (((Map<?, ?>)plugin.getDescription().get("commands")).containsKey(words[0]))
    {
      plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
    }
  }
}
