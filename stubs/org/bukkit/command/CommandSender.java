// Stand-in for Bukkit's CommandSender: its messages go to the log.
package org.bukkit.command;

import java.util.logging.Logger;

public interface CommandSender
{
  String getName();

  default boolean hasPermission(String permission)
  {
    return true;
  }

  default void sendMessage(String message)
  {
    Logger.getLogger("Minecraft").info("[to " + getName() + "] " + message);
  }
}
