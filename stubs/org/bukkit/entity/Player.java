// Stand-in for Bukkit's Player: ops hold every permission.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player
  extends OfflinePlayer
  implements CommandSender
{
  public Player(String name)
  {
    super(name);
  }

  public boolean hasPermission(String permission)
  {
    return isOp();
  }
}
