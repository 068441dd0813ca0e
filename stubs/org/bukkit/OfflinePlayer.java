// Stand-in for Bukkit's OfflinePlayer.
package org.bukkit;

public class OfflinePlayer
{
  private final String name;

  public OfflinePlayer(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public boolean isOnline()
  {
    return Bukkit.server.getPlayerExact(name) != null;
  }

  public boolean isOp()
  {
    return Bukkit.server.ops.getOrDefault(name.toLowerCase(), false);
  }

  /**
   * Op status here lives only in memory, keyed by lowercased name.
   */
  public void setOp(boolean op)
  {
    Bukkit.server.ops.put(name.toLowerCase(), op);
  }
}
