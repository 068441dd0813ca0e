// Stand-in for Bukkit's PluginDescriptionFile: plugin.yml.
package org.bukkit.plugin;

import java.util.HashMap;

public class PluginDescriptionFile
  extends HashMap<String, Object>
{
  public String getName()
  {
    // A missing name gives "null" here; Bukkit rejects it.
    return String.valueOf(get("name"));
  }

  public String getVersion()
  {
    return String.valueOf(get("version"));
  }
}
