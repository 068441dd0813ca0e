// Stand-in for Bukkit's ChatColor: Minecraft's colour codes.
package org.bukkit;

public interface ChatColor
{
  String RED = "\u00a7c";
  String DARK_RED = "\u00a74";
}
